package com.dratelin.data.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter

import at.grabner.circleprogress.CircleProgressView

import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.models.user.User
import com.github.abdularis.buttonprogress.DownloadButtonProgress
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.textfield.TextInputLayout

/**
 * Declared as an interface so each binding adapter is an instance method; data binding needs an
 * implementation supplied through a binding component.
 */
@Suppress("UNUSED", "UNUSED_PARAMETER")
@JvmSuppressWildcards
interface BindingAdapters {

    /**
     * Binding adapter for binding the enabled property using databinding in xml layout.
     *
     * @receiver The view that we will toggle it's enabled.
     * @param enabled The value of the enabled property.
     */
    @BindingAdapter("enabled")
    fun View.setBindingEnabled(enabled: Boolean)

    /**
     * Binding adapter for binding image url using data binding in xml layout.
     *
     * @receiver The image view that the image url will be populated.
     * @param url The url to populate.
     */
    @BindingAdapter("imageUrl")
    fun ImageView.setImageUrl(url: String?)

    /**
     * Binding adapter for binding image url using data binding in xml layout.
     *
     * @receiver The image view that the image url will be populated.
     * @param url The url to populate.
     * @param radius The radius that will be used in the rounded image view.
     */
    @BindingAdapter("roundedImageUrl", "radius")
    fun ImageView.setRoundedImageUrl(url: String?, radius: Int)

    /**
     * Binding adapter for binding video url using data binding in xml layout.
     *
     * @receiver The video view that the video url will be populated.
     * @param url The url to populate.
     */
    @BindingAdapter("videoUrl")
    fun PlayerView.setVideoUrl(url: String?)

    /**
     * Binding adapter for binding image url using data binding in xml layout.
     *
     * @receiver The image view that the image url will be populated.
     * @param url The url to populate.
     */
    @BindingAdapter("circleImageUrl")
    fun ImageView.setCircleImageUrl(url: String?)

    /**
     * Binding adapter for binding a circle image url with a border using data binding in xml layout.
     *
     * @receiver The image view that the image url will be populated.
     * @param url The image url to populate.
     * @param borderSize The size of the border.
     * @param borderColor The color of the border.
     */
    @BindingAdapter(value = [
        "circleBorderImageUrl",
        "borderSize",
        "borderColor"
    ], requireAll = false)
    /**
     * With requireAll false, any of the three attributes may be set alone, so missing values
     * arrive as null.
     */
    fun ImageView.setCircleBorderedImageUrl(
        url: String?,
        borderSize: Float?,
        borderColor: Int?
    )

    /**
     * Binding adapter for binding image url using data binding in xml layout.
     *
     * @receiver The image view that the image url will be populated.
     * @param url The url to populate.
     */
    @BindingAdapter("imageUrlWithDefaultProfilePLaceHolder")
    fun ImageView.setImageUrlWithDefaultProfilePlaceholder(url: String?)

    /**
     * Set the image resource to the image view.
     *
     * @receiver The image view that the image will be populated.
     * @param value The image resource.
     */
    @BindingAdapter("srcImage")
    fun ImageView.setImageViewSrcImage(value: Int)

    /**
     * Binding adapter for binding image url using data binding in xml layout.
     *
     * @receiver The image view that the image url will be populated.
     * @param url The url to populate.
     * @param backgroundResId The background resource.
     */
    @BindingAdapter("imageUrl", "backgroundResId")
    fun ImageView.setImageUrlWithBackground(url: String?, backgroundResId: Int?)

    /**
     * Set the drawable resource as a source image to the image view.
     *
     * @receiver The image-view that the image will be set to.
     * @param value The drawable resource.
     */
    @BindingAdapter("srcCompat")
    fun ImageView.setImageViewSrcCompat(value: Int)

    /**
     * Set the [Drawable] as a source image to the image view.
     *
     * @receiver The image-view that the image will be set to.
     * @param value The [Drawable] object.
     */
    @BindingAdapter("srcCompat")
    fun ImageView.setImageViewSrcCompat(value: Drawable?)

    /**
     * Set the image tint color of the image view to the [value].
     *
     * @receiver The image-view that the image tint color will be set to.
     * @param value The color value.
     */
    @BindingAdapter("tint")
    fun ImageView.setImageViewTint(value: Int)

    /**
     * Set the icon in button progress.
     * @receiver The download button progress.
     * @param drawable The icon.
     */
    @BindingAdapter("idleIconDrawable")
    fun DownloadButtonProgress.setIdleIconDrawable(drawable: Drawable?)

