/*
 * Bundles a friend's code and last update time with optional Info, Location and Profile objects
 * and makes the whole group Parcelable; each nested object is written inline after a presence
 * flag, and createFromParcel reads fields back in exactly that sequence.
 */
package com.branelia.phonetracker.data

import android.os.Parcel
import android.os.Parcelable

data class Friend (var code:String?,var lastUpdateTime:Long,var info:Info?,var location:Location?,var profile:Profile?):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeLong(lastUpdateTime)
        // Writes 0 for a missing object, or 1 followed by its own fields, so a null info costs one
        // int and the reader knows whether to parse nested data.
        if(info == null) dest.writeInt(0) else{dest.writeInt(1);info!!.writeToParcel(dest,flags) }
        if(location == null) dest.writeInt(0) else {dest.writeInt(1);location!!.writeToParcel(dest,flags) }
        if(profile == null) dest.writeInt(0) else {dest.writeInt(1);profile!!.writeToParcel(dest,flags)}
    }

    companion object CREATOR : Parcelable.Creator<Friend> {
        override fun createFromParcel(parcel: Parcel): Friend {
            return Friend(
                    parcel.readString(),
                    parcel.readLong(),
                    if(parcel.readInt() == 0)  null else Info.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0)  null else Location.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt()==0) null else Profile.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Friend?> {
            return arrayOfNulls(size)
        }
    }

}
