/*
 * Keeps Vimeo thumbnail URLs on disk so they are not fetched again: md5 of the model's url is the
 * entry key, save writes the thumbnail URL as that entry's single value, and get reads it back.
 * The DiskLruCache opens lazily on first use, in the directory from diskCacheDir after
 * checkUsableSpaceAndExistence prepares it, and close shuts it; the lazy property then keeps
 * returning that closed instance.
 */
package com.dratelin.data.glide.vimeo

import android.content.Context
import android.os.Environment
import com.dratelin.data.crypto.md5
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File

/**
 * [VimeoDiskCache] helps to save in the disk the url of vimeo thumbnail.
 *
 */
class VimeoDiskCache(private val context: Context) {

    /**
     * DiskLruCache records APP_VERSION in its journal and clears existing entries when it opens
     * with a different value.
     */
    val diskCache: DiskLruCache by lazy {
        DiskLruCache.open(
            checkUsableSpaceAndExistence(diskCacheDir),
            APP_VERSION,
            MAX_VALUE_COUNT,
            DISK_CACHE_SIZE
        )
    }

    fun checkUsableSpaceAndExistence(cacheDir: File): File {
        if (cacheDir.usableSpace >= DISK_CACHE_SIZE) {
            // File.delete removes a directory only when it is empty, so a directory that already
            // holds entries stays in place.
            cacheDir.delete()
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        return cacheDir
    }

    val diskCacheDir: File
        get() {
            // Fall back to the internal cache only when removable external storage is not mounted
            val cachePath = if (
                Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
                !Environment.isExternalStorageRemovable()
            ) {
                context.externalCacheDir?.path
            } else {
                context.cacheDir.path
            }

            // For example, with external storage mounted this gives the external cache path
            // followed by "/dratelin_vimeo_cache".
            return File(cachePath + File.separator + DISK_CACHE_SUB_DIRECTORY)
        }

    fun save(model: Vimeo?, imageUrl: String) {
        val key = getKey(model)

        val editor = diskCache.edit(key)
        // Index 0 is the only value slot, since MAX_VALUE_COUNT is 1, and commit makes the entry
        // visible to get.
        val out = editor.newOutputStream(0)
        out.write(imageUrl.toByteArray())
        out.close()
        editor.commit()
    }

    operator fun get(model: Vimeo?): String? {
        val key = getKey(model)

        val snapshot = diskCache.get(key)
        // The snapshot is null when no entry exists for the key, and get then returns null.
        return snapshot?.getString(0)
    }

    fun getKey(model: Vimeo?): String? {
        return model?.run { md5(url) }
    }

    fun close() {
        diskCache.close()
    }

    companion object {
        /**
         * 500 × 1024 × 1024 = 524,288,000 bytes, the size the LRU cache trims its entries down to.
         */
        const val DISK_CACHE_SIZE = 500L * 1024 * 1024

        private const val DISK_CACHE_SUB_DIRECTORY = "dratelin_vimeo_cache"
        private const val APP_VERSION = 253
        private const val MAX_VALUE_COUNT = 1
    }
}
