/*
 * Mounts an ExoPlayer PlayerView that plays one media URL. Litho creates the view once and reuses
 * it, and each onMount builds, prepares and attaches a fresh player. The view's tag, keyed by
 * R.id.image_view_full_screen, stores the detach listener so the next mount can unregister it. For
 * every type except AUDIO, a child button of the view starts FullScreenActivity with the URL and
 * the current playback position.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.dratelin.attachmentcomponents.fullscreen.FullScreenActivity
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Represents [PlayerView] mount spec used inside [MediaPlayerLayout].
 */
@MountSpec
object MediaPlayerMountSpec {

    /**
     * measureWithEqualDimens makes width and height equal, so the player is square. For example,
     * an exact width of 300px with an unspecified height gives 300 x 300.
     */
    @OnMeasure
    fun onMeasureLayout(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size
    ) = MeasureUtils.measureWithEqualDimens(widthSpec, heightSpec, size)

    /**
     * Litho reuses this view across mounts, which is why onMount must first clear the previous
     * player and listener.
     */
    @OnCreateMountContent
    fun onCreateMountContent(context: Context): PlayerView = PlayerView(context)

    @OnMount
    fun onMount(
        c: ComponentContext,
        playerView: PlayerView,
        @Prop mediaUrl: String?,
        @Prop attachmentType: AttachmentTypes?
    ) {
        // Every mount creates a new player; the previous player of this view is released here,
        // and the current one when the view is detached from its window.
        playerView.player?.release()
        (playerView.getTag(R.id.image_view_full_screen) as? View.OnAttachStateChangeListener)
            ?.let { playerView.removeOnAttachStateChangeListener(it) }
        // The buffering indicator shows whenever the player buffers, whether or not playback is
        // running.
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)

        // Track selection, load control and renderers all use ExoPlayer defaults. Only the context
        // is app-specific.
        val trackSelector = DefaultTrackSelector(c.androidContext)

        val loadControl = DefaultLoadControl()

        val renderersFactory = DefaultRenderersFactory(c.androidContext)

        // Create Simple ExoPlayer.
        val player = ExoPlayerFactory.newSimpleInstance(
            c.androidContext,
            renderersFactory,
            trackSelector,
            loadControl
        )

        // This factory supplies the data sources that fetch the URL. Their user agent is built
        // from the "Dratelin" name and the app context.
        val dataSourceFactory = DefaultDataSourceFactory(
            c.androidContext,
            Util.getUserAgent(
                c.androidContext,
                "Dratelin"
            )
        )

        val extractorsFactory = DefaultExtractorsFactory()
        // An extractor-based source reads a single progressive media file from the parsed URL.
        val audioSource = ExtractorMediaSource.Factory(dataSourceFactory)
            .setExtractorsFactory(extractorsFactory)
            .createMediaSource(Uri.parse(mediaUrl))

        // prepare starts loading. This code never sets playWhenReady, so playback waits for the
        // user to press play.
        player.prepare(audioSource)

        // Build an AudioAttributes object and pass it to the player.
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()
        // The attributes mark the stream as media usage with movie content, and this applies to
        // audio attachments too.
        player.audioAttributes = audioAttributes

        // The player takes no wake lock of its own while playing.
        player.setHandleWakeLock(false)

        // Attaching the player lets the view's controls drive it.
        playerView.player = player

        // This listener releases the player on detach; without it the last mounted player would
        // leak.
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = Unit

            // Releases the player once its view leaves the window.
            override fun onViewDetachedFromWindow(view: View) {
                // The listener captures this mount's player, so it releases that player even if
                // the view has since been given another one.
                player.release()
            }
        }
        playerView.addOnAttachStateChangeListener(attachListener)
        // The button's id serves only as a tag key. The lookup at the top of onMount reads this
        // listener back and removes it, so each view keeps at most one listener.
        playerView.setTag(R.id.image_view_full_screen, attachListener)

        // A null attachmentType also gets the fullscreen button. Only AUDIO hides it.
        if (attachmentType != AttachmentTypes.AUDIO) {
            // Fullscreen button opens the media in FullScreenActivity at the current position
            playerView.findViewById<View>(R.id.image_view_full_screen).visibility = View.VISIBLE
            playerView.findViewById<View>(R.id.image_view_full_screen).background =
                AppCompatResources.getDrawable(
                    c.androidContext,
                    R.drawable.exo_icon_fullscreen_enter
                )
            playerView.findViewById<View>(R.id.image_view_full_screen).setOnClickListener {
                // FLAG_ACTIVITY_NEW_TASK lets the activity start even if the view's context is not
                // an Activity.
                val intent = Intent(playerView.context, FullScreenActivity::class.java)
                    .addFlags(FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("url", mediaUrl)
                intent.putExtra("type", "video")
                // The position is read from the player when the user taps, as a Long in
                // milliseconds.
                intent.putExtra("current_position", player.currentPosition)
                ContextCompat.startActivity(
                    playerView.context,
                    intent,
                    null
                )
            }
        } else {
            // Audio attachments are set to GONE explicitly, because a reused view may still show
            // the button from an earlier video mount.
            playerView.findViewById<View>(R.id.image_view_full_screen).visibility = View.GONE
        }
    }

    private fun getFileExtension(url: String?): String? {
        // Get extension
        var extension = url?.substring(url.lastIndexOf('.') + 1)

        if (extension?.indexOf('%') ?: -1 != -1) {
            extension = extension?.substring(0, extension.indexOf('%'))
        }

        return extension
    }
}
