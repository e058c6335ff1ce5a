/*
 * Small stand-in for SimpleExoPlayerView, which the served ExoPlayer (2.14.2) no longer has,
 * written from the app's caller (offlinevideos/VideoPlayActivity.kt). The old name of PlayerView:
 * everything it is used for (useController, player, resizeMode) comes from PlayerView.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
