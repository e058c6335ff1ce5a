/*
 * Plays a video full screen with ExoPlayer, taking the URL, a "type" flag and a start position
 * from the launching intent. onCreate inflates the layout, swaps the full-screen button's icon for
 * the exit icon, then builds the player, attaches it to the PlayerView, picks an HLS or a
 * progressive source, seeks and starts playback. The lifecycle callbacks pause and resume through
 * playWhenReady, and onDestroy releases the player. The player field exists only once
 * setupExoPlayer has run inside onCreate.
 */
package com.dratelin.attachmentcomponents.fullscreen

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dratelin.attachmentcomponents.R
import com.dratelin.core.activities.BaseToolbarActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class FullScreenActivity : BaseToolbarActivity() {

    private lateinit var player: SimpleExoPlayer

    /**
     * Looked up again on every access rather than cached, so it resolves only after setContentView
     * has run.
     */
    private val player_view: PlayerView
        get() = findViewById(R.id.player_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)
        // Must follow setContentView, because it reaches into the player view's controller layout.
        intiViews()
        setupExoPlayer()
    }

    private fun intiViews() {
        player_view
                .findViewById<View>(R.id.image_view_full_screen)
                .background = getDrawable(R.drawable.exo_icon_fullscreen_exit)
    }

    /**
     * Sets up ExoPlayer to autoplay once ready
     * */
    private fun setupExoPlayer() {

        // The bandwidth meter feeds adaptive track selection, which lets the selector switch
        // between quality variants based on measured throughput.
        val bandWidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandWidthMeter)
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)

        player_view.useController = true

        player_view.requestFocus()

        player_view.player = player
        player.playWhenReady = true
        // FIT keeps the whole frame visible inside the view, adding bars where the aspect ratios
        // differ.
        player_view.resizeMode = RESIZE_MODE_FIT


        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING

        val videoUrl = Uri.parse(getVideoUrl())

        val dataSourceFactory = DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name)))


        // Only the exact extra "stream" selects HLS; a missing or any other value falls through to
        // the extractor-based source for single-file media.
        val videoSource = if (intent.getStringExtra("type") == "stream") {
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(videoUrl)
        }else{
            ExtractorMediaSource.Factory(dataSourceFactory)
                    .setExtractorsFactory(DefaultExtractorsFactory())
                    .createMediaSource(videoUrl)
        }
        player.prepare(videoSource)

        // Resumes from the position the caller passes, in milliseconds; without that extra
        // playback starts from 0.
        player.seekTo(intent.getLongExtra("current_position", 0))

        player.playWhenReady = true

        with(player_view) {

            player_view
                    .findViewById<View>(R.id.image_view_full_screen)
                    .setOnClickListener {
                        // The exit icon closes this screen and returns to the caller.
                        onBackPressed()
                    }
        }
    }

    override fun onPause() {
        // playWhenReady only pauses, so the position is kept and onResume can continue from it.
        player.playWhenReady = false

        super.onPause()
    }

    override fun onResume() {
        player.playWhenReady = true

        super.onResume()
    }

    override fun onStop() {
        player.playWhenReady = false

        super.onStop()
    }

    override fun onDestroy() {
        // Frees the player's decoders and other resources when the screen is destroyed.
        player.release()
        player.stop()

        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Returns null when the intent carries no "url" extra.
     */
    private fun getVideoUrl(): String? {
        return intent.getStringExtra("url")
    }


}
