/*
 * Holds a chat message payload that Moshi reads from JSON and that can be passed as a Parcelable;
 * the helpers below derive a file name, an extension and a media type from url, and Moshi skips
 * the Transient text and addedUser.
 */
package com.dratelin.data.models.chat

import android.os.Parcelable
import com.dratelin.data.moshi.duration.Duration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MessageBody(

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "thread_id")
    val threadId: String? = null,

    @Json(name = "message_id")
    val messageId: String? = null,

    @Json(name = "from_id")
    val fromId: String? = null,

    @Json(name = "type")
    val type: Int? = null,

    @Json(name = "source")
    val source: String? = null,

    @Json(name = "sent_date")
    val sentDate: String? = null,

    @Transient
    val text: String? = null,

    @Transient
    val addedUser: String? = null,

    @Duration
    @Json(name = "duration")
    var duration: String? = null

) : Parcelable {

    /**
     * Picks the first MessageMediaType whose pattern matches the extension; if none match, a
     * non-null extension gives OTHERS and a null url gives UNKNOWN.
     */
    fun getMediaType(): MessageMediaType {
        val fileExtension = getFileExtension()
        return MessageMediaType.values().firstOrNull { type ->
            type.pattern?.matches(fileExtension.toString()) == true
        } ?: if (fileExtension != null) MessageMediaType.OTHERS else MessageMediaType.UNKNOWN
    }

    /**
     * Keeps the text after the last dot, so "files/clip.mp4" gives "mp4"; with no dot, lastIndexOf
     * returns -1 and the whole url comes back.
     */
    fun getFileExtension(): String? {
        val link = url ?: return null
        return link.substring(startIndex = link.lastIndexOf(char = '.') + 1)
    }

    /**
     * Keeps the text after the last slash, so "files/clip.mp4" gives "clip.mp4"; with no slash,
     * the whole url is returned.
     */
    fun getFileName(): String? {
        val link = url ?: return null
        return link.substring(startIndex = link.lastIndexOf(char = '/') + 1)
    }
}
