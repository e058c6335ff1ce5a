/*
 * Shows a small icon for an attachment's type, or hides the view when the type has no badge. The
 * badge name comes from contentType, but a "bgame" attachmentType or type overrides it with the
 * game icon. A non-null name is resolved with toDrawableResource and loaded with Glide, and a null
 * name hides the view.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.dratelin.data.glide.GlideApp
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.utils.toDrawableResource
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils

/**
 * Represents a litho component showing the badge icon of an attachment's type.
 */
@MountSpec
object MountBadgeSpec {

    /**
     * Width and height are made equal, so the badge is square.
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
    fun onCreateMountContent(context: Context): ImageView = ImageView(context)

    /**
     * The ImageView is reused across mounts, so both outcomes below set visibility explicitly.
     * Without that, a badge hidden for a video attachment would stay hidden for the next one.
     */
    @OnMount
    fun onMount(
        c: ComponentContext,
        badgeImageView: ImageView,
        @Prop attachment: Attachment?
    ) {

        // Video-like types show no badge
        val contentTypeBadge = when (attachment?.contentType) {
            // Unlisted types fall to ic_material, and so does a null attachment or contentType,
            // which still shows a badge.
            AttachmentTypes.WEBSITE -> "ic_website"
            AttachmentTypes.PDF, AttachmentTypes.DOCUMENT -> "ic_doc"
            AttachmentTypes.SHOW -> "ic_presentation"
            AttachmentTypes.YOUTUBE -> null
            AttachmentTypes.VIMEO -> null
            AttachmentTypes.EXTERNAL_RESOURCES -> null
            AttachmentTypes.GAME -> "ic_game"
            AttachmentTypes.VIDEO -> null
            AttachmentTypes.FLASH -> "ic_flash"
            AttachmentTypes.IMAGE -> "ic_image"
            AttachmentTypes.AUDIO -> "ic_headset"
            AttachmentTypes.PROGRAM -> "ic_program"
            AttachmentTypes.CODE -> "ic_code"
            else -> "ic_material"
        }

        // All three comparisons ignore case, so any casing of "bgame" in attachmentType or type
        // gives ic_game. This holds even for a VIDEO contentType that would otherwise hide the
        // badge.
        val iconBadge = if (attachment?.attachmentType?.equals("bgame", true) == true ||
            attachment?.attachmentType?.equals("Bgame", true) == true ||
            attachment?.type?.equals("Bgame", true) == true
        ) {
            "ic_game"
        } else {
            contentTypeBadge
        }

        // The name is null only for YOUTUBE, VIMEO, EXTERNAL_RESOURCES or VIDEO without the bgame
        // override.
        if (iconBadge == null) {
            badgeImageView.visibility = View.GONE
        } else {
            badgeImageView.visibility = View.VISIBLE
            // The request is tied to the application context rather than the view. With a null
            // placeholder and error, nothing shows while the icon loads or if it fails.
            GlideApp.with(c.applicationContext)
                .load(iconBadge.toDrawableResource(c.applicationContext))
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(null)
                        .error(null)
                )
                .into(badgeImageView)
        }
    }
}
