/*
 * Chooses the Litho component that renders an attachment, based on its content type. Each branch
 * passes either the matching URL or the whole attachment to a generated component builder. Audio,
 * video and external resources all go to the media player mount, with the content type passed
 * along. Streams go to the stream mount, which is given the stream URL with a fixed suffix. A null
 * attachment, or a type no branch matches, falls through to the unknown layout.
 */
package com.dratelin.attachmentcomponents

import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentTypes.AUDIO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.DOCUMENT
import com.dratelin.data.models.digitallibrary.AttachmentTypes.EXTERNAL_RESOURCES
import com.dratelin.data.models.digitallibrary.AttachmentTypes.IMAGE
import com.dratelin.data.models.digitallibrary.AttachmentTypes.PDF
import com.dratelin.data.models.digitallibrary.AttachmentTypes.STREAM
import com.dratelin.data.models.digitallibrary.AttachmentTypes.VIDEO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.VIMEO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.WEBSITE
import com.dratelin.data.models.digitallibrary.AttachmentTypes.YOUTUBE
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import kotlin.jvm.JvmStatic

@LayoutSpec
internal object AttachmentLayoutSpec {
    /**
     * Added to the end of streamUrl, so a URL ending in "manifest" becomes
     * "manifest(format=m3u8-cmaf)".
     */
    private const val AMS_WORKAROUND = "(format=m3u8-cmaf)"
    @OnCreateLayout
    @JvmStatic
    fun onCreateLayout(
            componentContext: ComponentContext,
            @Prop attachment: Attachment?): Component {

        // A null attachment gives a null type and reaches else; in every named branch the
        // attachment is non-null, so its safe calls always find a value.
        return when (attachment?.contentType) {
            PDF -> PdfViewerLayout.create(componentContext)
                    .url(attachment?.attachmentUrl)
                    .build()
            IMAGE -> ImageViewerLayout.create(componentContext)
                    .imageUrl(attachment?.attachmentUrl)
                    .build()
            YOUTUBE -> YoutubeLayout.create(componentContext)
                    .youtubeUrl(attachment?.attachmentUrl)
                    .build()
            VIMEO -> VimeoPlayerMount.create(componentContext)
                    .videoUrl(attachment?.attachmentUrl)
                    .build()
            // The type is passed along so the shared player mount can tell audio from video.
            AUDIO, VIDEO -> MediaPlayerMount.create(componentContext)
                    .mediaUrl(attachment?.attachmentUrl)
                    .attachmentType(attachment?.contentType)
                    .build()
            // Streams read streamUrl, not attachmentUrl, unlike every other URL branch.
            STREAM ->   AMSMediaPlayerStreamMount.create(componentContext)
                    .mediaUrl(attachment?.streamUrl + AMS_WORKAROUND)
                    .build()
            // Document and website layouts receive the whole attachment instead of a single URL.
            DOCUMENT -> DocumentLayout.create(componentContext)
                    .attachment(attachment)
                    .build()
            WEBSITE -> WebsiteLayout.create(componentContext)
                    .attachment(attachment)
                    .build()
            // External resources use the same player mount as audio and video, with their own type
            // passed in attachmentType.
            EXTERNAL_RESOURCES -> MediaPlayerMount.create(componentContext)
                    .mediaUrl(attachment?.attachmentUrl)
                    .attachmentType(attachment?.contentType)
                    .build()
            else -> UnknownLayout.create(componentContext)
                    .attachment(attachment)
                    .build()
        }
    }
}
