/*
 * Holds a course's nullable id and title, read from JSON through a Moshi adapter that is generated
 * for the class. The class can also be sent through an Android Parcel, writing and reading those
 * two strings by hand.
 */
package com.dratelin.data.models.vcr

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A [Course] represents a course in general.
 *
 */
@JsonClass(generateAdapter = true)
data class Course(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written first and the title second, and createFromParcel must read them back in
     * that order, or the values swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.title)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Course> = object : Parcelable.Creator<Course> {
            // Null strings pass through readString unchanged, so a course with no title stays
            // without one.
            override fun createFromParcel(parcel: Parcel) =
                Course(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<Course?> =
                arrayOfNulls(size)
        }
    }
}
