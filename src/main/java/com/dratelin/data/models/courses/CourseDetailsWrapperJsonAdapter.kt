/*
 * Converts between CourseDetailsWrapper and JSON objects with the keys "Attachments",
 * "Assignments", "Discussion rooms" and "Vcrs". Each key uses its own nullable adapter, taken from
 * the Moshi instance at construction. fromJson fills four locals and a bitmask that records which
 * keys appeared. It then calls the constructor directly, or calls Kotlin's default-argument
 * constructor, which is found by reflection and cached in constructorRef. toJson writes the same
 * four keys in the same order.
 */
package com.dratelin.data.models.courses

import com.dratelin.data.models.discussions.DiscussionRoom
import com.dratelin.data.models.vcr.VcrResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CourseDetailsWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CourseDetailsWrapper>() {
  /**
   * selectName returns an index into this list, and fromJson's branches 0 to 3 match these keys in
   * this order, so the two must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Attachments",
      "Assignments", "Discussion rooms", "Vcrs")

  private val nullableCourseAttachmentsWrapperAdapter: JsonAdapter<CourseAttachmentsWrapper?> =
      moshi.adapter<CourseAttachmentsWrapper?>(CourseAttachmentsWrapper::class.java, emptySet(),
      "attachments")

  private val nullableCourseAssignmentsWrapperAdapter: JsonAdapter<CourseAssignmentsWrapper?> =
      moshi.adapter<CourseAssignmentsWrapper?>(CourseAssignmentsWrapper::class.java, emptySet(),
      "assignments")

  private val nullableMutableListOfDiscussionRoomAdapter: JsonAdapter<MutableList<DiscussionRoom>?>
      = moshi.adapter<MutableList<DiscussionRoom>?>(Types.newParameterizedType(MutableList::class.java,
      DiscussionRoom::class.java), emptySet(), "discussionRooms")

  private val nullableMutableListOfVcrResponseAdapter: JsonAdapter<MutableList<VcrResponse>?> =
      moshi.adapter<MutableList<VcrResponse>?>(Types.newParameterizedType(MutableList::class.java,
      VcrResponse::class.java), emptySet(), "vcrs")

  // Cached synthetic constructor used when some properties must take their default values
  @Volatile
  private var constructorRef: Constructor<CourseDetailsWrapper>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CourseDetailsWrapper").append(')') }

  override fun fromJson(reader: JsonReader): CourseDetailsWrapper {
    var result0: CourseAttachmentsWrapper? = null
    var result1: CourseAssignmentsWrapper? = null
    var result2: MutableList<DiscussionRoom>? = null
    var result3: MutableList<VcrResponse>? = null
    // Starts with every bit set, and each key found clears its own bit (Attachments 0x01 through
    // Vcrs 0x08), so a set bit means the key was absent. A key that is present with a JSON null
    // value still clears its bit and passes null instead of the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, and a repeated known key
          // overwrites the earlier result.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = nullableCourseAttachmentsWrapperAdapter.fromJson(reader)
          mask = mask and 0x01.inv()
        }
        1 -> {
          result1 = nullableCourseAssignmentsWrapperAdapter.fromJson(reader)
          mask = mask and 0x02.inv()
        }
        2 -> {
          result2 = nullableMutableListOfDiscussionRoomAdapter.fromJson(reader)
          mask = mask and 0x04.inv()
        }
        3 -> {
          result3 = nullableMutableListOfVcrResponseAdapter.fromJson(reader)
          mask = mask and 0x08.inv()
        }
      }
    }
    reader.endObject()
    // Seeing all four keys leaves 0xfffffff0. For example, a body holding only Attachments and
    // Vcrs clears 0x01 and 0x08, which gives 0xfffffff6 and takes the reflective branch.
    return if (mask == 0xfffffff0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      CourseDetailsWrapper(result0, result1, result2, result3)
    } else {
      // The set mask bits tell Kotlin's default-argument constructor which parameters take their
      // defaults, and the trailing marker is passed as null. The lookup is stored in the volatile
      // field, so later calls reuse it, and racing first calls each store an equivalent
      // constructor.
      @Suppress("RemoveExplicitTypeArguments")
      constructorRef ?: CourseDetailsWrapper::class.java.getDeclaredConstructor(
          CourseAttachmentsWrapper::class.java, CourseAssignmentsWrapper::class.java,
          MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      constructorRef!!.newInstance(result0, result1, result2, result3, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CourseDetailsWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written even when a property is null, because each value goes to its
    // nullable adapter.
    writer.beginObject()
    writer.name("Attachments")
    nullableCourseAttachmentsWrapperAdapter.toJson(writer, value_.attachments)
    writer.name("Assignments")
    nullableCourseAssignmentsWrapperAdapter.toJson(writer, value_.assignments)
    writer.name("Discussion rooms")
    nullableMutableListOfDiscussionRoomAdapter.toJson(writer, value_.discussionRooms)
    writer.name("Vcrs")
    nullableMutableListOfVcrResponseAdapter.toJson(writer, value_.vcrs)
    writer.endObject()
  }
}
