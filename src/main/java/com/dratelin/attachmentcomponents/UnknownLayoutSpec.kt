/*
 * Lays out a centered column whose only child in the flow is the cover. The bookmark and badge are
 * absolute, so they sit over the cover at the column's end edge without changing its size.
 */
package com.dratelin.attachmentcomponents

import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.digitallibrary.Attachment
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType

/**
 * Represents a litho component used by [UnknownLayout]: an attachment of a type with no viewer,
 * shown by its cover on its background colour with the bookmark and its type's badge, as
 * [DocumentLayoutSpec] and [WebsiteLayoutSpec] show theirs.
 */
@LayoutSpec
object UnknownLayoutSpec {

    @JvmStatic
    @OnCreateLayout
    fun onCreateLayout(
        componentContext: ComponentContext,
        @Prop attachment: Attachment?
    ): Component {
        // Children draw in order, so the badge lies over the bookmark, which lies over the cover.
        // The background comes from the attachment's colour, or gray when the attachment or its
        // colour is null. The bookmark's top margin of -12dp lifts it 12dp above the column's top
        // edge, while the badge sits 8dp below that edge and 20dp in from the end, plus its 5dp
        // end margin.
        return Column.create(componentContext)
            .alignSelf(YogaAlign.CENTER)
            .child(
                UnknownMount.create(componentContext)
                    .imageUrl(attachment?.getRightCoverImageUrl())
                    .build()
            )
            .background(
                componentContext.applicationContext.getDrawable(
                    attachment?.backgroundColor?.resId ?: BackgroundColor.GRAY.resId
                )
            )
            .child(
                Image.create(componentContext)
                    .widthDip(80f)
                    .heightDip(80f)
                    .alignSelf(YogaAlign.FLEX_END)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .marginDip(YogaEdge.END, 25f)
                    .marginDip(YogaEdge.TOP, -12f)
                    .drawableRes(R.drawable.ic_bookmark_60)
                    .build()
            )
            .child(
                MountBadge.create(componentContext)
                    .widthDip(30f)
                    .heightDip(30f)
                    .positionDip(YogaEdge.TOP, 8f)
                    .positionDip(YogaEdge.END, 20f)
                    .marginDip(YogaEdge.END, 5f)
                    .alignSelf(YogaAlign.FLEX_END)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .attachment(attachment)
                    .build()
            )
            .build()
    }
}
