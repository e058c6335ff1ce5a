/*
 * Litho mount component that draws a square ImageView showing the drawable from the drawableRes
 * prop. The view is hidden for some content types. On each mount the visibility is set first and
 * then the drawable is set, whatever the visibility.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.models.digitallibrary.AttachmentTypes.AUDIO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.CODE
import com.dratelin.data.models.digitallibrary.AttachmentTypes.FLASH
import com.dratelin.data.models.digitallibrary.AttachmentTypes.GAME
import com.dratelin.data.models.digitallibrary.AttachmentTypes.IMAGE
import com.dratelin.data.models.digitallibrary.AttachmentTypes.PROGRAM
import com.dratelin.data.models.digitallibrary.AttachmentTypes.UNKNOWN
import com.dratelin.data.models.digitallibrary.AttachmentTypes.VIDEO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.VIMEO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.WEBSITE
import com.dratelin.data.models.digitallibrary.AttachmentTypes.YOUTUBE
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils

@MountSpec
internal object BadgeBackgroundMountSpec {

    @OnMeasure
    fun onMeasureLayout(c: ComponentContext, layout: ComponentLayout,
                        widthSpec: Int, heightSpec: Int, size: Size) {

        MeasureUtils.measureWithEqualDimens(widthSpec, heightSpec, size)
    }

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): ImageView {
        // Mount content can be reused across mounts, which is why onMount sets visibility in both
        // branches instead of only hiding.
        return ImageView(context)
    }

    @OnMount
    fun onMount(c: ComponentContext, attachmentCoverImageView: ImageView,
                @Prop contentType: AttachmentTypes?,
                @Prop drawableRes: Int) {

        // The eleven listed types hide the badge; any other type, including null, PDF or DOCUMENT,
        // shows it.
        when (contentType) {
            IMAGE, AUDIO, FLASH, GAME, WEBSITE,
            VIDEO, VIMEO, YOUTUBE, CODE, PROGRAM, UNKNOWN -> attachmentCoverImageView.visibility = View.GONE
            else -> attachmentCoverImageView.visibility = View.VISIBLE
        }
        // drawableRes must name an existing drawable, or the resource lookup throws
        // Resources.NotFoundException; it is set even while the view is hidden.
        attachmentCoverImageView.setImageDrawable(c.resources.getDrawable(drawableRes))
    }

}
