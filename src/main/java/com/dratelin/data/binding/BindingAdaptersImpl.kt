/*
 * Implements view-binding helpers as member extension functions, each pushing values from a layout
 * binding into an Android view or third-party widget. Most image helpers build a Glide request
 * from a url, add a placeholder or transformation, and load it into the ImageView. Video
 * attachments take a different path: a thumbnail is looked up in ThumbnailMapper.hashMap keyed by
 * url. On a miss it is produced inside a liveData block on Dispatchers.IO, stored back in that map
 * and then loaded through Glide. Both video helpers share that map, and the remaining helpers set
 * text, visibility, progress and player state directly on the view.
 */
package com.dratelin.data.binding

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ImageView.ScaleType.CENTER_CROP
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import at.grabner.circleprogress.CircleProgressView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.dratelin.data.R
import com.dratelin.data.ThumbnailMapper
import com.dratelin.data.dpToPx
import com.dratelin.data.extensions.createBitmapWithBorder
import com.dratelin.data.extensions.getVideoThumbnail
import com.dratelin.data.extensions.toVideoThumbnail
import com.dratelin.data.glide.GlideApp
import com.dratelin.data.glide.vimeo.Vimeo
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.models.digitallibrary.AttachmentTypes.AUDIO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.CODE
import com.dratelin.data.models.digitallibrary.AttachmentTypes.DOCUMENT
import com.dratelin.data.models.digitallibrary.AttachmentTypes.EXTERNAL_RESOURCES
import com.dratelin.data.models.digitallibrary.AttachmentTypes.FLASH
import com.dratelin.data.models.digitallibrary.AttachmentTypes.GAME
import com.dratelin.data.models.digitallibrary.AttachmentTypes.IMAGE
import com.dratelin.data.models.digitallibrary.AttachmentTypes.PDF
import com.dratelin.data.models.digitallibrary.AttachmentTypes.PROGRAM
import com.dratelin.data.models.digitallibrary.AttachmentTypes.SHOW
import com.dratelin.data.models.digitallibrary.AttachmentTypes.UNKNOWN
import com.dratelin.data.models.digitallibrary.AttachmentTypes.VIDEO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.VIMEO
import com.dratelin.data.models.digitallibrary.AttachmentTypes.WEBSITE
import com.dratelin.data.models.digitallibrary.AttachmentTypes.YOUTUBE
import com.dratelin.data.models.user.User
import com.dratelin.data.utils.toColorResource
import com.dratelin.data.utils.toDrawableResource
import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat
import com.github.abdularis.buttonprogress.DownloadButtonProgress
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import java.util.Locale

/**
 * Each override is an extension on a view type, so inside a body `this` is the target view and
 * `context` is that view's context.
 */
class BindingAdaptersImpl : BindingAdapters {

    override fun ImageView.setImageUrl(
        url: String?,
    ) {
        GlideApp.with(this)
            .load(url)
            .into(this)
    }

    /**
     * The placeholder shows only while the request is pending. Any failure behaviour comes from
     * Glide's defaults, since no error drawable is set here.
     */
    override fun ImageView.setImageUrlWithDefaultProfilePlaceholder(
        url: String?,
    ) {

        GlideApp.with(this)
            .load(url)
            .placeholder(R.drawable.ic_default_user_avatar)
            .into(this)
    }

    override fun ImageView.setImageUrlWithBackground(url: String?, @DrawableRes backgroundResId: Int?) {
        // A null resource id leaves whatever background the view already has.
        if (backgroundResId != null) {
            setBackgroundResource(backgroundResId)
        }
        GlideApp.with(this)
            .load(url)
            .into(this)
    }

    override fun ImageView.setCircleImageUrl(
        url: String?,
    ) {
        GlideApp.with(this)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(this)
    }

