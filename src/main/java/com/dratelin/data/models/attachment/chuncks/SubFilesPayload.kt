package com.dratelin.data.models.attachment.chuncks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A sub-file (or sub-cover) of an attachment whose chunked upload was started: its storage key,
 * the started upload, and the file's path and type on the device.
 */
@Parcelize
data class SubFilesPayload(
    val origianlFileKey: String?,
    val data: ChunksInitiateWrapper?,
    val filePathAndroid: String?,
    val contentTypeAndroid: String?
) : Parcelable
