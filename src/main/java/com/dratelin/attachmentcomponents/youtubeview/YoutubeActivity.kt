/*
 * On create, loads the address built by embedUrl into a WebView that has JavaScript and a chrome
 * client; on destroy, destroys that WebView. Other code can read the view, but only the activity
 * sets it.
 */
package com.dratelin.attachmentcomponents.youtubeview

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.dratelin.attachmentcomponents.R

/**
 * Plays the YouTube video of the "url" extra in YouTube's embedded web player, full screen.
 */
class YoutubeActivity : AppCompatActivity() {

    var webView: WebView? = null
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube)
        webView = findViewById<WebView>(R.id.web_view_activity_youtube).apply {
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            loadUrl(embedUrl(intent.getStringExtra("url")))
        }
    }

    override fun onDestroy() {
        // The page is torn down before super runs, and the field is cleared so the destroyed view
        // can no longer be reached.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {

        /**
         * The embedded player's address of a watch (?v=id), short (youtu.be/id) or embed link.
         */
        fun embedUrl(url: String?): String {
            val uri = Uri.parse(url.orEmpty())
            val id = uri.getQueryParameter("v") ?: uri.lastPathSegment.orEmpty()
            return "https://www.youtube.com/embed/$id?autoplay=1"
        }
    }
}
