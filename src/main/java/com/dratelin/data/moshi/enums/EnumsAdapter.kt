/*
 * Moshi adapter mapping enum constants to JSON strings. Each constant's accepted names come from
 * its Json annotation or its own name. Unreadable or unknown input yields the given fallback
 * rather than failing.
 */
package com.dratelin.data.moshi.enums

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Objects
import kotlin.reflect.KClass

internal class EnumsAdapter<T : Enum<T>> private constructor(
    enumType: Class<T>,
    private val fallbackValue: T
) : JsonAdapter<T>() {

    /**
     * Keyed by ordinal; the first entry of each array is the primary name and the rest are
     * alternatives accepted only when reading.
     */
    private val nameStrings = mutableMapOf<Int, Array<String>>()

    private val constants = enumType.enumConstants

    init {
        (constants?.indices ?: IntRange(0, 0)).forEach {
            var name = constants?.get(it)?.name ?: ""
            // The annotation's name replaces the constant name as primary, so it is the one
            // written out.
            val annotation = enumType.getField(name).getAnnotation(Json::class.java)

            if (annotation != null) name = annotation.name

            val alternatives = annotation?.alternatives ?: emptyArray()

            nameStrings[it] = arrayOf(name, *alternatives)
        }
    }

    companion object {

        fun <T : Enum<T>> create(enumType: KClass<T>, fallbackValue: T): EnumsAdapter<T> {
            return EnumsAdapter(enumType.java, fallbackValue)
        }
    }

    override fun fromJson(reader: JsonReader): T? {
        if (reader.peek() == JsonReader.Token.STRING && reader.hasNext()) {
            val value = reader.nextString()
            // When names repeat across constants, the lowest ordinal wins, since the map keeps
            // insertion order. A string with no match falls through to the fallback.
            nameStrings
                .filterValues { it.any { item -> item == value } }
                .keys
                .firstOrNull()
                ?.let { return constants?.get(it) }
        } else {
            // Non-string tokens are consumed so the reader stays aligned, and the fallback is
            // returned.
            reader.skipValue()
        }
        return fallbackValue
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        // A null value throws here, as the message says, unless the adapter is wrapped with
        // nullSafe().
        val enumValue = Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.value(nameStrings[enumValue!!.ordinal]?.firstOrNull().toString())
    }
}
