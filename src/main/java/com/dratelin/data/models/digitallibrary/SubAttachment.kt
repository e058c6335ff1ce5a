/*
 * Holds one video of a multi-video attachment. Moshi fills its three string fields, and
 * hand-written parcel code carries all four fields.
 */
package com.dratelin.data.models.digitallibrary

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One of the videos of an attachment with several ("sub_attachment"). The attachment's own video
 * is put first in the list by the details screen, marked with [isThisMainVideo]; that flag has no
 * JSON name, so a parsed item starts as false.
 */
@JsonClass(generateAdapter = true)
data class SubAttachment(
    @param:Json(name = "id") val id: String? = null,
    @param:Json(name = "cover_img_url") val coverImgUrl: String? = null,
    @param:Json(name = "att_url") val attachmentUrl: String? = null,
    val isThisMainVideo: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here must match the argument order in createFromParcel; Attachment writes its
     * sub attachments through this method one after another.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null string is written and read back as null.
        dest.writeString(id)
        dest.writeString(coverImgUrl)
        dest.writeString(attachmentUrl)
        // The flag goes into the parcel as 1 or 0, and on reading any non-zero value counts as
        // true.
        dest.writeInt(if (isThisMainVideo) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SubAttachment> {
        override fun createFromParcel(source: Parcel): SubAttachment {
            // Each read takes the next value from the parcel, so only the argument positions tie
            // the values to id, cover URL, URL and flag.
            return SubAttachment(source.readString(), source.readString(), source.readString(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SubAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
