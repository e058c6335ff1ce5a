/*
 * Glide loader that turns a Vimeo model into its thumbnail URL: it tries the disk cache first,
 * otherwise calls the oEmbed API synchronously and caches the answer, and the wrapped GlideUrl
 * loader then downloads the image.
 */
package com.dratelin.data.glide.vimeo

import android.os.StrictMode
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

/**
 * [VimeoThumbnailUrlLoader] vimeo thumbnail loader.
 *
 */
class VimeoThumbnailUrlLoader(
    urlLoader: ModelLoader<GlideUrl, InputStream>,
    private val vimeoDiskCache: VimeoDiskCache?,
    private val vimeoApis: VimeoApis,
    private val threadPolicy: StrictMode.ThreadPolicy
) : BaseGlideUrlLoader<Vimeo>(urlLoader) {

    override fun getUrl(model: Vimeo?, width: Int, height: Int, options: Options): String? {
        vimeoDiskCache?.get(model)?.let {
            return it
        }

        // Sets the injected policy on the calling thread before the blocking network call, and the
        // policy stays on that thread afterwards.
        StrictMode.setThreadPolicy(threadPolicy)

        vimeoApis.getVideoThumbnail(model)?.let {
            vimeoDiskCache?.save(model, it)
            return it
        }

        // Reached when the model is null or the response has no body.
        return null
    }

    override fun handles(model: Vimeo): Boolean {
        return true
    }
}
