/*
 * Mounts a square, center-cropped ImageView for the video. Mount sets its description to the video
 * URL and paints it black but loads no image, and unmount clears any drawable before the view is
 * reused.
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
 * The frame of a YouTube video; the video itself plays in YoutubeActivity, which a tap on YoutubeLayout opens.
 */
@MountSpec
object YoutubeMountSpec {

    /**
     * Width and height come out equal within both measure specs.
     */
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
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        imageView: ImageView,
        @Prop youtubeUrl: String?
    ) {
        // The URL is kept only as the view's description; nothing here loads from it.
        imageView.contentDescription = youtubeUrl
        // The black is a background colour, so it stays across unmount, which only clears the
        // image drawable.
        imageView.setBackgroundColor(android.graphics.Color.BLACK)
    }

    @OnUnmount
    fun onUnmount(c: ComponentContext, imageView: ImageView) {
        imageView.setImageDrawable(null)
    }
}
