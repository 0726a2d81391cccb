/*
 * Holds a country's name, code and locale as nullable strings and lets Android pass it between
 * components as a Parcelable.
 */
package com.branelia.phonetracker.data

import android.os.Parcel
import android.os.Parcelable

data class Country(var name:String?,var code:String?,var locale:String?):Parcelable
{
    // Reads the three strings back in the order writeToParcel wrote them, name, code, locale; a
    // different order would silently swap the fields.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(locale)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }


}
