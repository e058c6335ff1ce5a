/*
 * Registers the app's extra Glide model loaders: plain strings get a base-url loader, and Vimeo
 * models get a loader built with the app context.
 */
package com.dratelin.data.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.dratelin.data.glide.baseurl.BaseUrlLoaderFactory
import com.dratelin.data.glide.vimeo.Vimeo
import com.dratelin.data.glide.vimeo.VimeoThumbnailUrlLoaderFactory
import java.io.InputStream

/**
 * The app's Glide module: Glide's annotation processor generates [GlideApp] (and its request
 * classes) in this package from it.
 *
 * Relative image paths are loaded against the api base url, after Glide's own string loaders
 * (local files, content and data uris) have had their turn; [Vimeo] models load the video's
 * thumbnail.
 */
@GlideModule
class DratelinGlideModule : AppGlideModule() {

    /**
     * append puts each factory after those Glide already has for the same model and data class, so
     * the built-in loaders are asked first.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // This loader answers InputStream data, so Glide's usual stream decoders turn the bytes
        // into an image.
        registry.append(String::class.java, InputStream::class.java, BaseUrlLoaderFactory())
        // The context given to the module is passed on to the Vimeo factory.
        registry.append(Vimeo::class.java, InputStream::class.java, VimeoThumbnailUrlLoaderFactory(context))
    }

    /**
     * No library modules are declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
