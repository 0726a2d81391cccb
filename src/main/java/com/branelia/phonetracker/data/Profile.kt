/*
 * Holds a profile's code, name and phone number as nullable strings and serializes them to a
 * Parcel in that order; Friend and User embed it inside their own parcels.
 */
package com.branelia.phonetracker.data

import android.os.Parcel
import android.os.Parcelable

data class Profile(var code:String?,var name:String?,var phonenumber: String?):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(phonenumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints all three fields by name; an unset one appears as the text null.
     */
    override fun toString(): String {
        return "Profile(code=$code, name=$name, phonenumber=$phonenumber)"
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
