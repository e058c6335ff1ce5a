/*
 * Maps course JSON objects with twelve keys, from "id" to "isCoTeacher", to and from Course. All
 * string fields share one nullable adapter, while progress, permissions and isCoTeacher each have
 * their own. fromJson fills twelve locals and a bitmask of the keys it has seen. It calls Course
 * directly when every key was present, and otherwise uses Kotlin's default-argument constructor,
 * which is cached in constructorRef. toJson writes the twelve keys in the same order.
 */
package com.dratelin.data.models.courses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CourseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Course>() {
  /**
   * Indexes in this list are the selectName results that fromJson's branches 0 to 11 match, so
   * reordering the list without the branches would mix up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "course_title",
      "course_id", "course_icon", "teacher_user_id", "full_name", "image_url",
      "lecture_id", "progress", "permissions", "level_title", "isCoTeacher")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Integer type lets progress be read and written as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "progress")

  private val nullablePermissionsAdapter: JsonAdapter<Permissions?> =
      moshi.adapter<Permissions?>(Permissions::class.java, emptySet(), "permissions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCoTeacher")

  // Cached synthetic constructor used when some properties must take their default values
  @Volatile
  private var constructorRef: Constructor<Course>? = null

  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("Course")
      .append(')') }

  override fun fromJson(reader: JsonReader): Course {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: String? = null
    var result5: String? = null
    var result6: String? = null
    var result7: String? = null
    var result8: Int? = null
    var result9: Permissions? = null
    var result10: String? = null
    // This false is only a placeholder: if isCoTeacher is absent, its mask bit stays set and the
    // constructor default replaces it.
    var result11: Boolean = false
    // Bits do not line up one per branch. Branches 0 to 9 clear 0x01 to 0x200, but level_title
    // clears 0x800 and isCoTeacher clears 0x1000. Bit 0x400 is skipped because it belongs to the
    // Boolean constructor parameter that no JSON key fills.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x01.inv()
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x02.inv()
        }
        2 -> {
          result2 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x04.inv()
        }
        3 -> {
          result3 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x08.inv()
        }
        4 -> {
          result4 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          result5 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          result6 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          result7 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          result8 = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          result9 = nullablePermissionsAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          result10 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        11 -> {
          // An explicit JSON null here throws a JsonDataException and does not fall back to the
          // default.
          result11 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCoTeacher",
              "isCoTeacher", reader)
          mask = mask and 0x1000.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffe400 has every low bit cleared except 0x400, which means all twelve keys were seen.
    // For example, a body lacking only progress leaves 0x100 set, which gives 0xffffe500 and takes
    // the reflective path.
    return if (mask == 0xffffe400.toInt()) {
      // The Boolean parameter between permissions and levelTitle is not passed here, so it takes
      // its default, and the named arguments skip past it.
      @Suppress("UNCHECKED_CAST")
      Course(result0, result1, result2, result3, result4, result5, result6, result7,
          result8, result9, levelTitle = result10, isCoTeacher = result11)
    } else {
      // These types must match the default-argument constructor exactly: thirteen parameters
      // including the Boolean at position 10, followed by the Int mask and the marker type.
      @Suppress("RemoveExplicitTypeArguments")
      constructorRef ?: Course::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Permissions::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The false fills the Boolean slot at position 10. Because bit 0x400 is always set in mask,
      // the constructor replaces it with its default.
      constructorRef!!.newInstance(result0, result1, result2, result3, result4, result5,
          result6, result7, result8, result9, false, result10, result11, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Course?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only these twelve keys are written, matching options. The Boolean at constructor position 10
    // has no key, so reading this output back always gives it its default.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("course_title")
    nullableStringAdapter.toJson(writer, value_.courseTitle)
    writer.name("course_id")
    nullableStringAdapter.toJson(writer, value_.courseId)
    writer.name("course_icon")
    nullableStringAdapter.toJson(writer, value_.courseIcon)
    writer.name("teacher_user_id")
    nullableStringAdapter.toJson(writer, value_.teacherUserId)
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.teacherImage)
    writer.name("lecture_id")
    nullableStringAdapter.toJson(writer, value_.lectureId)
    writer.name("progress")
    nullableIntAdapter.toJson(writer, value_.progress)
    writer.name("permissions")
    nullablePermissionsAdapter.toJson(writer, value_.permissions)
    writer.name("level_title")
    nullableStringAdapter.toJson(writer, value_.levelTitle)
    writer.name("isCoTeacher")
    booleanAdapter.toJson(writer, value_.isCoTeacher)
    writer.endObject()
  }
}
