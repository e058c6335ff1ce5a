/*
 * Converts ChildStudent to and from JSON with Moshi. fromJson matches keys against a fixed Options
 * table and records in a bitmask which defaulted fields it saw. It then calls the constructor
 * directly, or, if any were missing, calls the Kotlin default-argument constructor found by
 * reflection so their defaults apply. toJson writes all twelve keys in a fixed order. The three
 * delegate adapters and the cached constructor belong to each adapter instance.
 */
package com.dratelin.data.models.callchildren

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChildStudentJsonAdapter(moshi: Moshi) : JsonAdapter<ChildStudent>() {

    /**
     * Order matters: selectName returns an index into this list, and the when branches in fromJson
     * rely on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "profile_picture",
            "status",
            "status_name",
            "request_id",
            "level",
            "score",
            "student_id",
            "w3w",
            "isLoading",
            "isCancelling")

    /**
     * This one adapter serves every string field, not just id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")


    private val nullableScoreAdapter: JsonAdapter<Score?> = moshi.adapter(Score::class.java,
            emptySet(), "score")


    /**
     * javaObjectType gives the boxed Boolean, so a JSON null can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isLoading")


    /**
     * Set on the first fromJson that needs defaults and reused afterwards; Volatile makes the
     * stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChildStudent>? = null


    override fun toString(): String = "GeneratedJsonAdapter(ChildStudent)"


    override fun fromJson(reader: JsonReader): ChildStudent {
        var id: String? = null
        var name: String? = null
        var profilePicture: String? = null
        var status: String? = null
        var statusName: String? = null
        var requestId: String? = null
        var level: String? = null
        var score: Score? = null
        var studentId: String? = null
        var w3w: String? = null
        var isLoading: Boolean? = null
        var isCancelling: Boolean? = null
        // All bits start set. Bits 0 to 9 stand for the ten parameters that have defaults, and
        // each bit is cleared when its key is read, even when the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // JSON don't make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    profilePicture = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    statusName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    score = nullableScoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    studentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    w3w = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // No mask bit here: isLoading and isCancelling have no defaults, so a missing
                    // key just leaves null.
                    isLoading = nullableBooleanAdapter.fromJson(reader)
                }
                11 -> {
                    isCancelling = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has only the low ten bits clear, meaning every defaulted key appeared. For
        // example, a body without score leaves bit 7 set, giving 0xfffffc80, and takes the else
        // path.
        if (mask0 == 0xfffffc00.toInt()) {
            return ChildStudent(
                    id = id,
                    studentName = name,
                    profileImage = profilePicture,
                    status = status,
                    statusName = statusName,
                    requestId = requestId,
                    level = level,
                    score = score,
                    studentId = studentId,
                    w3w = w3w,
                    isLoading = isLoading,
                    isCancelling = isCancelling
            )
        } else {
            // The synthetic constructor takes the twelve values, then the mask as an int, then a
            // marker. Each set bit makes Kotlin use that parameter's default, so a missing score
            // becomes Score() rather than null, while an explicit JSON null stays null.
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            val localConstructor: Constructor<ChildStudent> = constructorRef ?: ChildStudent::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Score::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Null goes in the marker slot; the marker only gives this constructor its distinct
            // signature.
            return localConstructor.newInstance(id,
                    name,
                    profilePicture,
                    status,
                    statusName,
                    requestId,
                    level,
                    score,
                    studentId,
                    w3w,
                    isLoading,
                    isCancelling,
                    mask0,
                    null)
        }
    }

    /**
     * Keys are written in the same order as options, under their JSON names, so studentName goes
     * out as name and profileImage as profile_picture.
     */
    override fun toJson(writer: JsonWriter, value_: ChildStudent?) {
        if (value_ == null) {
            // A null ChildStudent is refused here; wrapping the adapter with nullSafe() is what
            // allows null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.studentName)
        writer.name("profile_picture")
        nullableStringAdapter.toJson(writer, value_.profileImage)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("status_name")
        nullableStringAdapter.toJson(writer, value_.statusName)
        writer.name("request_id")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("score")
        nullableScoreAdapter.toJson(writer, value_.score)
        writer.name("student_id")
        nullableStringAdapter.toJson(writer, value_.studentId)
        writer.name("w3w")
        nullableStringAdapter.toJson(writer, value_.w3w)
        writer.name("isLoading")
        // isLoading and isCancelling are written under their Kotlin names, matching the keys
        // fromJson reads back.
        nullableBooleanAdapter.toJson(writer, value_.isLoading)
        writer.name("isCancelling")
        nullableBooleanAdapter.toJson(writer, value_.isCancelling)
        writer.endObject()
    }
}
