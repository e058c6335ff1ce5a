package com.dratelin.data.glide.vimeo

import android.net.Uri
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.Locale

/**
 * [VimeoApis] object with all the vimeo related apis.
 *
 */
class VimeoApis(private val okHttpClient: OkHttpClient) {

    /**
     * Get video thumbnail.
     *
     * @param model the [Vimeo].
     *
     * @return [String] vimeo thumbnail url.
     */
    fun getVideoThumbnail(model: Vimeo?) = model?.run {
        // The call runs synchronously on the caller's thread. Any missing step in the chain yields
        // null.
        getVideoInfoApiRequest(model)
            ?.execute()
            ?.body
            ?.string()
            ?.let(::getVideoThumbnailFrom)
    }

    /**
     * Create request to get video information.
     *
     * @param model the [Vimeo].
     *
     * @return [Call] request.
     */
    fun getVideoInfoApiRequest(model: Vimeo?): Call? {
        return model?.let {
            // Locale.ENGLISH keeps the formatting from depending on the device locale. A null id
            // is formatted as the text "null".
            val oembedUrl = String.format(
                Locale.ENGLISH,
                VIDEO_INFO_API,
                getIdFromUrl(model.url)
            )

            okHttpClient.newCall(Request.Builder().url(oembedUrl).build())
        }
    }

    /**
     * Get video id from url.
     *
     * @param url the url of the vimeo.
     *
     * @return [String] the id of the vimeo.
     */
    private fun getIdFromUrl(url: String): String? {
        val uri = Uri.parse(url)

        // A "v" query parameter takes priority over the path.
        return if (uri.getQueryParameter("v") != null) {
            uri.getQueryParameter("v")
        } else {
            // pathSegments.last() throws NoSuchElementException when the url has no path segments.
            Uri.parse(url).pathSegments.last()
        }
    }

    /**
     * Parse [response] to get the thumbnail url from it.
     *
     * @param response the vimeo api response.
     *
     * @return [String] the thumbnail url.
     */
    fun getVideoThumbnailFrom(response: String): String {
        val oembed = JSONObject(response)
        // Throws JSONException if "thumbnail_url" is absent, and ClassCastException if it is not a
        // string.
        return oembed["thumbnail_url"] as String
    }

    companion object {
        const val VIDEO_INFO_API = "https://vimeo.com/api/oembed.json?url=https://player.vimeo.com/video/%s"
    }
}
