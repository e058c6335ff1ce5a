/*
 * Carries compose's seven arguments between typed fields and either a Bundle or a
 * SavedStateHandle, under the same string keys MailboxFragmentDirections writes. Each to function
 * is the inverse of its from function. A missing key reads as false for isReply and as null for
 * the strings, matching the constructor's defaults, so an empty Bundle gives a new message.
 */
package com.dratelin.mailbox.compose

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of compose: a reply (with the message replied to and its sender as the recipient), a
 * draft opened again (its id, subject and body), or nothing for a new message.
 */
data class ComposeActivityArgs(
    val isReply: Boolean = false,
    val messageId: String? = null,
    val messageTitle: String? = null,
    val recipientId: String? = null,
    val recipientName: String? = null,
    val recipientImgUrl: String? = null,
    val messageBody: String? = null
) : NavArgs {

    /**
     * Null strings are stored under their keys too, and fromBundle reads them back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isReply", this.isReply)
        result.putString("messageId", this.messageId)
        result.putString("messageTitle", this.messageTitle)
        result.putString("recipientId", this.recipientId)
        result.putString("recipientName", this.recipientName)
        result.putString("recipientImgUrl", this.recipientImgUrl)
        result.putString("messageBody", this.messageBody)
        return result
    }

    /**
     * Same keys as toBundle, so either form restores the same arguments.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isReply", this.isReply)
        result.set("messageId", this.messageId)
        result.set("messageTitle", this.messageTitle)
        result.set("recipientId", this.recipientId)
        result.set("recipientName", this.recipientName)
        result.set("recipientImgUrl", this.recipientImgUrl)
        result.set("messageBody", this.messageBody)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComposeActivityArgs {
            // The class loader is set before any get, since the first read is what unparcels the
            // bundle.
            bundle.setClassLoader(ComposeActivityArgs::class.java.classLoader)
            return ComposeActivityArgs(
                bundle.getBoolean("isReply", false),
                bundle.getString("messageId"),
                bundle.getString("messageTitle"),
                bundle.getString("recipientId"),
                bundle.getString("recipientName"),
                bundle.getString("recipientImgUrl"),
                bundle.getString("messageBody")
            )
        }

        /**
         * JvmStatic lets Java callers use both readers as static methods.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ComposeActivityArgs =
            ComposeActivityArgs(
                savedStateHandle.get<Boolean>("isReply") ?: false,
                savedStateHandle["messageId"],
                savedStateHandle["messageTitle"],
                savedStateHandle["recipientId"],
                savedStateHandle["recipientName"],
                savedStateHandle["recipientImgUrl"],
                savedStateHandle["messageBody"]
            )
    }
}
