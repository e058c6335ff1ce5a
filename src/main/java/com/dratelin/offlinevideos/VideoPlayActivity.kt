/*
 * Plays one video with ExoPlayer from the "uri" extra of the launching intent. It uses an HLS
 * source when the "type" extra is "stream" and an extractor-based source otherwise. onCreate calls
 * setupExoPlayer, which builds the player, attaches it to exo_player_view, prepares the source and
 * seeks to the "current_position" extra. The lifecycle callbacks then switch playWhenReady on the
 * shared player field: off in onPause and onStop, on in onResume. onDestroy releases the player.
 * Every callback reads player directly, so setupExoPlayer must have run in onCreate first.
 */
package com.dratelin.offlinevideos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import android.net.Uri

class VideoPlayActivity : AppCompatActivity() {

    /**
     * Assigned only in setupExoPlayer. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var player: SimpleExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        setupExoPlayer()
    }

    private fun setupExoPlayer() {
        // Create a default TrackSelector
        val bandwidthMeter = DefaultBandwidthMeter()
        // The adaptive factory uses the bandwidth meter's estimates to choose among video tracks
        // when a source offers more than one.
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
        findViewById<SimpleExoPlayerView>(R.id.exo_player_view).useController = true
        findViewById<SimpleExoPlayerView>(R.id.exo_player_view).requestFocus()
        findViewById<SimpleExoPlayerView>(R.id.exo_player_view).player = player
        player.playWhenReady = true
        // The view keeps the video's aspect ratio inside its bounds. The scaling mode on the next
        // line lets the player fill its surface and crop any overflow.
        findViewById<SimpleExoPlayerView>(R.id.exo_player_view).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        val uri = Uri.parse(getVideoUrl())
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, getString
        (R.string.app_name)))
        // Any other value falls through to the extractor branch, including a missing "type" extra.
        if (intent.getStringExtra("type") == "stream"){
            // This is the MediaSource representing the media to be played.
            val videoSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            // Prepare the player with the source.
            player.prepare(videoSource)
            // seekTo takes milliseconds. With no "current_position" extra this is 0, so playback
            // starts at the beginning. The same applies in the other branch.
            player.seekTo(intent.getLongExtra("current_position", 0))
            player.playWhenReady = true
        }else{
            val videoSource = ExtractorMediaSource.Factory(dataSourceFactory)
                .setExtractorsFactory(DefaultExtractorsFactory()).createMediaSource(uri)
            // Prepare the player with the source.
            player.prepare(videoSource)
            player.seekTo(intent.getLongExtra("current_position", 0))
            player.playWhenReady = true
        }


    }

    override fun onPause() {
        player.playWhenReady = false
        super.onPause()
    }

    /**
     * Resuming playback here also covers the return from onStop, because onResume follows onStart.
     */
    override fun onResume() {
        player.playWhenReady = true
        super.onResume()
    }

    override fun onStop() {
        player.playWhenReady = false
        super.onStop()
    }

    override fun onDestroy() {

        player.release()
        player.stop()
        super.onDestroy()
    }

    /**
     * Returns null when the intent carries no "uri" extra.
     */
    private fun getVideoUrl() = intent.getStringExtra("uri")

}