    override fun ImageView.setRoundedImageUrl(
        url: String?,
        @Px radius: Int,
    ) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped edges that
        // are actually shown. The radius is passed through dpToPx before Glide gets it.
        GlideApp.with(this)
            .load(url)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(radius.dpToPx(context).toInt())),
            )
            .into(this)
    }

    override fun ImageView.setCircleBorderedImageUrl(
        url: String?,
        borderSize: Float?,
        borderColor: Int?,
    ) {
        // A null borderSize falls back to 4f, and a null borderColor falls back to the colour
        // resource looked up by the name colorLightGreen.
        val defaultWidth = 4f
        val width = borderSize ?: defaultWidth
        val color = borderColor ?: ContextCompat.getColor(
            context,
            "colorLightGreen".toColorResource(context),
        )

        // Loads as a Bitmap rather than a Drawable so the custom target can draw a border onto the
        // raw pixels before wrapping them.
        GlideApp.with(context)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(object : BitmapImageViewTarget(this) {
                override fun setResource(resource: Bitmap?) {
                    // A border is added only when width is above zero, so passing 0f gives a plain
                    // circular image. A null resource yields a null drawable, which clears the
                    // view.
                    val drawable = resource?.let {
                        RoundedBitmapDrawableFactory.create(
                            this@setCircleBorderedImageUrl.resources,
                            if (width > 0) it.createBitmapWithBorder(width, color) else it,
                        ).apply {
                            // Glide has already circle-cropped the bitmap, and isCircular also
                            // clips the bordered bitmap into a circle.
                            isCircular = true
                        }
                    }

                    this@setCircleBorderedImageUrl.setImageDrawable(drawable)
                }
            })
    }

    /**
     * Animates from the current value to the new one over PROGRESS_ANIMATION_DURATION, 2000 ms.
     */
    override fun CircleProgressView.setCircleProgressValue(
        value: Int,
    ) =
        setValueAnimated(value.toFloat(), PROGRESS_ANIMATION_DURATION)

    override fun CircleProgressView.setCircleProgressColor(
        value: Int,
    ) {
        setBarColor(value)
    }

    @Suppress("ReturnCount")
    override fun ImageView.setImageViewTint(
        value: Int,
    ) = setColorFilter(
        value,
    )

    override fun ImageView.setImageViewSrcCompat(value: Int) =
        setImageResource(value)

    override fun ImageView.setImageViewSrcCompat(value: Drawable?) =
        setImageDrawable(value)

    /**
     * Sets the background resource, not the image source, so any drawable already loaded into the
     * view stays on top.
     */
    override fun ImageView.setImageViewSrcImage(value: Int) {
        setBackgroundResource(value)
    }

    override fun ImageView.setImageViewVectorColor(
        @DrawableRes backgroundResId: Int,
        pathName: String?,
        pathColor: String?,
    ) {
        // The finder is built from backgroundResId and this view even when pathColor is null.
        val vector = VectorChildFinder(context, backgroundResId, this)
        // Nothing is recoloured when pathColor is null. Otherwise it must be a string that
        // Color.parseColor accepts, such as "#FF0000", or parsing throws.
        pathColor?.let {
            val path: VectorDrawableCompat.VFullPath = vector.findPathByName(pathName)
            path.fillColor = Color.parseColor(it)
        }
    }

    override fun ImageView.setDigitalLibraryAttachment(
        url: String?,
        digitalLibraryTypes: AttachmentTypes?,
        @DrawableRes backgroundResId: Int?,
    ) {

        // Forced for every attachment type, so thumbnails fill the view and are cropped rather
        // than letterboxed.
        scaleType = CENTER_CROP

        // A null url also enters this branch, because null?.contains gives null and null != true
        // is true. A video url containing "png" is treated as an image url and goes to the final
        // branch.
        if (digitalLibraryTypes == VIDEO && url?.contains("png") != true) {
            try {
                when {
                    // Null urls are looked up under the empty-string key, so all null urls share
                    // one cache slot.
                    ThumbnailMapper.hashMap[url ?: ""] != null -> {
                        // The cached value is read again and safely cast. A non-Bitmap entry
                        // becomes a null model, so only the placeholder shows.
                        val thumbnail: Bitmap? = if (url.isNullOrEmpty()) null
                        else ThumbnailMapper.hashMap[url] as? Bitmap
                        GlideApp.with(context.applicationContext)
                            .load(thumbnail)
                            .placeholder(backgroundResId ?: BackgroundColor.GRAY.resId)
                            .into(this)
                    }

                    else -> {
                        // The thumbnail is produced on Dispatchers.IO. observeForever has no
                        // lifecycle owner, so the observer removes itself once the thumbnail
                        // arrives.
                        val thumbnailData = liveData(Dispatchers.IO) {
                            // The cache is checked again inside the coroutine because another bind
                            // may have filled it between the first check and this block running. A
                            // hit there uses getVideoThumbnail, and a miss uses toVideoThumbnail.
                            val thumbnail = when {
                                ThumbnailMapper.hashMap[url ?: ""] == null -> {
                                    try {
                                        // maybe exception occurs when a loading video with broken path
                                        url?.toVideoThumbnail()
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                                else -> url?.getVideoThumbnail()
                            }
                            // Exactly one value is emitted, possibly null, so the observer below
                            // fires once.
                            emit(thumbnail)
                        }
                        thumbnailData.observeForever(object : Observer<Any?> {
                            override fun onChanged(bitmap: Any?) {
                                // Removing itself on the first value keeps the observer from
                                // holding this view after the thumbnail has been delivered.
                                thumbnailData.removeObserver(this)
                                val thumbnail = bitmap as? Bitmap
                                // A null thumbnail is stored too, but it still reads as a miss at
                                // the cache check, so the next bind generates it again.
                                ThumbnailMapper.hashMap
                                    .put(url ?: "", thumbnail)
                                // The application context is used here, so the request is not tied
                                // to the lifecycle of the view's activity.
                                GlideApp.with(context.applicationContext)
                                    .load(thumbnail)
                                    .placeholder(backgroundResId ?: BackgroundColor.GRAY.resId)
                                    .into(this@setDigitalLibraryAttachment)
                            }
                        })
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else if (digitalLibraryTypes == VIMEO && url?.contains("vimeo") == true) {
            GlideApp.with(context.applicationContext)
                .load(Vimeo(url = url.trim()))
                .placeholder(backgroundResId ?: BackgroundColor.GRAY.resId)
                .into(this)
        } else {
            GlideApp.with(context.applicationContext)
                .load(url)
                .placeholder(backgroundResId ?: BackgroundColor.GRAY.resId)
                .into(this)
        }
    }

    override fun ImageView.setRoundedCoverUrl(
        url: String?,
        digitalLibraryTypes: AttachmentTypes?,
        @Px radius: Int,
    ) {

        // One set of options is shared by every path in this method, so cached, generated and
        // direct images all get the same crop and corner radius. No error drawable is set.
        val requestOptions = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(radius.dpToPx(context).toInt()))
            .error(null)

        scaleType = CENTER_CROP

        // Non-video types, and video urls containing "png", load the url directly.
        if (digitalLibraryTypes == VIDEO && url?.contains("png") != true) {
            try {
                when {
                    // A cache hit is cast with as, so an entry that is not a Bitmap throws. The
                    // surrounding catch logs that exception, and nothing is loaded.
                    ThumbnailMapper.hashMap[url ?: ""] != null -> {
                        GlideApp.with(this)
                            .load(ThumbnailMapper.hashMap[url ?: ""] as Bitmap)
                            .apply(requestOptions)
                            .into(this)
                    }
                    else -> {
                        // Same cache-or-generate flow as setDigitalLibraryAttachment, but
                        // THUMBNAIL is passed to the thumbnail extension functions.
                        liveData(Dispatchers.IO) {
                            val thumbnail = when {
                                ThumbnailMapper.hashMap[url ?: ""] == null -> {
                                    try {
                                        // maybe exception occurs when a loading video with broken path
                                        url?.toVideoThumbnail(THUMBNAIL)
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                                else -> url?.getVideoThumbnail(THUMBNAIL)
                            }
                            emit(thumbnail)
                        }.observeForever { bitmap: Bitmap? ->
                            if (bitmap != null) {
                                ThumbnailMapper.hashMap[url ?: ""] = bitmap

                                // Uses `this` (the view) as the Glide scope, unlike
                                // setDigitalLibraryAttachment, which uses the application context.
                                GlideApp.with(this)
                                    .load(bitmap)
                                    .apply(requestOptions)
                                    .into(this)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            GlideApp.with(this)
                .load(url)
                .apply(requestOptions)
                .into(this)
        }
    }

    override fun ImageView.setBadge(attachment: Attachment?) {
        // A null attachment or a type not listed here, such as VIDEO or YOUTUBE, maps to null and
        // hides the badge.
        val badge = when (attachment?.contentType) {
            WEBSITE -> "ic_website"

            DOCUMENT, PDF -> "ic_doc"

            SHOW -> "ic_presentation"

            GAME -> "ic_game"

            FLASH -> "ic_flash"

            IMAGE -> "ic_image"

            AUDIO -> "ic_headset"

            PROGRAM -> "ic_program"

            CODE -> "ic_code"

            UNKNOWN -> "ic_material"

            else -> null
        }
        // An attachmentType of "bgame", in any letter case, overrides the content-type mapping and
        // always shows the game icon.
        val realBadge = if (attachment?.attachmentType?.equals("bgame", true) == true) {
            "ic_game"
        } else {
            badge
        }

        if (realBadge == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // The icon name is turned into a resource id by name. For example, PDF resolves to the
            // ic_doc drawable.
            GlideApp.with(this)
                .load(realBadge.toDrawableResource(context))
                .into(this)
        }
    }

    override fun ImageView.setBadgeVisibility(contentType: AttachmentTypes?) {
        // This check works the other way from setBadge: the listed types hide the view. Any other
        // type, including DOCUMENT, PDF, SHOW and a null type, makes it visible.
        when (contentType) {
            WEBSITE, VIDEO, VIMEO, YOUTUBE, EXTERNAL_RESOURCES, GAME, FLASH, IMAGE, AUDIO, PROGRAM, CODE, UNKNOWN -> {
                visibility = View.GONE
            }

            else -> {
                visibility = View.VISIBLE
            }
        }
    }

    override fun View.setBindingEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun DownloadButtonProgress.setIdleIconDrawable(drawable: Drawable?) {
        setIdleIcon(drawable)
    }

    @Suppress("SpreadOperator")
    override fun DownloadButtonProgress.setState(state: Int) {
        // Maps 1 to idle, 2 to indeterminate, 3 to determinate and 4 to finished. Any other value
        // leaves the button's state unchanged.
        when (state) {
            1 -> setIdle()
            2 -> setIndeterminate()
            3 -> setDeterminate()
            4 -> setFinish()
        }
    }

    /**
     * Passing null clears the error shown by the layout.
     */
    override fun TextInputLayout.setBindingError(error: String?) {
        this.error = error
    }

    override fun PlayerView.setVideoUrl(url: String?) {
        // Each call releases the player the view already holds before building a new one.
        this.player?.release()
        this.player = null
        // A null url leaves the view with no player at all, since the old one was already
        // released.
        if (url == null) return
        setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        // DefaultTrackSelector is used as the track selector, despite the variable's name.
        val bandwidthMeter: TrackSelector = DefaultTrackSelector(context)
        val loadControl: LoadControl = DefaultLoadControl()
        val rendererFactory: RenderersFactory = DefaultRenderersFactory(context)
        // The renderers factory, track selector and load control are all default instances built
        // from this view's context.
        val player: SimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, rendererFactory, bandwidthMeter, loadControl)
        // The user agent sent with media requests is built from the app_name string.
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
        // The url is parsed into a Uri and read through an extractor media source, so it must
        // point at a container format that DefaultExtractorsFactory can parse.
        player.prepare(
            ExtractorMediaSource.Factory(
                DefaultDataSourceFactory(context, userAgent),
            )
                .setExtractorsFactory(DefaultExtractorsFactory())
                .createMediaSource(Uri.parse(url)),
        )
        // The false argument means the player does not manage audio focus itself.
        player.setAudioAttributes(AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build(), false)
        player.run {
            // The player is attached to the view only after it is prepared, so the next call to
            // this method can find and release it.
            this@setVideoUrl.player = player
        }
    }

    override fun TextView.setFontFamily(fontFamily: Int) {
        // Throws if fontFamily is not a valid font resource id.
        typeface = ResourcesCompat.getFont(context, fontFamily)
    }

    override fun TextView.setHtmlText(value: String?) {
        // A null value goes through toString, so it is shown as the literal text "null".
        text = HtmlCompat.fromHtml(value.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun TextView.setNameBasedOnLanguage(user: User?) {
        // For English or French, and for other languages when nameAr is blank, the first name is
        // shown. Otherwise the Arabic name is shown.
        val name = if (context.resources.configuration.locale.language == "en" ||
            context.resources.configuration.locale.language == "fr"
        ) {
            // Names longer than 15 characters are trimmed and cut to their first 13. For example,
            // a 16-character first name shows its first 13 characters, and a 15-character name is
            // shown whole.
            if (user?.firstName?.length ?: 0 > 15) user?.firstName?.trim().toString().substring(0, 13) else user?.firstName
        } else if (user?.nameAr.isNullOrBlank()) {
            if (user?.firstName?.length ?: 0 > 15) user?.firstName?.trim().toString().substring(0, 13) else user?.firstName
        } else if (user?.nameAr?.length ?: 0 > 15) {
            // Same 15/13 rule as for first names, applied to nameAr.
            user?.nameAr?.trim().toString().substring(0, 13)
        } else {
            user?.nameAr
        }

        text = name
    }

    override fun View.setVisibility(value: Boolean) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun TextView.setConcatenateText(textLeft: String?, textRight: String?) {
        // Joined with one space. A null side is rendered as "null", so null and "Smith" give "null
        // Smith".
        text = "$textLeft $textRight"
    }

    override fun AutoCompleteTextView.setListener(listener: AdapterView.OnItemClickListener?) {
        // The wrapper is installed even when listener is null, in which case item clicks are
        // ignored.
        setOnItemClickListener { parent, itemView, position, rowId ->
            listener?.onItemClick(parent, itemView, position, rowId)
        }
    }

    override fun TextView.setTextWithCapitalFirstCharacter(value: String?) {
        text = if (value.isNullOrEmpty()) {
            value
        } else {
            // Only the first character is uppercased and the rest is kept as given. For example,
            // "hello wORLD" becomes "Hello wORLD".
            value.toCharArray()[0].uppercaseChar().toString() + value.substring(1)
        }
    }

    override fun View.flipXonArabicLanguage(value: Boolean) {
        if (value) {
            // Reads the default Locale, not the view's configuration locale used in
            // setNameBasedOnLanguage. A false value, or a non-Arabic locale, never resets a scaleX
            // that was already flipped.
            scaleX = if (Locale.getDefault().language == "ar") -1f else scaleX
        }
    }

    override fun Guideline.setLayoutConstraintGuidePercent(percent: Float) {
        // The cast assumes the Guideline sits inside a ConstraintLayout. Otherwise it throws
        // ClassCastException.
        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = percent
        // Reassigning the params requests a new layout, so the guideline moves to the new percent.
        this.layoutParams = layoutParams
    }

    private companion object {
        private const val PROGRESS_ANIMATION_DURATION = 2000L
        private const val ATTACHMENT_MEDIA_RADIUS = 4
        /**
         * Passed as the argument to both thumbnail extension functions in setRoundedCoverUrl.
         */
        private const val THUMBNAIL = 0.1f
    }
}
