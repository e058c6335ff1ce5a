/*
 * Lets Glide load images given as relative paths: handles claims every string that does not start
 * with "http", getUrl prefixes the fixed API base, and the wrapped GlideUrl loader fetches the
 * result.
 */
package com.dratelin.data.glide.baseurl

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

/**
 * Glide Url loader to load relative images paths against the api base url.
 *
 */
class BaseUrlLoader(
    urlLoader: ModelLoader<GlideUrl, InputStream>
) : BaseGlideUrlLoader<String>(urlLoader) {

    override fun handles(url: String): Boolean {
        // The prefix test also covers "https", so "img/a.png" is handled here while full URLs are
        // left to other loaders.
        return !url.startsWith("http")
    }

    override fun getUrl(url: String, width: Int, height: Int, options: Options): String {
        return "https://api.school-platform.example/v2/" + url
    }
}
