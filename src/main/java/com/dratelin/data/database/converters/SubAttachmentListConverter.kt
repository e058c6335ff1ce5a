/*
 * Converts a SubAttachment list to and from a JSON text column for Room.
 */
package com.dratelin.data.database.converters

import androidx.room.TypeConverter
import com.dratelin.data.models.digitallibrary.SubAttachment

/**
 * [SubAttachmentListConverter] stores a list of [SubAttachment] as JSON text.
 */
class SubAttachmentListConverter {

    /**
     * SubAttachment is passed as the element type, so each item is read as a SubAttachment.
     */
    private val adapter = jsonAdapter<List<SubAttachment>>(List::class.java, SubAttachment::class.java)

    @TypeConverter
    fun fromSubAttachmentList(value: List<SubAttachment>?): String? = value?.let { adapter.toJson(it) }

    /**
     * Null passes through as null, but malformed stored text makes Moshi throw instead of
     * answering null.
     */
    @TypeConverter
    fun toSubAttachmentList(value: String?): List<SubAttachment>? = value?.let { adapter.fromJson(it) }
}
