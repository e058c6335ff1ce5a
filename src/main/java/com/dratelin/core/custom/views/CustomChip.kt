/*
 * Builds Material chips in code. Each chip shows the given text and carries the given tag, which
 * may be null. Each kind adds something of its own: a close icon, an outline, a check state or an
 * icon loaded from a web address.
 */
package com.dratelin.core.custom.views

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dratelin.core.R
import com.dratelin.core.utils.android.getDp
import com.google.android.material.chip.Chip

/**
 * The chips of recipients and roles.
 */
object CustomChip {

    /**
     * A chip with a close icon, keyed by [tag].
     */
    fun createCancellableChip(context: Context, text: String, tag: String?): Chip =
        Chip(context).apply {
            this.text = text
            this.tag = tag
            isCloseIconVisible = true
        }

    /**
     * As [createCancellableChip], drawn with an outline.
     */
    fun createCancellableBorderChip(context: Context, text: String, tag: String?): Chip =
        createCancellableChip(context, text, tag).apply {
            setChipStrokeColorResource(R.color.colorPrimary)
            // chipStrokeWidth takes a Float, so the Int from getDp is converted.
            chipStrokeWidth = 1.getDp().toFloat()
        }

    /**
     * A chip that can be checked, keyed by [tag].
     */
    fun createCheckableChip(context: Context, text: String, tag: String?): Chip =
        Chip(context).apply {
            this.text = text
            this.tag = tag
            isCheckable = true
        }

    /**
     * A chip with the picture at [imageUrl] as its icon.
     */
    fun createImageChip(context: Context, text: String, imageUrl: String): Chip {
        val chip = Chip(context)
        chip.text = text
        // The load runs in the background, so the chip is returned without an icon and gets the
        // picture, cropped to a circle, once it is ready.
        Glide.with(context).load(imageUrl).circleCrop().into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                chip.chipIcon = resource
            }

            // Called when Glide clears the request; the chip drops the loaded drawable and shows
            // the placeholder, which may be null.
            override fun onLoadCleared(placeholder: Drawable?) {
                chip.chipIcon = placeholder
            }
        })
        return chip
    }
}