    /**
     * Set the styled text to the text view.
     *
     * @receiver The text view that styled text will be set to.
     * @param value The text value.
     */
    @BindingAdapter("htmlToText")
    fun TextView.setHtmlText(value: String?)

    /**
     * Concatenate the text from [textLeft] and [textRight].
     *
     * @receiver The text view that the concatenated text will be set to.
     * @param textLeft String that will be placed to the left.
     * @param textRight String that will be placed to the right.
     */
    @BindingAdapter("android:textLeft", "android:textRight")
    fun TextView.setConcatenateText(textLeft: String?, textRight: String?)

    /**
     * Set the constrain guide percentage to the guideline.
     *
     * @receiver The guideline that the constrain guide percentage will be applied to.
     * @param percent The percentage value.
     */
    @BindingAdapter("layout_constraintGuide_percent")
    fun Guideline.setLayoutConstraintGuidePercent(percent: Float)

    /**
     * Sets the current value of the circle progress view.
     * @receiver The circle progress view.
     * @param value The value.
     */
    @BindingAdapter("cpv_value")
    fun CircleProgressView.setCircleProgressValue(value: Int)

    /**
     * Set Font for TextView
     * @receiver TextView that the font will applied on
     * @param fontFamily Font for TextView
     */
    @BindingAdapter("fontFamily")
    fun TextView.setFontFamily(fontFamily: Int)

    /**
     * Set Error for TextInputLayout
     * @receiver TextInputLayout to set the error to.
     * @param error The value of error.
     */
    @BindingAdapter("error")
    fun TextInputLayout.setBindingError(error: String?)

    /**
     * Sets the visibility of the view.
     * @receiver the view to set the visibility.
     * @param value the value.
     */
    @BindingAdapter("android:visibility")
    fun View.setVisibility(value: Boolean)

    /**
     * Binding adapter for flipping the x position of the view using databinding in xml layout.
     *
     * @receiver The view that we will flip.
     * @param value The value of the flipping property.
     */
    @BindingAdapter("flipXonArabicLanguage")
    fun View.flipXonArabicLanguage(value: Boolean)

    /**
     * Set the color for the vector drawable image view.
     *
     * @receiver The image view that the vector drawable will be populated.
     * @param backgroundResId The vector drawable resource.
     * @param pathName The path name to change color.
     * @param pathColor The path color.
     */
    @BindingAdapter("backgroundResId", "pathName", "pathColor")
    fun ImageView.setImageViewVectorColor(
        backgroundResId: Int,
        pathName: String?,
        pathColor: String?
    )

    /**
     * Sets the item click listener of the auto complete text view.
     */
    @BindingAdapter("android:OnItemClick")
    fun AutoCompleteTextView.setListener(listener: AdapterView.OnItemClickListener?)

    /**
     * Sets the name of the [user] according to the current language.
     */
    @BindingAdapter("languageDependentName")
    fun TextView.setNameBasedOnLanguage(user: User?)

    /**
     * Sets the text with its first letter capitalized.
     */
    @BindingAdapter("textWithFirstCapitalLetter")
    fun TextView.setTextWithCapitalFirstCharacter(value: String?)

    /**
     * Sets a rounded cover image according to the attachment type.
     */
    @BindingAdapter("roundedCoverUrl", "type", "radius")
    fun ImageView.setRoundedCoverUrl(
        url: String?,
        digitalLibraryTypes: AttachmentTypes?,
        radius: Int
    )

    /**
     * Sets the digital library attachment image according to its type.
     */
    @BindingAdapter("imageUrl", "type", "backgroundResId")
    fun ImageView.setDigitalLibraryAttachment(
        url: String?,
        digitalLibraryTypes: AttachmentTypes?,
        backgroundResId: Int?
    )

    /**
     * Binding adapter for setting state in download button progress.
     * @receiver view to set the [state].
     * @param state to set in the view.
     */
    @BindingAdapter("state")
    fun DownloadButtonProgress.setState(state: Int)

    /**
     * Binding adapter for setting color in circle progress view.
     * @receiver view to set the [value].
     * @param value to set in the view.
     */
    @BindingAdapter("cpv_barColor")
    fun CircleProgressView.setCircleProgressColor(value: Int)

    /**
     * Sets the badge of the [attachment].
     */
    @BindingAdapter("badge")
    fun ImageView.setBadge(attachment: Attachment?)

    /**
     * Binding adapter for setting badge visibility according to the [contentType].
     * @receiver view to set the visibility to.
     * @param contentType to set the visibility.
     */
    @BindingAdapter("badgeVisibility")
    fun ImageView.setBadgeVisibility(contentType: AttachmentTypes?)
}
