/*
 * Builds a centred website attachment card. The preview comes from UnknownMount fed with the
 * attachment URL. An open-in-browser label is pinned near the bottom, a bookmark image is anchored
 * to the top end, and MountBadge receives the whole attachment. The column background comes from
 * the attachment's background color, or gray when none is set. A null attachment still builds a
 * full card, with a null image URL and the gray background.
 */
package com.dratelin.attachmentcomponents

import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.digitallibrary.Attachment
import com.facebook.litho.Border
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign.CENTER
import com.facebook.yoga.YogaAlign.FLEX_END
import com.facebook.yoga.YogaEdge.ALL
import com.facebook.yoga.YogaEdge.BOTTOM
import com.facebook.yoga.YogaEdge.END
import com.facebook.yoga.YogaEdge.START
import com.facebook.yoga.YogaEdge.TOP
import com.facebook.yoga.YogaPositionType.ABSOLUTE

/**
 * Only the preview child takes part in the column's flow, so it alone decides the card's size. The
 * three absolutely positioned children do not stretch the card; they are placed against its edges.
 */
@LayoutSpec
object WebsiteLayoutSpec {
    /**
     * Label: 13sp text with 10dp vertical and 12dp horizontal padding, placed 12dp above the
     * bottom, with a 1dp border in the same color as the text and a 10dp corner radius. Bookmark:
     * 80x80dp at the end edge, 25dp in from it, and its -12dp top margin lifts it 12dp above the
     * card's top so it overhangs. Badge: 30x30dp, 8dp from the top and 20dp from the end, with
     * another 5dp end margin. The background falls back to BackgroundColor.GRAY when the
     * attachment or its backgroundColor is null.
     */
    @OnCreateLayout
    @JvmStatic
    fun onCreateLayout(componentContext: ComponentContext, @Prop attachment: Attachment?): Component {
        // Children are drawn in order, so the open-in-browser label, the bookmark image and the
        // badge, added after the preview, sit on top of it; the absolutely positioned ones are
        // taken out of the flow.
        return Column.create(componentContext)
                .alignSelf(CENTER)
                .child(
                        UnknownMount
                                .create(componentContext)
                                .imageUrl(attachment?.attachmentUrl)
                )
                .child(
                        Text.create(componentContext)
                                .textColor(componentContext.resources.getColor(R.color.fontWhiteEnable))
                                .textSizeSp(13F)
                                .text(componentContext.resources.getString(R.string.title_activity_attachment_details_open_in_browser))
                                .paddingDip(BOTTOM, 10F)
                                .paddingDip(TOP, 10F)
                                .paddingDip(START, 12F)
                                .paddingDip(END, 12F)
                                .alignSelf(CENTER)
                                .positionType(ABSOLUTE)
                                .positionDip(BOTTOM, 12F)
                                .border(
                                        Border.create(componentContext)
                                                .widthDip(ALL, 1F)
                                                .color(ALL, componentContext.resources.getColor(R.color.fontWhiteEnable))
                                                .radiusDip(10F)
                                                .build()
                                )
                )
                .background(componentContext.applicationContext.getDrawable(attachment?.backgroundColor?.resId
                        ?: BackgroundColor.GRAY.resId))
                .child(
                        Image.create(componentContext)
                                .widthDip(80F)
                                .heightDip(80F)
                                .alignSelf(FLEX_END)
                                .positionType(ABSOLUTE)
                                .marginDip(END, 25F)
                                .marginDip(TOP, -12F)
                                .drawableRes(R.drawable.ic_bookmark_60)
                )
                .child(
                        MountBadge.create(componentContext)
                                .widthDip(30F)
                                .heightDip(30F)
                                .positionDip(TOP, 8F)
                                .positionDip(END, 20F)
                                .marginDip(END, 5F)
                                .alignSelf(FLEX_END)
                                .positionType(ABSOLUTE)
                                .attachment(attachment)
                )
                .build()
    }
}
