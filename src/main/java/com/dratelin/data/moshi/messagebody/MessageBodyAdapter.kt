/*
 * Reads and writes the @MessageBody chat body, which can arrive as a JSON object, as text holding
 * one, or as plain message text. fromJson picks the form by the next token, and falls back to a
 * text-only body when embedded JSON does not parse. toJson writes text-only bodies as plain text
 * and other bodies as encoded object text, so both forms read back through fromJson.
 */
package com.dratelin.data.moshi.messagebody

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

internal class MessageBodyAdapter(moshi: Moshi) {

    // The given Moshi knows the body's own field adapters (DurationAdapter); the Kotlin factory is
    // added after them because there is no generated MessageBodyJsonAdapter, so the body class is
    // read by reflection.
    private val messageBodyJsonAdapter: JsonAdapter<com.dratelin.data.models.chat.MessageBody> =
        moshi.newBuilder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(com.dratelin.data.models.chat.MessageBody::class.java)

    @FromJson
    @MessageBody
    fun fromJson(reader: JsonReader): com.dratelin.data.models.chat.MessageBody? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull()
            JsonReader.Token.BEGIN_OBJECT -> messageBodyJsonAdapter.fromJson(reader)
            // A NUMBER is read as text too, so a body sent as 42 becomes MessageBody(text = "42").
            JsonReader.Token.STRING, JsonReader.Token.NUMBER -> {
                val text = reader.nextString()
                // Media bodies arrive as text holding a JSON object, the same form MessagesSocket
                // parses; any other text, or text that does not read as a body object, is the
                // message itself.
                if (text.trimStart().startsWith("{")) {
                    // Text that starts with "{" but is malformed, such as "{hi", becomes a text
                    // body instead of failing the whole message.
                    try {
                        messageBodyJsonAdapter.fromJson(text)
                    } catch (e: IOException) {
                        com.dratelin.data.models.chat.MessageBody(text = text)
                    } catch (e: JsonDataException) {
                        com.dratelin.data.models.chat.MessageBody(text = text)
                    }
                } else {
                    com.dratelin.data.models.chat.MessageBody(text = text)
                }
            }
            else -> {
                // Arrays and booleans are skipped so the surrounding document keeps reading; the
                // body is null.
                reader.skipValue()
                null
            }
        }
    }

    @ToJson
    fun toJson(@MessageBody value: com.dratelin.data.models.chat.MessageBody?): String? {
        // A body that is only text (text is transient, so the object form would drop it) is written
        // as that text; any other body as text holding the body object. fromJson reads both back.
        if (value == null) return null
        // For example, text "hi" with no url is written as just "hi"; once a url is set, the whole
        // object is encoded.
        if (value.text != null && value.url == null) return value.text
        return messageBodyJsonAdapter.toJson(value)
    }
}
