/*
 * Holds an id, a title and a courseId, all nullable and null by default. They are parsed from JSON
 * by Moshi and written to and rebuilt from an Android Parcel.
 */
package com.dratelin.data.models.offlineVideos

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletedAttachment(

    @field:Json(name = "id")
    val id: String? = null,

    @field:Json(name = "title")
    val title: String? = null,

    @field:Json(name = "course_id")
    val courseId: String? = null

) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(courseId)
    }

    companion object CREATOR : Parcelable.Creator<DeletedAttachment> {
        override fun createFromParcel(parcel: Parcel): DeletedAttachment {
            // Reads the three strings in the order writeToParcel wrote them; a null written for a
            // field comes back as null.
            return DeletedAttachment(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DeletedAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
