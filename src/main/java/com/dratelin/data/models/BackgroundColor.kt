/*
 * Ties each cover background to its drawable resource, which callers read through resId; the five
 * constants carry no other data.
 */
package com.dratelin.data.models

import androidx.annotation.DrawableRes
import com.dratelin.data.R

/**
 * Backgrounds that attachment covers are shown on while their image loads, or when they have
 * none. Stored by constant name (parcels, the offline video table), so renaming a constant breaks
 * values already saved.
 *
 * @property resId the background drawable.
 */
enum class BackgroundColor(@get:DrawableRes val resId: Int) {
    BLUE(R.drawable.bg_attachment_blue),
    BLUE_WHITE(R.drawable.bg_attachment_blue_white),
    PURPLE(R.drawable.bg_attachment_purple),
    BROWN(R.drawable.bg_attachment_brown),
    GRAY(R.drawable.bg_attachment_gray)
}
