/*
 * Moshi adapter between MessageTypeEnum and an integer. Writing emits the constant's type field,
 * and reading matches the number against each constant's Json annotation name.
 */
package com.dratelin.data.moshi.messages

import com.dratelin.data.models.chat.MessageTypeEnum
import com.dratelin.data.moshi.enums.Json
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class MessageTypeAdapter {

    @ToJson
    fun toJson(@MessageType value: MessageTypeEnum?): Int? {
        return value?.type
    }

    @FromJson
    @MessageType
    @Throws(NoSuchFieldException::class)
    fun fromJson(value: Int?): MessageTypeEnum {
        // The int is compared as text, so 3 matches only a constant annotated with name "3".
        // Constants without the annotation never match.
        val enum = MessageTypeEnum::class.java.enumConstants.orEmpty().firstOrNull {
            value.toString() == MessageTypeEnum::class.java
                .getField(it.name)
                .getAnnotation(Json::class.java)
                ?.name
        }

        // Unmatched or null input maps to UNKNOWN rather than failing.
        return enum ?: MessageTypeEnum.UNKNOWN
    }
}
