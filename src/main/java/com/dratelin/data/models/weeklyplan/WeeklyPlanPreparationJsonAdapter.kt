/*
 * Reads and writes WeeklyPlanPreparation as a JSON object through Moshi, keying each of the six
 * string fields by its JSON name. fromJson matches names against options and parses each value
 * with one shared nullable string adapter. It records in a bit mask which keys appeared, and the
 * mask then picks between the plain constructor and a cached reflective one that fills absent
 * fields with their defaults. toJson writes the same keys in the same order.
 */
package com.dratelin.data.models.weeklyplan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeeklyPlanPreparationJsonAdapter(moshi: Moshi) : JsonAdapter<WeeklyPlanPreparation>() {

    /**
     * The order here fixes the index selectName returns, from 0 for id through 5 for
     * section_title, and it must match the branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id",
                    "title",
                    "weekly_study_plan_comments",
                    "publish_date",
                    "course_title",
                    "section_title")

    /**
     * One nullable String adapter serves all six fields, so a JSON null yields a null property
     * rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * The constructor is looked up on first need and then reused. It is volatile so a constructor
     * stored by one thread is seen by others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WeeklyPlanPreparation>? = null

    override fun fromJson(reader: JsonReader): WeeklyPlanPreparation {
        var id: String?
        var title: String?
        var weeklyStudyPlanComments: String?
        var publishDate: String?
        var courseTitle: String?
        var sectionTitle: String?
        reader.beginObject()
        // All bits set means every field is still absent; each matched key clears its own bit,
        // from bit 0 for id up to bit 5 for section_title.
        var mask0 = -1
        id = null
        title = null
        weeklyStudyPlanComments = null
        publishDate = null
        courseTitle = null
        sectionTitle = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    // -2 clears bit 0. A repeated key overwrites the earlier value, and clearing
                    // the bit again changes nothing.
                    mask0 = mask0 and -2
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    weeklyStudyPlanComments = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    publishDate = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    courseTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    sectionTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                -1 -> {
                    // Keys outside options are skipped along with their values, so extra fields in
                    // the JSON don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all six low bits cleared, -1 becomes -64, so every value came from the JSON and the
        // normal constructor can be used.
        if (mask0 == -64) {
            return WeeklyPlanPreparation(
                    id = id,
                    title = title,
                    description = weeklyStudyPlanComments,
                    publishDate = publishDate,
                    courseTitle = courseTitle,
                    sectionTitle = sectionTitle
            )
        }

        // Otherwise the constructor taking the six strings, an int mask and a marker is used, the
        // form Kotlin provides for default arguments; bits still set in the mask make those
        // parameters take their declared default. For example, with only id and title present,
        // clearing bits 0 and 1 leaves -4, so the last four fields fall back to null.
        val localConstructor = this.constructorRef ?:
                WeeklyPlanPreparation::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(
                id,
                title,
                weeklyStudyPlanComments,
                publishDate,
                courseTitle,
                sectionTitle,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: WeeklyPlanPreparation?) {
        if (value == null) {
            // A null value throws, and callers needing null output must wrap the adapter with
            // nullSafe(). Every key is then written in options order, with null fields handed to
            // the string adapter as null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("weekly_study_plan_comments")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("publish_date")
        this.nullableStringAdapter.toJson(writer, value.publishDate)
        writer.name("course_title")
        this.nullableStringAdapter.toJson(writer, value.courseTitle)
        writer.name("section_title")
        this.nullableStringAdapter.toJson(writer, value.sectionTitle)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
        // parenthesis.
        val stringBuilder = StringBuilder(43)
        stringBuilder.append("GeneratedJsonAdapter(").append("WeeklyPlanPreparation").append(')')
        return stringBuilder.toString()
    }
}
