/*
 * Gives Glide a String-to-InputStream loader by wrapping the GlideUrl-to-InputStream loader
 * already registered with it, so the fetching stays with that loader; the factory keeps no state,
 * so teardown has nothing to release.
 */
package com.dratelin.data.glide.baseurl

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Builds the [BaseUrlLoader] for relative image paths, on top of Glide's url loader.
 *
 */
class BaseUrlLoaderFactory : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
        return BaseUrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
    }

    override fun teardown() = Unit
}
