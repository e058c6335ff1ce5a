/*
 * Reads @ToBoolean flags that the api sends as booleans, numbers or text into a Boolean?, and
 * writes them back as plain booleans. Its qualifier is imported from the toint package.
 */
package com.dratelin.data.moshi.toboolean

import com.dratelin.data.moshi.toint.ToBoolean
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

internal class ToBooleanAdapter {

    @FromJson
    @ToBoolean
    fun fromJson(reader: JsonReader): Boolean? {
        // Booleans are kept; "true"/"false" text is read as such; any other number or numeric
        // text is true when it is not zero ("1" gives true, 0 and "0" give false); other text gives
        // false and null stays null.
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.NUMBER, JsonReader.Token.STRING -> {
                val text = reader.nextString().trim()
                // For example, "true" passes the strict check, "2.5" gives true, "0.0" gives
                // false, and "yes" gives false because it reads as neither.
                text.toBooleanStrictOrNull() ?: ((text.toDoubleOrNull() ?: 0.0) != 0.0)
            }
            JsonReader.Token.NULL -> reader.nextNull()
            else -> {
                reader.skipValue()
                null
            }
        }
    }

    @ToJson
    fun toJson(@ToBoolean value: Boolean?): Boolean? {
        return value
    }
}
