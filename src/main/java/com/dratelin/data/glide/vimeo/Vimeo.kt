package com.dratelin.data.glide.vimeo

/**
 * Glide model of a Vimeo video: loading it shows the video's thumbnail, found through
 * [VimeoThumbnailUrlLoader].
 *
 * @property url the Vimeo video url, e.g. "https://vimeo.com/76979871".
 */
data class Vimeo(val url: String)
