/*
 * Mounts an ImageView in a square that shows the whole picture at the largest scale that fits. It
 * loads the URL with Glide on each mount and clears it on unmount, so a reused view starts empty.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.widget.ImageView
import com.dratelin.data.glide.GlideApp
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils

/**
 * The picture of an image attachment, as large as it fits.
 */
@MountSpec
object ImageViewerMountSpec {

    @OnMeasure
    fun onMeasureLayout(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size
    ) = MeasureUtils.measureWithEqualDimens(widthSpec, heightSpec, size)

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): ImageView = ImageView(context).apply {
        // FIT_CENTER keeps the full image and its proportions: a wide 400x200 picture in a 300
        // square shows at 300x150, with bands above and below.
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        imageView: ImageView,
        @Prop imageUrl: String?
    ) {
        // The URL doubles as the view's accessibility description.
        imageView.contentDescription = imageUrl
        GlideApp.with(c.applicationContext)
            .load(imageUrl)
            .into(imageView)
    }

    @OnUnmount
    fun onUnmount(c: ComponentContext, imageView: ImageView) {
        imageView.setImageDrawable(null)
    }
}
