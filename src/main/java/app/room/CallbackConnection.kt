package app.room

import androidx.room.RoomDatabase

class CallbackConnection : u1.b_2 {
    /**
     * Reading callback before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var callback: RoomDatabase.d_2
}
