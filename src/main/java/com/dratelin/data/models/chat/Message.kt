/*
 * Carries one chat message between the JSON layer, the screens and parcels. The qualifier
 * annotations hand the body, the times and the type to their own adapters. The body fields hold
 * display and upload state that the app sets. writeToParcel and CREATOR must keep the same field
 * order, and only the constructor properties cross a parcel.
 */
package com.dratelin.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.moshi.chattime.ChatTime
import com.dratelin.data.moshi.messages.MessageType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One chat message, as the chat service lists it and as the socket carries it; the sender's name
 * and picture and the upload state are filled in by the app.
 */
@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "thread_id") val threadId: String? = null,
    @Json(name = "message_id") val messageId: String? = null,
    @Json(name = "from_id") val fromId: String? = null,
    @com.dratelin.data.moshi.messagebody.MessageBody
    @Json(name = "message") var body: MessageBody? = null,
    @ChatTime @Json(name = "sent_date") val sentDate: String? = null,
    @MessageType @Json(name = "type") val type: MessageTypeEnum? = null,
    @ChatTime @Json(name = "time_sent") val timeSent: String? = null,
    @Json(name = "sender_picture") var senderPicture: String? = null,
    @Json(name = "name") val name: String? = null
) : Parcelable {

    /**
     * These six are declared in the body, so data class copy, equals and hashCode ignore them, and
     * they are not parcelled. A restored or copied message starts with them at their defaults.
     */
    @Transient var senderName: String? = null
    @Transient var group: Boolean = false
    @Transient var uploading: Boolean = false
    @Transient var error: Boolean = false
    @Transient var errorMessage: String? = null
    @Transient var duration: String? = null

    /**
     * The text shown for the message: the body's text, or the file name of its attachment.
     */
    val text: String?
        get() = body?.text ?: body?.getFileName()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(threadId)
        parcel.writeString(messageId)
        parcel.writeString(fromId)
        parcel.writeParcelable(body, flags)
        parcel.writeString(sentDate)
        // The type goes by its constant name, and createFromParcel turns it back with valueOf. A
        // null type is written as null and read back as null.
        parcel.writeString(type?.name)
        parcel.writeString(timeSent)
        parcel.writeString(senderPicture)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        /**
         * Reads in the same order writeToParcel wrote. The body needs its class loader to be
         * unparcelled.
         */
        override fun createFromParcel(parcel: Parcel): Message = Message(
            threadId = parcel.readString(),
            messageId = parcel.readString(),
            fromId = parcel.readString(),
            body = parcel.readParcelable(MessageBody::class.java.classLoader),
            sentDate = parcel.readString(),
            type = parcel.readString()?.let { MessageTypeEnum.valueOf(it) },
            timeSent = parcel.readString(),
            senderPicture = parcel.readString(),
            name = parcel.readString()
        )

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }
}
