package com.dratelin.data.models.attachment.chuncks

import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * One part of a chunked upload: its number, the address its bytes go to, and (on the device) the
 * file that holds its bytes.
 */
@Parcelize
data class Part(
    @Json(name = "part_number") val partNumber: Int? = null,
    @Json(name = "part_upload_url") val partUploadUrl: String? = null,
    @Transient var file: File? = null
) : Parcelable
