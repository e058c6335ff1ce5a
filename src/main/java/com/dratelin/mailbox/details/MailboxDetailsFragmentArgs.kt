/*
 * Carries a message's id, folder and title between navigation destinations as a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write the three strings under the keys msgId,
 * type and title, and fromBundle and fromSavedStateHandle read the same keys back through
 * required, so a round trip gives an equal object and a missing or null key fails at once.
 */
package com.dratelin.mailbox.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of a message's details: its id, its folder ("INBOX" or "OUTBOX") and its subject.
 */
data class MailboxDetailsFragmentArgs(
    val msgId: String,
    val type: String,
    val title: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("msgId", this.msgId)
        result.putString("type", this.type)
        result.putString("title", this.title)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("msgId", this.msgId)
        result.set("type", this.type)
        result.set("title", this.title)
        return result
    }

    companion object {
        /**
         * Presence is checked before nullness, so the two failures get distinct messages: a bundle
         * without "title" throws the missing-argument error, while one holding "title" mapped to
         * null throws the non-null error.
         */
        private fun required(name: String, value: String?, present: Boolean): String {
            if (!present) {
                throw IllegalArgumentException("Required argument \"$name\" is missing and does not have an android:defaultValue")
            }
            return value ?: throw IllegalArgumentException("Argument \"$name\" is marked as non-null but was passed a null value.")
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): MailboxDetailsFragmentArgs {
            // Set before any read so values in the bundle unpack with this class's class loader.
            bundle.setClassLoader(MailboxDetailsFragmentArgs::class.java.classLoader)
            return MailboxDetailsFragmentArgs(
                required("msgId", bundle.getString("msgId"), bundle.containsKey("msgId")),
                required("type", bundle.getString("type"), bundle.containsKey("type")),
                required("title", bundle.getString("title"), bundle.containsKey("title"))
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MailboxDetailsFragmentArgs =
            MailboxDetailsFragmentArgs(
                required("msgId", savedStateHandle["msgId"], savedStateHandle.contains("msgId")),
                required("type", savedStateHandle["type"], savedStateHandle.contains("type")),
                required("title", savedStateHandle["title"], savedStateHandle.contains("title"))
            )
    }
}
