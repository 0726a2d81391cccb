/*
 * Wraps an optional Profile so it can be passed as a Parcelable.
 */
package com.branelia.phonetracker.data

import android.os.Parcel
import android.os.Parcelable

data class User(var user:Profile?):Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a 0 flag when there is no profile, otherwise 1 and the profile's fields;
        // createFromParcel reads that flag first to decide whether to rebuild one.
        if(user == null) parcel.writeInt(0) else{parcel.writeInt(1);user!!.writeToParcel(parcel,flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                    if(parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
