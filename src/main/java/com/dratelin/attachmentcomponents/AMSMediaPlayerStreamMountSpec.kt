/*
 * Litho mount component that plays an HLS stream from the mediaUrl prop in a square ExoPlayer
 * PlayerView. Each mount builds a player, prepares the HLS source and attaches the player to the
 * view. A playback error prepares the same source again, detaching stops the player, and
 * reattaching while idle prepares it again. The full-screen button opens FullScreenActivity with
 * the url, the type "stream" and the current position. Unmount releases whatever player the view
 * holds and clears it, so each mount must be paired with an unmount before the view carries a new
 * player.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.dratelin.attachmentcomponents.fullscreen.FullScreenActivity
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
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

@MountSpec
internal object AMSMediaPlayerStreamMountSpec {

    @OnMeasure
    fun onMeasureLayout(c: ComponentContext, layout: ComponentLayout,
                        widthSpec: Int, heightSpec: Int, size: Size) {

        // Width and height come out equal, so the player is laid out as a square.
        MeasureUtils.measureWithEqualDimens(widthSpec, heightSpec, size)
    }

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): PlayerView {
        return PlayerView(context)
    }

    @OnMount
    fun onMount(c: ComponentContext, playerView: PlayerView, @Prop mediaUrl: String?) {

        // The buffering spinner shows whenever the player buffers, whatever its play state.
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        val bandwidthMeter = DefaultTrackSelector(c.androidContext)
        val loadControl = DefaultLoadControl()
        val renderersFactory = DefaultRenderersFactory(c.androidContext);

        // A new player is built on every mount; it is freed when the content is unmounted.
        val player = ExoPlayerFactory.newSimpleInstance(c.androidContext, renderersFactory, bandwidthMeter, loadControl)
        val userAgent = Util.getUserAgent(c.androidContext, c.androidContext.getString(R.string.app_name))
        val source = HlsMediaSource.Factory(DefaultDataSourceFactory(
                c.androidContext, userAgent))

                .createMediaSource(Uri.parse(mediaUrl))
        player.prepare(source)
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build()
        player.audioAttributes = audioAttributes
        // The player takes no wake lock of its own during playback.
        player.setHandleWakeLock(false)

        playerView.player = player
        player.addListener(object : Player.EventListener {

            // After any playback error the same stream is prepared again, so the player goes back
            // to loading instead of staying in the error state.
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                player.prepare(source)
            }
        })
        // Each mount adds another listener to the view, and the identity checks below make
        // listeners left from earlier players do nothing.
        playerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // stop() leaves the player in STATE_IDLE, so this check prepares again only a
                // player that was stopped, not one that is already playing or buffering.
                if (playerView.player === player && player.playbackState == Player.STATE_IDLE) {
                    player.prepare(source)
                }
            }

            // Stops the player once the view leaves the window
            override fun onViewDetachedFromWindow(v: View) {
                // The player is only stopped here, so reattaching the same view prepares it again.
                if (playerView.player === player) {
                    player.stop()
                }
            }
        })
        // The PlayerView's layout must contain image_view_full_screen, or findViewById returns
        // null and this line throws.
        playerView.findViewById<View>(R.id.image_view_full_screen).background = AppCompatResources.getDrawable(c.androidContext, R.drawable.exo_icon_fullscreen_enter)

        playerView.findViewById<View>(R.id.image_view_full_screen).setOnClickListener {
            val intent = Intent(playerView.context, FullScreenActivity::class.java)
            // NEW_TASK is needed because the view's context is not necessarily an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("url", mediaUrl)
            intent.putExtra("type", "stream")
            // The position is read when the button is clicked, in milliseconds, so the full-screen
            // player can continue from that point.
            intent.putExtra("current_position", player.currentPosition)
            ContextCompat.startActivity(playerView.context, intent, null)
        }

    }

    @OnUnmount
    fun onUnmount(c: ComponentContext, playerView: PlayerView) {
        // Clearing the view's player also makes the attach listener's identity checks fail for the
        // released player.
        playerView.player?.release()
        playerView.player = null
    }

    /**
     * Takes the text after the last dot and cuts it at the first '%'. For example "clip.m3u8%20x"
     * gives "m3u8", a url with no dot yields the whole url, and a null url yields null.
     */
    private fun getFileExtension(url: String?): String? {
        val extension = url?.substring(url.lastIndexOf('.') + 1)
        return if (extension?.indexOf('%') != -1) {
            extension?.substring(0, extension.indexOf('%'))
        } else {
            extension
        }
    }
}
