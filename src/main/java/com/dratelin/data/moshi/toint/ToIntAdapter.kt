/*
 * Coerces @ToInt values sent as numbers, text, booleans or null into a non-null Int without ever
 * failing on an odd value. Ints are written back unchanged.
 */
package com.dratelin.data.moshi.toint

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

internal class ToIntAdapter {

    @FromJson
    @ToInt
    fun fromJson(reader: JsonReader): Int {
        // The reader is taken directly so that null and booleans reach this method too: numbers
        // and numeric text keep their whole part ("12", 12 and "12.7" give 12), true gives 1, and
        // null, false or any other text gives 0.
        return when (reader.peek()) {
            // Going through Double truncates toward zero, so "-3.9" gives -3, and Kotlin's toInt
            // clamps values past the Int range to Int.MAX_VALUE or Int.MIN_VALUE.
            JsonReader.Token.NUMBER, JsonReader.Token.STRING ->
                reader.nextString().trim().toDoubleOrNull()?.toInt() ?: 0
            JsonReader.Token.BOOLEAN -> if (reader.nextBoolean()) 1 else 0
            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                0
            }
            else -> {
                // Objects and arrays are skipped so the rest of the document still reads.
                reader.skipValue()
                0
            }
        }
    }

    @ToJson
    fun toJson(@ToInt value: Int): Int {
        return value
    }
}
