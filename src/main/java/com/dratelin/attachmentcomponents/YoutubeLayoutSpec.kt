/*
 * Shows a YouTube preview through YoutubeMount with a play icon laid over it, and makes the whole
 * column clickable. A click opens YoutubeActivity and passes the same youtubeUrl prop under the
 * "url" extra. The layout and the click handler both read that prop, so they always use the same
 * URL.
 */
package com.dratelin.attachmentcomponents

import android.content.Intent
import android.view.View
import com.dratelin.attachmentcomponents.youtubeview.YoutubeActivity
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
import com.facebook.yoga.YogaAlign.CENTER
import com.facebook.yoga.YogaEdge.BOTTOM
import com.facebook.yoga.YogaEdge.TOP
import com.facebook.yoga.YogaPositionType.ABSOLUTE

@LayoutSpec
object YoutubeLayoutSpec {
    @OnCreateLayout
    @JvmStatic
    fun onCreateLayout(componentContext: ComponentContext, @Prop youtubeUrl: String?): Component {
        // The click handler sits on the column, not on the icon, so a tap anywhere on the preview
        // opens the player.
        return Column.create(componentContext)
                .child(YoutubeMount.create(componentContext).youtubeUrl(youtubeUrl))
                .child(
                        Image.create(componentContext)
                                .widthDip(60F)
                                .heightDip(60F)
                                .alignSelf(CENTER)
                                .positionType(ABSOLUTE)
                                .marginDip(BOTTOM, 25F)
                                .marginDip(TOP, 80F)
                                .drawableRes(R.drawable.ic_play_circle)
                )
                .clickHandler(YoutubeLayout.onViewClicked(componentContext))
                .build()
    }

    @OnEvent(ClickEvent::class)
    fun onViewClicked(context: ComponentContext?, @FromEvent view: View?, @Prop youtubeUrl: String?) {
        // The activity is resolved against the clicked view's context.
        val intent = Intent(view?.context, YoutubeActivity::class.java)
        // The new-task flag lets startActivity work whatever kind of context the view holds.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("url", youtubeUrl)
        // When view is null, the safe calls mean no activity is started.
        view?.context?.startActivity(intent)
    }
}
