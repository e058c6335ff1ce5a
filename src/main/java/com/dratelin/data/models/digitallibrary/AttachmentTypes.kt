/*
 * Names each attachment content type with the string the api uses for it, through the project's
 * enum Json annotation.
 */
package com.dratelin.data.models.digitallibrary

import com.dratelin.data.moshi.enums.Json

/**
 * The content type of an attachment ("content_type" in the api). A value the app does not know
 * is read as [UNKNOWN] (see di/MoshiEnumAdapters.kt). The order is the one the offline video table
 * was written with; values are stored there by constant name.
 */
enum class AttachmentTypes {
    /**
     * Rows store the constant name, so renaming a constant leaves old rows matching none. Add new
     * constants at the end to keep the order.
     */
    @Json(name = "pdf")
    PDF,

    @Json(name = "video")
    VIDEO,

    @Json(name = "image")
    IMAGE,

    @Json(name = "document")
    DOCUMENT,

    @Json(name = "audio")
    AUDIO,

    @Json(name = "flash")
    FLASH,

    @Json(name = "program")
    PROGRAM,

    @Json(name = "game")
    GAME,

    @Json(name = "stream")
    STREAM,

    @Json(name = "website")
    WEBSITE,

    @Json(name = "show")
    SHOW,

    @Json(name = "code")
    CODE,

    @Json(name = "youtube")
    YOUTUBE,

    @Json(name = "vimeo")
    VIMEO,

    @Json(name = "dlp")
    DLP,

    /**
     * Because UNKNOWN also has its own api string, an explicit "unknown" value and an unmatched
     * value end up on the same constant.
     */
    @Json(name = "unknown")
    UNKNOWN,

    @Json(name = "external_resources")
    EXTERNAL_RESOURCES
}
