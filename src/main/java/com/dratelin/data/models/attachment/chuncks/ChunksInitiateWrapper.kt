package com.dratelin.data.models.attachment.chuncks

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The answer to starting a chunked upload: its key, its upload id and the parts to upload, each
 * with the address it goes to.
 */
@Parcelize
data class ChunksInitiateWrapper(
    @Json(name = "key") val key: String? = null,
    @Json(name = "upload_id") val uploadId: String? = null,
    @Json(name = "parts") val parts: List<Part>? = null
) : Parcelable
