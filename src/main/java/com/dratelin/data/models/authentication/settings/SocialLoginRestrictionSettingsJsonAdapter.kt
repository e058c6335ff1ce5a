/*
 * Reads and writes SocialLoginRestrictionSettings as a JSON object with three nullable boolean
 * keys, sending every value through one shared Boolean adapter. fromJson records in a bitmask
 * which keys appeared. When all three keys arrive, it calls the primary constructor. Otherwise it
 * looks up the synthetic defaults constructor by reflection, caches it, and passes the mask so
 * that absent fields take their declared defaults. toJson always emits all three keys in a fixed
 * order.
 */
package com.dratelin.data.models.authentication.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SocialLoginRestrictionSettingsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SocialLoginRestrictionSettings>() {
    /**
     * The index order here is what selectName returns, so positions 0, 1 and 2 must match the
     * branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hide_google_login", "hide_success_partner",
            "hide_ms_login")
    /**
     * One boxed Boolean adapter is shared by all three fields, so a JSON null reads as null
     * instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "hideGoogleLogin")
    /**
     * Caches the defaults constructor found by reflection; concurrent first calls may each look it
     * up, and the volatile write makes a stored result visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SocialLoginRestrictionSettings>? = null
    override fun fromJson(reader: JsonReader): SocialLoginRestrictionSettings {
        var hideGoogleLogin: Boolean? = null
        var hideSuccessPartner: Boolean? = null
        var hideMSLogin: Boolean? = null
        // All bits start set, meaning every field still needs its default; bits 0, 1 and 2 are
        // cleared as hide_google_login, hide_success_partner and hide_ms_login are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                    hideGoogleLogin = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            1 -> {
                    hideSuccessPartner = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            2 -> {
                    hideMSLogin = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was present, even if
        // explicitly null, so the values are used exactly as read.
        if (mask0 == 0xfffffff8.toInt()) {
            return SocialLoginRestrictionSettings(
                    hideGoogleLogin,
                    hideSuccessPartner,
                    hideMSLogin
            )
        }
        // The synthetic constructor takes the three values, the mask and a marker; a set bit
        // selects the declared default, so if only hide_google_login was read, the mask is
        // 0xfffffffe and the other two become false.
        val localConstructor: Constructor<SocialLoginRestrictionSettings> = this.constructorRef ?:
                SocialLoginRestrictionSettings::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                hideGoogleLogin,
                hideSuccessPartner,
                hideMSLogin,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: SocialLoginRestrictionSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, and null values are handed to the Boolean adapter
        // as is.
        writer.beginObject()
        writer.name("hide_google_login")
        nullableBooleanAdapter.toJson(writer, value.hideGoogleLogin)
        writer.name("hide_success_partner")
        nullableBooleanAdapter.toJson(writer, value.hideSuccessPartner)
        writer.name("hide_ms_login")
        nullableBooleanAdapter.toJson(writer, value.hideMSLogin)
        writer.endObject()
    }

    /**
     * The capacity of 52 only presizes the builder.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("SocialLoginRestrictionSettings")
        append(')')
    }
}
