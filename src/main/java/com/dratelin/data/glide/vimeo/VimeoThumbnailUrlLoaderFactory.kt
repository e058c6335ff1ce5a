/*
 * Assembles a new Vimeo thumbnail loader on each build call from four parts: Glide's existing
 * GlideUrl-to-InputStream loader does the fetching, next to a disk cache, an API client on a newly
 * created OkHttpClient and a thread policy that permits everything. Nothing is held between
 * builds, so teardown is empty.
 */
package com.dratelin.data.glide.vimeo

import android.content.Context
import android.os.StrictMode
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * Builds the [VimeoThumbnailUrlLoader]: thumbnail urls are looked up with [VimeoApis] and kept in a
 * [VimeoDiskCache]; the lookup runs on Glide's own threads, so network access is permitted there.
 *
 */
class VimeoThumbnailUrlLoaderFactory(
    private val context: Context
) : ModelLoaderFactory<Vimeo, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Vimeo, InputStream> {
        // The cache gets the application context, so it never keeps the given context alive.
        return VimeoThumbnailUrlLoader(
            multiFactory.build(GlideUrl::class.java, InputStream::class.java),
            VimeoDiskCache(context.applicationContext),
            VimeoApis(OkHttpClient()),
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        )
    }

    override fun teardown() = Unit
}
