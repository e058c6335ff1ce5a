/*
 * Small stand-in for ExtractorMediaSource, which the served ExoPlayer (2.14.2) no longer has,
 * written from the app's callers (data/binding/BindingAdaptersImpl.kt, MediaPlayerMountSpec.kt,
 * FullScreenActivity.kt, VideoPlayActivity.kt). Only its Factory is used: it makes a
 * ProgressiveMediaSource of 2.14.2 for a media Uri, read with the given extractors.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Only a holder of Factory here, while ExoPlayer's own ExtractorMediaSource was itself a media
 * source with public constructors.
 */
public final class ExtractorMediaSource {

    private ExtractorMediaSource() {
    }

    /**
     * Makes media sources for progressive media (mp4, mp3, ...).
     */
    public static final class Factory {

        private final ProgressiveMediaSource.Factory progressiveFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            progressiveFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public Factory setExtractorsFactory(ExtractorsFactory extractorsFactory) {
            progressiveFactory.setExtractorsFactory(extractorsFactory);
            return this;
        }

        public MediaSource createMediaSource(Uri uri) {
            return progressiveFactory.createMediaSource(uri);
        }
    }
}
