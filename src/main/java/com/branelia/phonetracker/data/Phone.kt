/*
 * Wraps a single phone number string as a Parcelable value, writing and reading just that one
 * string.
 */
package com.branelia.phonetracker.data

import android.os.Parcel
import android.os.Parcelable

data class Phone(var phonenumber:String):Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phonenumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Gives a text form such as Phone(phonenumber=123) built from the stored number.
    override fun toString(): String {
        return "Phone(phonenumber=$phonenumber)"
    }

    companion object CREATOR : Parcelable.Creator<Phone> {
        override fun createFromParcel(parcel: Parcel): Phone {
            return Phone(
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Phone?> {
            return arrayOfNulls(size)
        }
    }

}
