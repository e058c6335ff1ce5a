/*
 * Small stand-in for ExoPlayerFactory, which the served ExoPlayer (2.14.2) no longer has, written
 * from the app's callers (data/binding/BindingAdaptersImpl.kt, attachmentcomponents/*MountSpec.kt,
 * FullScreenActivity.kt, VideoPlayActivity.kt). It builds players through 2.14.2's
 * SimpleExoPlayer.Builder, and the players it returns also take the old one-argument
 * setAudioAttributes(AudioAttributes) (audio focus not handled, as in the old API).
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * A player with the default renderers and load control and the given track selector.
     */
    public static LegacySimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new LegacySimpleExoPlayer(new SimpleExoPlayer.Builder(context)
            .setTrackSelector(trackSelector));
    }

    /**
     * A player with the given renderers factory, track selector and load control.
     */
    public static LegacySimpleExoPlayer newSimpleInstance(
        Context context,
        RenderersFactory renderersFactory,
        TrackSelector trackSelector,
        LoadControl loadControl
    ) {
        return new LegacySimpleExoPlayer(new SimpleExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl));
    }

    /**
     * The SimpleExoPlayer of 2.14.2 plus the old one-argument audio attributes setter.
     */
    public static class LegacySimpleExoPlayer extends SimpleExoPlayer {

        LegacySimpleExoPlayer(SimpleExoPlayer.Builder builder) {
            super(builder);
        }

        /**
         * Same as {@code setAudioAttributes(audioAttributes, false)}.
         */
        public void setAudioAttributes(AudioAttributes audioAttributes) {
            setAudioAttributes(audioAttributes, false);
        }
    }
}
