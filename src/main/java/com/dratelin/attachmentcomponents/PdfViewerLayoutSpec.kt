/*
 * Shows a PDF through PdfViewerMount with a 24dp fullscreen icon over it. Tapping the icon sends
 * the URL in an ACTION_VIEW intent to an installed app that handles its MIME type, or shows a long
 * toast when no app resolves. The MIME type comes from the URL's text after its last dot, cut at
 * the first '%'.
 */
package com.dratelin.attachmentcomponents

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType

/**
 * Represents a litho component used by [PdfViewerLayout].
 */
@LayoutSpec
object PdfViewerLayoutSpec {

    @JvmStatic
    @OnCreateLayout
    fun onCreateLayout(
        componentContext: ComponentContext,
        @Prop url: String?
    ): Component {
        // The icon's start and top edges sit at 90% of the column's size. For example, in a
        // 400dp-wide column its start is at 360dp, leaving 40 - 24 = 16dp to the end.
        return Column.create(componentContext)
            .child(
                PdfViewerMount.create(componentContext)
                    .pdfUrl(url)
                    .build()
            )
            .child(
                Image.create(componentContext)
                    .widthDip(24f)
                    .heightDip(24f)
                    .alignSelf(YogaAlign.FLEX_END)
                    .drawableRes(R.drawable.ic_fullscreen)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPercent(YogaEdge.START, 90f)
                    .positionPercent(YogaEdge.TOP, 90f)
                    .clickHandler(PdfViewerLayout.onFullscreenClicked(componentContext))
            )
            .build()
    }

    @OnEvent(ClickEvent::class)
    fun onFullscreenClicked(
        c: ComponentContext,
        @FromEvent view: View?,
        @Prop url: String?
    ) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Resolve the mime type from the url's file extension,
        // so Android knows what application to use to open the file
        val mimeType = MimeTypeMap
            .getSingleton().getMimeTypeFromExtension(getFileExtension(url))

        // MimeTypeMap gives null for an extension it does not know, and the intent then carries
        // the URI with a null type.
        intent.setDataAndType(Uri.parse(url), mimeType)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity checks that some activity handles the intent before it is started. If
        // none does, the toast below is shown instead.
        if (intent.resolveActivity(view?.context?.packageManager!!) != null) {
            view?.context?.startActivity(intent)
        } else {
            Toast.makeText(
                view?.context,
                view?.context
                    ?.getString(
                        R.string.toast_attachment_messages_adapter_no_activity_found
                    ),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * For example, "docs/report.pdf%20v2" becomes "pdf%20v2", then "pdf" after the cut at '%'. A
     * URL with no dot is returned whole, because lastIndexOf gives -1 and substring starts at 0.
     */
    private fun getFileExtension(url: String?): String? {
        // Get extension
        var extension = url?.substring(url.lastIndexOf('.') + 1)

        // A null extension falls back to -1 here, so it is returned without a cut.
        if (extension?.indexOf('%') ?: -1 != -1) {
            extension = extension?.substring(
                0,
                (extension?.indexOf('%') ?: 0)
            )
        }

        return extension
    }
}
