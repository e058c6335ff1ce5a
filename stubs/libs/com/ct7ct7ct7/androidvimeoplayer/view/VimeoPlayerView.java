/*
 * Stand-in for the Vimeo player view of com.ct7ct7ct7:androidvimeoplayer (not served), with the
 * members attachmentcomponents/VimeoPlayerMountSpec.kt calls: a web view that plays the video of
 * the given id in Vimeo's web player, and a full screen button.
 */
package com.ct7ct7ct7.androidvimeoplayer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VimeoPlayerView extends FrameLayout {

    private final WebView webView;
    private final ImageView fullscreenButton;
    private int videoId;

    public VimeoPlayerView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setVisibility(GONE);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    /**
     * Loads the video [videoId] in the web player, playing at once when [autoPlay].
     */
    public void initialize(boolean autoPlay, int videoId) {
        this.videoId = videoId;
        webView.loadUrl(playerUrl(videoId, autoPlay));
    }

    public int getVideoId() {
        return videoId;
    }

    public void setFullscreenVisibility(boolean visible) {
        fullscreenButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFullscreenClickListener(View.OnClickListener listener) {
        fullscreenButton.setOnClickListener(listener);
    }

    static String playerUrl(int videoId, boolean autoPlay) {
        return "https://player.vimeo.com/video/" + videoId + (autoPlay ? "?autoplay=1" : "");
    }
}
