/*
 * Converts Status to and from JSON for Moshi and hands the nested value to a UserStatus adapter.
 * Reading tracks in a bit mask whether "status" appeared. It then calls the plain constructor, or
 * a reflected defaults constructor that is cached after first use. Writing always emits the
 * "status" key, even when its value is null.
 */
package com.dratelin.data.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {

    /**
     * selectName returns 0 for "status" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val nullableUserStatusAdapter: JsonAdapter<UserStatus> =
        moshi.adapter(UserStatus::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<Status>? = null

    override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Status").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Status {
        var status: UserStatus? = null

        // Starts as -1 with every bit set; clearing bit 0 marks "status" as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are dropped so that parsing can continue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {

                    status = nullableUserStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2, meaning "status" was present. Otherwise the mask stays -1, and the
        // constructor taking a mask leaves status at its default of null.
        return if (mask0 == 0xfffffffe.toInt()) {
            Status(
                status = status
            )
        } else {
            // Volatile makes the cached constructor visible across threads; a race at worst looks
            // it up twice.
            val localConstructor = constructorRef
                    ?: Status::class.java.getDeclaredConstructor(
                            UserStatus::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            localConstructor.newInstance(
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Status?) {
        // A null Status throws here instead of being written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        nullableUserStatusAdapter.toJson(writer, value_!!.status)
        writer.endObject()
    }

}
