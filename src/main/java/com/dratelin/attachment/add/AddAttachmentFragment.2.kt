package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty

/**
 * Fragment for adding an attachment. It also receives date and time picker results through the two
 * listener interfaces, so editTextDate and editTextTime are expected to be filled from pickers
 * rather than typed.
 */
@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Views
     */
    private var linearLayoutParent: LinearLayout? = null
    /**
     * Two progress bars are kept apart. This one covers the whole screen and progressBarUpload
     * covers the upload action, so showing one should not toggle the other.
     */
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var buttonUpload: Button?=null
    private var progressBarUpload: ProgressBar? = null
    /**
     * Saripaar reads these annotations on the fields. A field still null when validation runs has
     * nothing to check, so findViews must have bound the EditText first. The message is a resource
     * key name, not display text; BaseValidationFragment is expected to resolve it.
     */
    @NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null
    @NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null
    /**
     * Date and time are required like title and description. Their values come from the picker
     * callbacks, so clearing these fields after a pick makes validation fail again.
     */
    @NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null
    @NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null
    /**
     * Lectures, students and the add-tag text carry no annotation. Saripaar never checks them, so
     * an empty value passes validation.
     */
    private var editTextLectures: EditText? = null
    private var editTextStudents: EditText?=null
    private var editTextAddTag: EditText? = null
    /**
     * Each service has a primary link field and four numbered extras, One to Four. They are
     * matched by suffix to the layoutYoutube* and layoutVimeo* wrappers below, so adding a slot
     * means adding both an EditText and its TextInputLayout.
     */
    private var editTextYoutubeLink: EditText? = null
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var editTextYoutubeLinkFour: EditText? = null
    private var editTextVimeoLink: EditText? = null
    private var editTextVimeoLinkOne: EditText? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var editTextVimeoLinkFour: EditText? = null
    private var editTextShareToLibrary:EditText? = null
    private var textViewAttachedImageName: TextView? = null
    private var textViewAttachedFileName: TextView? = null
    private var textViewAttachedFileNames: TextView? = null
    private var autoCompleteTextViewSharingLevel: AutoCompleteTextView? = null
    private var autoCompleteTextViewPreparations: AutoCompleteTextView? = null
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null
    private var checkBoxShareOnTimeline: CheckBox? = null
    /**
     * These are typed RadioButton, but findViews looks them up by "checkbox_" ids. The layout must
     * declare them as RadioButton, otherwise the lookup returns a wrong-typed view and the cast
     * fails at runtime.
     */
    private var radioButtonYoutube: RadioButton? = null
    private var radioButtonVimeo: RadioButton? = null
    private var radioButtonFile: RadioButton? = null
    private var chipGroupTags: ChipGroup? = null
    private var buttonAddTag: Button? = null
    private var layoutStudent: TextInputLayout? = null
    private var layoutLectures: TextInputLayout? = null
    private var layoutPreparations: TextInputLayout? = null
    private var layoutAttachFile: LinearLayout? = null
    private var layoutAttachImage: LinearLayout? = null
    private var layoutMaterialOne: LinearLayout? = null
    private var layoutMaterialTwo: LinearLayout? = null
    private var layoutMaterialThree: LinearLayout? = null
    private var layoutMaterialFour: LinearLayout? = null
    private var radioGroupVideoUrls: RadioGroup? = null
    private var layoutYoutube: TextInputLayout? = null
    private var layoutYoutubeOne: TextInputLayout? = null
    private var layoutYoutubeTwo: TextInputLayout? = null
    private var layoutYoutubeThree: TextInputLayout? = null
    private var layoutYoutubeFour: TextInputLayout? = null
    private var buttonAddYoutubeFiles: Button? = null
    private var layoutVimeo: TextInputLayout? = null
    private var layoutVimeoOne: TextInputLayout? = null
    private var layoutVimeoTwo: TextInputLayout? = null
    private var layoutVimeoThree: TextInputLayout? = null
    private var layoutVimeoFour: TextInputLayout? = null
    private var buttonAddVimeoFiles: Button? = null
    private var imageViewAttachCoverImage: ImageView? = null
    private var imageViewAttachFile: ImageView? = null
    /**
     * Typed Button despite the imageView prefix. The id it is bound to is
     * button_fragment_add_more_videos, so the layout element must be a Button.
     */
    private var imageViewAttachFiles: Button? = null
    /**
     * This is the TextInputLayout that wraps editTextShareToLibrary. Visibility changes should
     * target this wrapper, not the inner EditText.
     */
    private var sharingCustomLibrary :TextInputLayout? = null
    /**
     * There are four material slots. Each slot has a cover image picker, a file picker and a name
     * label for each, all matched by the One to Four suffix to layoutMaterialOne through
     * layoutMaterialFour.
     */
    private var imageViewAttachMaterialCoverImageOne :ImageView? = null
    private var imageViewAttachMaterialFileOne :ImageView? = null
    private var imageViewAttachMaterialCoverImageTwo :ImageView? = null
    private var imageViewAttachMaterialFileTwo :ImageView? = null
    private var imageViewAttachMaterialCoverImageThree :ImageView? = null
    private var imageViewAttachMaterialFileThree :ImageView? = null
    private var imageViewAttachMaterialCoverImageFour :ImageView? = null
    private var imageViewAttachMaterialFileFour :ImageView? = null
    private var textViewAttachedMaterialImageNameOne :TextView? = null
    private var textViewAttachedMaterialFileNameOne :TextView? = null
    private var textViewAttachedMaterialImageNameTwo :TextView? = null
    private var textViewAttachedMaterialFileNameTwo :TextView? = null
    private var textViewAttachedMaterialImageNameThree :TextView? = null
    private var textViewAttachedMaterialFileNameThree :TextView? = null
    private var textViewAttachedMaterialImageNameFour :TextView? = null
    private var textViewAttachedMaterialFileNameFour :TextView? = null



    /**
     * Binds every view field from the inflated layout. It relies on the fragment's view, so it
     * must run only after the view exists. If it runs before that, or after the view is destroyed,
     * view is null and every field stays or becomes null without any exception.
     */
    private fun findViews() {
        linearLayoutParent = view?.findViewById(R.id.linear_layout_fragment_add_attachment_parent)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_attachment)
        errorView = view?.findViewById(R.id.error_view_fragment_add_attachment)
        buttonUpload = view?.findViewById(R.id.button_fragment_add_attachment_upload)
        progressBarUpload = view?.findViewById(R.id.progress_bar_fragment_add_attachment_upload)
        editTextTitle = view?.findViewById(R.id.edit_text_fragment_add_attachment_title)
        editTextDescription = view?.findViewById(R.id.edit_text_fragment_add_attachment_description)
        editTextDate = view?.findViewById(R.id.edit_text_fragment_add_attachment_publish_date)
        editTextTime = view?.findViewById(R.id.edit_text_fragment_add_attachment_publish_time)
        editTextLectures = view?.findViewById(R.id.edit_text_fragment_add_attachment_lecture)
        editTextStudents = view?.findViewById(R.id.edit_text_fragment_add_attachment_student)
        editTextAddTag = view?.findViewById(R.id.edit_text_fragment_add_attachment_add_tag)
        editTextYoutubeLink = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link)
        editTextYoutubeLinkOne = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_1)
        editTextYoutubeLinkTwo = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_2)
        editTextYoutubeLinkThree = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_3)
        editTextYoutubeLinkFour = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_4)
        editTextVimeoLink = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link)
        editTextVimeoLinkOne = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_1)
        editTextVimeoLinkTwo = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_2)
        editTextVimeoLinkThree = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_3)
        editTextVimeoLinkFour = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_4)
        editTextShareToLibrary = view?.findViewById(R.id.edit_text_fragment_add_attachment_sharing_to_custom_library)
        // The single-file and multi-file name labels are separate views. textViewAttachedFileNames
        // pairs with the imageViewAttachFiles button, and textViewAttachedFileName pairs with
        // imageViewAttachFile.
        textViewAttachedImageName =
                view?.findViewById(R.id.text_view_fragment_add_attachment_image_name)
        textViewAttachedFileName =
                view?.findViewById(R.id.text_view_fragment_add_attachment_file_name)
        textViewAttachedFileNames =
                 view?.findViewById(R.id.text_view_fragment_add_attachment_file_names)
        autoCompleteTextViewSharingLevel =
                view?.findViewById(R.id.auto_complete_text_view_fragment_add_attachment_sharing_level)
        autoCompleteTextViewPreparations =
                view?.findViewById(R.id.auto_complete_text_view_fragment_add_attachment_preparations)
        checkBoxAllowDownload =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_allow_download)
        checkBoxAllowDownloadVideos =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_allow_download_videos)
        checkBoxShareOnTimeline =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_share_on_timeline)
        // The radio ids use the "checkbox_" prefix and the Vimeo one is spelled "viemo". They must
        // match the layout exactly, or the lookup returns null.
        radioButtonYoutube =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_youtube)
        radioButtonVimeo =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_viemo)
        radioButtonFile =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_local_file)
        chipGroupTags = view?.findViewById(R.id.chip_group_fragment_add_attachment_tags)
        imageViewAttachCoverImage =
                view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image)
        imageViewAttachFile = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_file)
        imageViewAttachFiles = view?.findViewById(R.id.button_fragment_add_more_videos)
        buttonAddTag = view?.findViewById(R.id.button_fragment_add_attachment_add_tag)
        layoutPreparations = view?.findViewById(R.id.layout_fragment_add_attachment_preparations)
        layoutLectures = view?.findViewById(R.id.layout_fragment_add_attachment_lecture)
        layoutStudent = view?.findViewById(R.id.layout_fragment_add_attachment_student)
        layoutAttachFile = view?.findViewById(R.id.layout_fragment_add_attachment_attach_file)
        layoutAttachImage = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image)
        radioGroupVideoUrls = view?.findViewById(R.id.radio_group_fragment_add_attachment_video_urls)
        layoutYoutube = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link)
        layoutYoutubeOne = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_1)
        layoutYoutubeTwo = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_2)
        layoutYoutubeThree = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_3)
        layoutYoutubeFour = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_4)
        buttonAddYoutubeFiles = view?.findViewById(R.id.button_fragment_add_youtube_links)
        layoutVimeo = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link)
        layoutVimeoOne = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_1)
        layoutVimeoTwo = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_2)
        layoutVimeoThree = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_3)
        layoutVimeoFour = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_4)
        buttonAddVimeoFiles = view?.findViewById(R.id.button_fragment_add_vimeo_links)
        // The layout id is text_input_layout_..._sharing_to_custom_library, while the field name
        // is sharingCustomLibrary. Search by the id when tracing this view.
        sharingCustomLibrary = view?.findViewById(R.id.text_input_layout_fragment_add_attachment_sharing_to_custom_library)
        layoutMaterialOne = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_1)
        layoutMaterialTwo = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_2)
        layoutMaterialThree = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_3)
        layoutMaterialFour = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_4)
        imageViewAttachMaterialCoverImageOne = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_1)
        // The "fmaterial" spelling in these ids is what the layout declares. Renaming it here
        // alone makes the lookup return null.
        imageViewAttachMaterialFileOne = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_1)
        textViewAttachedMaterialImageNameOne = view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_1)
        textViewAttachedMaterialFileNameOne = view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_1)
        imageViewAttachMaterialCoverImageTwo = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_2)
        imageViewAttachMaterialFileTwo = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_2)
        textViewAttachedMaterialImageNameTwo = view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_2)
        textViewAttachedMaterialFileNameTwo = view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_2)
        imageViewAttachMaterialCoverImageThree = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_3)
        imageViewAttachMaterialFileThree = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_3)
        textViewAttachedMaterialImageNameThree = view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_3)
        textViewAttachedMaterialFileNameThree = view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_3)
        imageViewAttachMaterialCoverImageFour = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_4)
        imageViewAttachMaterialFileFour = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_4)
        textViewAttachedMaterialImageNameFour = view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_4)
        textViewAttachedMaterialFileNameFour = view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_4)
    }

}
