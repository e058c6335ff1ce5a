/*
 * Stand-in for the full screen Vimeo player of com.ct7ct7ct7:androidvimeoplayer (not served):
 * createIntent, as attachmentcomponents/VimeoPlayerMountSpec.kt calls it, opens this activity on
 * the same video, which plays in a full screen VimeoPlayerView.
 */
package com.ct7ct7ct7.androidvimeoplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class VimeoPlayerActivity extends Activity {

    public static final String EXTRA_ORIENTATION = "EXTRA_ORIENTATION";
    public static final String EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID";

    public static Intent createIntent(Context context, String orientation, VimeoPlayerView vimeoPlayerView) {
        return new Intent(context, VimeoPlayerActivity.class)
            .putExtra(EXTRA_ORIENTATION, orientation)
            .putExtra(EXTRA_VIDEO_ID, vimeoPlayerView.getVideoId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VimeoPlayerView playerView = new VimeoPlayerView(this);
        setContentView(playerView);
        playerView.initialize(true, getIntent().getIntExtra(EXTRA_VIDEO_ID, 0));
    }
}
