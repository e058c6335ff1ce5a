package com.dratelin.data.models.vcr.vendor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A session length a vendor offers: its value and the text shown for it.
 */
@Parcelize
data class Duration(
    val id: String?,
    val title: String?
) : Parcelable
