/*
 * Holds one user or group entry of a chat thread. Moshi builds it from JSON through the generated
 * adapter, and it is passed between Android components as a Parcelable with a hand-written layout.
 * writeToParcel and createFromParcel must handle the same fields in the same order. Each nullable
 * non-string field is preceded by a 0/1 presence int. The selected flag is @Transient, so JSON
 * never carries it, but the parcel does.
 */
package com.dratelin.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadUser(
    @Json(name = "status") val status: UserStatus? = null,
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "thread_id") val threadId: String? = null,
    @Json(name = "unread") val unread: String? = null,
    @Json(name = "last_message") var lastMessage: Message? = null,
    @Json(name = "photo_filename") val photoFilename: String? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "username") val username: String? = null,
    @Json(name = "group") val group: Boolean? = null,
    @Json(name = "id") override val id: String? = null,
    @Json(name = "title") override val title: String? = null,
    @Transient override var selected: Boolean = false
) : Parcelable, Selectable {

    companion object CREATOR : Parcelable.Creator<ThreadUser> {
        override fun createFromParcel(parcel: Parcel): ThreadUser {
            // Arguments run in declaration order, so reads happen in exactly the order
            // writeToParcel writes. For example, a null status writes only 0, so the reader sees 0
            // and skips the string read.
            return ThreadUser(
                status = if (parcel.readInt() == 0) null else UserStatus.valueOf(parcel.readString()!!),
                userId = parcel.readString(),
                threadId = parcel.readString(),
                unread = parcel.readString(),
                lastMessage = if (parcel.readInt() == 0) null else Message.createFromParcel(parcel),
                photoFilename = parcel.readString(),
                fullName = parcel.readString(),
                username = parcel.readString(),
                group = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                id = parcel.readString(),
                title = parcel.readString(),
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThreadUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The status is stored by enum name and read back with valueOf, which throws if the name
        // matches no constant.
        parcel.writeInt(if (status == null) 0 else 1)
        status?.let { parcel.writeString(it.name) }
        parcel.writeString(userId)
        parcel.writeString(threadId)
        parcel.writeString(unread)
        parcel.writeInt(if (lastMessage == null) 0 else 1)
        lastMessage?.writeToParcel(parcel, flags)
        parcel.writeString(photoFilename)
        parcel.writeString(fullName)
        parcel.writeString(username)
        parcel.writeInt(if (group == null) 0 else 1)
        group?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(id)
        parcel.writeString(title)
        // Written last to match the final read, so the selection state survives parceling even
        // though JSON drops it.
        parcel.writeInt(if (selected) 1 else 0)
    }
}
