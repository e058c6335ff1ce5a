@file:JvmName("Dimensions")

package com.dratelin.data

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp to pixels; e.g. 16 dp at density 2.0 gives 32.0. A null context uses the system
 * display metrics.
 */
fun Int.dpToPx(context: Context?): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), (context?.resources ?: Resources.getSystem()).displayMetrics)
}
