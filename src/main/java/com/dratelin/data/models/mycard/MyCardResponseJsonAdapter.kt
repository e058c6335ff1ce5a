/*
 * Converts MyCardResponse to and from JSON with Moshi, reading only the "DratelinCardsUsers" key
 * and handing its nested value to an adapter for DratelinCardsUsers. fromJson uses a bit mask to
 * record whether the key appeared. If it did, it calls the primary constructor directly; if not,
 * it looks up the default-filling constructor by reflection and caches it. toJson writes the key
 * on every call, even when its value is null.
 */
package com.dratelin.data.models.mycard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MyCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MyCardResponse>() {
  /**
   * Holds the reflective constructor once it is found. It is volatile so other threads see it, and
   * a race costs at most a second lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MyCardResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("DratelinCardsUsers")

  private val nullableDratelinCardsUsersAdapter: JsonAdapter<DratelinCardsUsers?> =
      moshi.adapter(DratelinCardsUsers::class.java, emptySet(), "dratelinCardsUsers")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MyCardResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MyCardResponse {
    var dratelinCardsUsers: DratelinCardsUsers? = null
    // Each bit set in mask0 marks a parameter still needing its default; bit 0 is
    // dratelinCardsUsers.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dratelinCardsUsers = nullableDratelinCardsUsersAdapter.fromJson(reader)
          // Clears bit 0, so -1 (all ones) becomes 0xfffffffe and the parameter counts as supplied
          // even when its JSON value was null.
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask with exactly bit 0 cleared means the key was read, so no default is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return MyCardResponse(
          dratelinCardsUsers = dratelinCardsUsers
      )
    } else {
      val localConstructor: Constructor<MyCardResponse> = this.constructorRef ?:
          MyCardResponse::class.java.getDeclaredConstructor(DratelinCardsUsers::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 tells the constructor which parameters take their defaults, and the trailing null
      // fills the marker slot.
      return localConstructor.newInstance(
          dratelinCardsUsers,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MyCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("DratelinCardsUsers")
    nullableDratelinCardsUsersAdapter.toJson(writer, value_.dratelinCardsUsers)
    writer.endObject()
  }
}
