/*
 * Describes a place by country, city, state, address and post code plus longitude and latitude,
 * and writes it to a Parcel as five strings followed by two doubles.
 */
package com.branelia.phonetracker.data

import android.os.Parcel
import android.os.Parcelable

data class Location (var country:String,var city:String,var state:String,var address:String,var postCode:String,var longitude:Double,var latitude:Double):Parcelable

{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(address)
        parcel.writeString(postCode)
        // Longitude goes before latitude; createFromParcel reads the doubles in that same order,
        // and swapping either side alone would exchange the coordinates without any error.
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }


}
