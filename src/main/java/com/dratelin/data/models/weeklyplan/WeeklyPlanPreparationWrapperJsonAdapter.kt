/*
 * Reads and writes WeeklyPlanPreparationWrapper as an object with one required
 * PreparationsStudentsView key. The nested object is handed to the WeeklyPlanPreparation adapter
 * obtained from Moshi. Unlike that inner adapter it keeps no mask or defaults, so a null or absent
 * value fails instead.
 */
package com.dratelin.data.models.weeklyplan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeeklyPlanPreparationWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<WeeklyPlanPreparationWrapper>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("PreparationsStudentsView")

    private val weeklyPlanPreparationAdapter: JsonAdapter<WeeklyPlanPreparation> =
            moshi.adapter(WeeklyPlanPreparation::class.java, emptySet(), "preparation")

    override fun fromJson(reader: JsonReader): WeeklyPlanPreparationWrapper {
        var preparation: WeeklyPlanPreparation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for the key throws at once, naming both the property and the JSON
                // key; a repeated key keeps the last value, and other keys are skipped.
                0 -> preparation = this.weeklyPlanPreparationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("preparation",
                                "PreparationsStudentsView", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with preparation still null means the key never appeared, which throws a
        // missing-property error.
        return WeeklyPlanPreparationWrapper(
                preparation = preparation ?: throw Util.missingProperty("preparation",
                        "PreparationsStudentsView", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WeeklyPlanPreparationWrapper?) {
        // Writing a null wrapper throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PreparationsStudentsView")
        this.weeklyPlanPreparationAdapter.toJson(writer, value.preparation)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the
        // parenthesis.
        val stringBuilder = StringBuilder(50)
        stringBuilder.append("GeneratedJsonAdapter(").append("WeeklyPlanPreparationWrapper")
                .append(')')
        return stringBuilder.toString()
    }
}
