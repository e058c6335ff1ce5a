/*
 * Shows an image through ImageViewerMount and opens a full-screen StfalconImageViewer for the same
 * URL when the column is tapped. The generated ImageViewerLayout routes the column's ClickEvent to
 * onImageClicked, which reads the same imageUrl prop, so the inline and full-screen views always
 * show one URL.
 */
package com.dratelin.attachmentcomponents

import android.view.View
import com.dratelin.data.glide.GlideApp
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.stfalcon.imageviewer.StfalconImageViewer

/**
 * Represents a litho component used by [ImageViewerLayout]
 */
@LayoutSpec
object ImageViewerLayoutSpec {

    @JvmStatic
    @OnCreateLayout
    fun onCreateLayout(
        componentContext: ComponentContext,
        @Prop imageUrl: String?
    ): Component {
        // The click handler sits on the whole column, so a tap anywhere over the mounted image
        // triggers it.
        return Column.create(componentContext)
            .child(
                ImageViewerMount.create(componentContext)
                    .imageUrl(imageUrl)
                    .build()
            )
            .clickHandler(ImageViewerLayout.onImageClicked(componentContext))
            .build()
    }

    @OnEvent(ClickEvent::class)
    fun onImageClicked(
        context: ComponentContext,
        @FromEvent view: View?,
        @Prop imageUrl: String?
    ) {
        // The viewer is built from the Android context of the clicked view's parent, which hides
        // the ComponentContext parameter of the same name.
        val context = (view?.parent as View).context
        // The list holds one URL, so the viewer has a single page. Its loader lambda fills the
        // viewer's ImageView from that URL with Glide.
        StfalconImageViewer.Builder(context, listOf(imageUrl)) { imageView, imageUrl ->
            GlideApp.with(context)
                .load(imageUrl)
                .into(imageView)
        }
            .show()
    }
}
