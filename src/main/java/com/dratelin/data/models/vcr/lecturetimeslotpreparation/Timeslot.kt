/*
 * Holds one selectable timeslot choice that is read from JSON and passed between Android
 * components as a parcel. The id and title come from the JSON keys "id" and "title", and selected
 * falls back to false when the JSON lacks it.
 */
package com.dratelin.data.models.vcr.lecturetimeslotpreparation

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Timeslot(
    @Json(name = "id")
    override val id: String?,
    @Json(name = "title")
    override val title: String?,
    override var selected: Boolean = false
) : Selectable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The boolean is stored as an int, 1 for true, and createFromParcel treats any nonzero
        // value as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timeslot> = object : Parcelable.Creator<Timeslot> {
            override fun createFromParcel(parcel: Parcel): Timeslot {
                // Reads in the same order as writeToParcel, so swapping the two strings would
                // silently exchange id and title.
                return Timeslot(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Timeslot?> {
                return arrayOfNulls(size)
            }
        }
    }

}
