/*
 * Mounts a VimeoPlayerView sized as a square within the measure specs and, on mount, starts it
 * with a video id taken from the videoUrl prop. The id must parse as an Int; otherwise no player
 * is set up and a toast shows instead. Once initialized, the player's fullscreen button opens
 * VimeoPlayerActivity.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerActivity
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView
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
object VimeoPlayerMountSpec {

    @OnMeasure
    fun onMeasureLayout(
            c: ComponentContext,
            layout: ComponentLayout,
            widthSpec: Int,
            heightSpec: Int,
            size: Size
    ) {
        // Width and height come out equal, picked from the two specs.
        MeasureUtils.measureWithEqualDimens(widthSpec, heightSpec, size)
    }

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): VimeoPlayerView {
        return VimeoPlayerView(context)
    }

    @OnMount
    fun onMount(
            c: ComponentContext,
            vimeoPlayerView: VimeoPlayerView,
            @Prop videoUrl: String?
    ) {
        // For example, a URL whose last path segment is "123456" passes, and a "v" query parameter
        // overrides the path. A path ending in a non-numeric segment gives null from toIntOrNull
        // and falls to the toast.
        if (getIdFromUrl(videoUrl)?.toIntOrNull() != null) {
            // The id is parsed again here; the check above means the 0 fallback is not reached.
            vimeoPlayerView.initialize(true, getIdFromUrl(videoUrl)?.toInt() ?: 0)
            vimeoPlayerView.setFullscreenVisibility(true)
            vimeoPlayerView.setFullscreenClickListener {
                // The application context is not an Activity, so the new-task flag on the intent
                // is required for startActivity to succeed from it.
                c.applicationContext.startActivity(
                        VimeoPlayerActivity.createIntent(
                                c.applicationContext,
                                "REQUEST_ORIENTATION_AUTO",
                                vimeoPlayerView
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        } else {
            // The mount content stays an uninitialized player, so the view area is empty apart
            // from this message.
            val message = c.androidContext.getString(R.string.invalid_vimeo_url)
            Toast.makeText(c.androidContext, message, Toast.LENGTH_LONG).show()
        }
    }

    // Video id comes from the "v" query parameter, or else the last path segment
    private fun getIdFromUrl(url: String?): String? {
        // A null URL, or one with no "v" parameter and no path segments, gives null.
        val uri = Uri.parse(url ?: return null)
        return uri.getQueryParameter("v") ?: uri.pathSegments.lastOrNull()
    }
}
