/*
 * Frames a bitmap with a filled oval of one color by drawing both onto a larger, transparent
 * canvas.
 */
package com.dratelin.data.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Returns a copy of this bitmap on an oval of [borderColor] that is [borderSize] pixels larger on
 * every side; for a circle-cropped bitmap this gives a round border. A size below one pixel adds
 * no border.
 *
 * @receiver [Bitmap] the image to frame.
 * @param borderSize the border width in pixels.
 * @param borderColor the border color.
 * @return [Bitmap] a new bitmap with the border.
 */
fun Bitmap.createBitmapWithBorder(borderSize: Float, @ColorInt borderColor: Int): Bitmap {
    // Rounds to whole pixels and clamps negatives: 2.6 gives 3, and -4 gives 0.
    val border = borderSize.roundToInt().coerceAtLeast(0)
    // A 100x100 image with a 3 pixel border gives 106x106. ARGB_8888 leaves the corners outside
    // the oval transparent.
    val bordered = Bitmap.createBitmap(width + border * 2, height + border * 2, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bordered)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = borderColor
        style = Paint.Style.FILL
    }
    // The oval fills the whole new bitmap, so its edge touches all four sides.
    canvas.drawOval(RectF(0f, 0f, bordered.width.toFloat(), bordered.height.toFloat()), paint)
    // Drawn after the oval and offset by the border, so the image covers the oval's middle.
    canvas.drawBitmap(this, border.toFloat(), border.toFloat(), null)
    return bordered
}
