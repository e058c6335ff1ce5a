/*
 * Stand-in for ExoPlayer's AdaptiveTrackSelection (exoplayer-core), whose served version (2.14.2)
 * no longer has the Factory(BandwidthMeter) constructor that the app's players use
 * (attachmentcomponents/fullscreen/FullScreenActivity.kt, offlinevideos/VideoPlayActivity.kt);
 * the AAR's own AdaptiveTrackSelection classes are left out of its unzip. Its factory does not
 * adapt to the bandwidth: each group plays the first of its selected tracks.
 */
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Cannot be made and is no track selection itself, unlike ExoPlayer's class, so only its Factory
 * is usable.
 */
public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static class Factory implements ExoTrackSelection.Factory {

        /** As DefaultTrackSelector creates it. */
        public Factory() {
        }

        /** As the app's players create it; the meter is not read. */
        public Factory(BandwidthMeter bandwidthMeter) {
        }

        @Override
        public final ExoTrackSelection[] createTrackSelections(
            @Nullable ExoTrackSelection.Definition[] definitions,
            BandwidthMeter bandwidthMeter,
            MediaSource.MediaPeriodId mediaPeriodId,
            Timeline timeline
        ) {
            ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];
            for (int i = 0; i < definitions.length; i++) {
                ExoTrackSelection.Definition definition = definitions[i];
                if (definition != null && definition.tracks.length > 0) {
                    selections[i] = new FixedTrackSelection(definition.group, definition.tracks[0]);
                }
            }
            return selections;
        }
    }
}
