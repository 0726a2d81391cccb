/*
 * Carries a phone's name, battery level, network text and location state as a Parcelable value.
 */
package com.branelia.phonetracker.data

import android.os.Parcel
import android.os.Parcelable

data class Info(var phoneName:String,var batteryLevel:Int,var netWork:String,var locationState:Int):Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneName)
        parcel.writeInt(batteryLevel)
        parcel.writeString(netWork)
        parcel.writeInt(locationState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Info> {
        /**
         * Rebuilds an Info by reading in the same string, int, string, int order used by
         * writeToParcel; the parcel holds no field names, so order alone matches values to
         * properties.
         */
        override fun createFromParcel(parcel: Parcel): Info {
            return Info(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }


}
