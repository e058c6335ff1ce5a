/*
 * Bridges Moshi to Gson for a question's @SubQuestions property. fromJson gets raw JSON text,
 * whether the value came as a string or as inline JSON, and gives objects to Gson. toJson writes
 * the object back as Gson-encoded text.
 */
package com.dratelin.data.moshi.subquestions

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

internal class SubQuestionsAdapter(private val gson: Gson) {

    @FromJson
    @SubQuestions
    fun fromJson(reader: JsonReader): com.dratelin.data.models.assignments.SubQuestions? {
        val json = when (reader.peek()) {
            // Consumes the null and leaves the method at once, without reaching Gson.
            JsonReader.Token.NULL -> return reader.nextNull()
            // Sent as text holding the JSON object.
            JsonReader.Token.STRING -> reader.nextString()
            // Sent as JSON; nextSource hands over the raw text, so numbers keep their form.
            else -> reader.nextSource().use { it.readUtf8() }
        }
        // Only an object holds sub questions; empty text or an array (such as "[]" for a question
        // without sub questions) gives null.
        if (!json.trimStart().startsWith("{")) return null
        // Gson, not Moshi, builds this object, so Gson's field naming rules apply to SubQuestions.
        return gson.fromJson(json, com.dratelin.data.models.assignments.SubQuestions::class.java)
    }

    @ToJson
    fun toJson(@SubQuestions value: com.dratelin.data.models.assignments.SubQuestions?): String? {
        // Written as text holding the object, which fromJson reads back.
        return value?.let { gson.toJson(it) }
    }
}
