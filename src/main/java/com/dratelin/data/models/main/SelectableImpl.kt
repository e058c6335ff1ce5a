/*
 * Holds an id, a title and a selection flag. Moshi reads the id and title from JSON, and the
 * object can be written to and rebuilt from an Android Parcel. The selected flag has no JSON name
 * and is a var, so it can change after construction.
 */
package com.dratelin.data.models.main

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectableImpl(
    @field:Json(name = "id")
    override val id: String? = null,

    @field:Json(name = "title")
    override val title: String? = null,

    override var selected: Boolean = false

) : Selectable,Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The flag is written as 1 or 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelectableImpl> {
        override fun createFromParcel(parcel: Parcel): SelectableImpl {
            // Reads in the order writeToParcel wrote: id, title, then the flag. Changing either
            // side's order alone would mix up the fields.
            return SelectableImpl(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SelectableImpl?> {
            return arrayOfNulls(size)
        }
    }
}
