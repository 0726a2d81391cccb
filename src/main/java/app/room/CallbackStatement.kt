package app.room

import androidx.room.RoomDatabase

class CallbackStatement : u1.f_2 {
    /**
     * Reading callback before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var callback: RoomDatabase.d_2
}
