/*
 * Shows the user's personal profile and lets them edit address, bio, email, phone, city and
 * profile picture. After the view is created, views are looked up and listeners attached, and the
 * view model's user LiveData is bound into the data-binding layout. Submitting checks the fields,
 * then observes the LiveData returned by updateProfile and sends Loading, Success and Error to
 * separate handlers; Success calls getRemoteUser to reload. The chosen city arrives through the
 * AddCountryCity callback from a bottom sheet and is held in fields until submit. A picked image
 * comes back through onActivityResult and is uploaded; on success it is shown with Glide and its
 * path is broadcast.
 */
package com.dratelin.profile.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.dratelin.core.Activities
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.core.intentTo
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.glide.GlideApp
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.profile.AddCountryCity
import com.dratelin.profile.R
import com.dratelin.profile.databinding.FragmentPersonalBinding
import com.dratelin.profile.personal.addcity.AddCountryCityBottomSheet
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile

import javax.inject.Inject

@Suppress("MagicNumber")
class PersonalFragment : BaseBindingFragment(), AddCountryCity {

    /**
     * Must be set before onCreate runs, because onCreate registers it as a lifecycle observer.
     */
    @Inject
    lateinit var viewModel: PersonalViewModel

    @Inject
    lateinit var prefs: Prefs

    override val layoutId: Int
        get() = R.layout.fragment_personal

    /**
     * View references are filled by findViews and used only through safe calls, so a call made
     * while one is null does nothing.
     */
    private var editTextAddress: EditText? = null
    private var editTextEmail: EditText? = null
    private var editTextBio: EditText? = null
    private var editTextPhone: EditText? = null
    private var editTextCity: EditText? = null
    private var textLayoutCity: TextInputLayout? = null
    private var submit: AppCompatButton? = null
    private var publicProfileButton: AppCompatButton? = null
    private var scoreTextView: AppCompatTextView? = null
    private var imageViewUserProfileImage: AppCompatImageView? = null
    private var progressBar: ProgressBar? = null

    /**
     * These stay empty until the bottom sheet reports a choice, and updateProfile receives them as
     * they are, so submitting without picking a city sends empty ids.
     */
    private var countryId: String = ""
    private var cityId: String = ""
    private var cityName: String = ""

    /**
     * The last picked image is kept after the upload starts, because the success handler and the
     * broadcast read its path later.
     */
    private var userProfileImagePick: MediaFile? = null

    companion object {
        /**
         * Compared with the text length, so every character counts: "+12 345" has 7 characters and
         * passes.
         */
        private const val MIN_PHONE_NUMBER_DIGITS = 7
        /**
         * Prefs flags are compared as strings, and exactly "0" disables the field; any other value
         * leaves it editable and shows an edit icon.
         */
        private const val NOT_ALLOWED = "0"
        /**
         * Matches the picker's result in onActivityResult to this request.
         */
        private const val ATTACH_USER_IMAGE_REQUEST_CODE = 101
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews must run before the two listener setups, or their safe calls find null views
        // and attach nothing.
        findViews()
        initListener()
        initAllowedListener()

        // Each new user value rebinds the layout's user variable; the binding receiver may be
        // null, hence this?.
        viewModel.user.observe(this) { newUser ->
            bind<FragmentPersonalBinding> {
                this?.user = newUser
            }
        }
        handleParentCases()
        handleAdminCase()
    }

    private fun initAllowedListener() {
        // The icon goes at the end when the language pref equals the checked code and at the start
        // otherwise.
        if (prefs.studentsChangePhoneNumber == NOT_ALLOWED)
            editTextPhone?.isEnabled = false
        else {
            if (prefs.language == "en") {
                editTextPhone?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_edit), null)
            } else {
                editTextPhone?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_edit), null, null, null)
            }
        }
        if (prefs.studentsChangeEmail == NOT_ALLOWED)
            editTextEmail?.isEnabled = false
        else {
            if (prefs.language == "eng") {
                editTextEmail?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_edit), null)
            } else {
                editTextEmail?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_edit), null, null, null)
            }
        }
    }

    private fun initListener() {
        editTextCity?.setOnClickListener{
            // Passes this fragment as the AddCountryCity listener so the sheet can call
            // countryCitySubmitted; the field and its layout open the same sheet.
            val bottomSheetDialogFragment = AddCountryCityBottomSheet(this)
            bottomSheetDialogFragment.show(fragmentManager!!,"")

        }
        textLayoutCity?.setOnClickListener {
            val bottomSheetDialogFragment = AddCountryCityBottomSheet(this)
            bottomSheetDialogFragment.show(fragmentManager!!,"")
        }
        submit?.setOnClickListener {

            // Kotlin's infix and evaluates both sides, so validatePhone always runs. A 5-character
            // phone with an empty bio shows the phone toast and then the general validation toast.
            if (validatePhone() and validateOthers()) {
                val data = viewModel.updateProfile(
                    countryId,
                    editTextAddress?.text.toString(),
                    cityId,
                    editTextBio?.text.toString(),
                    editTextEmail?.text.toString(),
                    editTextPhone?.text.toString()
                )
                // Each valid click observes a new LiveData, with the fragment as the owner.
                data.observe(this) { resource ->
                    handleResource(resource)
                }
            } else {
                Toast.makeText(context, getString(R.string.err_personal_validation), Toast.LENGTH_SHORT).show()
            }
        }
        publicProfileButton?.setOnClickListener {
            val intent = intentTo(this, Activities.PublicProfile).apply {
                // The public profile screen gets the view model's userId under the "userId" key.
                putExtra("userId", viewModel.userId)
            }
            startActivity(intent)
        }
        imageViewUserProfileImage?.setOnClickListener {
            // The picker is set to images only, with camera capture, a single choice, zero-size
            // files skipped and its own permission check.
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra(
                FilePickerActivity.CONFIGS, Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(false)
                    .setShowImages(true)
                    .setShowAudios(false)
                    .setShowVideos(false)
                    .enableImageCapture(true)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .build()
            )
            startActivityForResult(intent,ATTACH_USER_IMAGE_REQUEST_CODE)
        }
    }

    /**
     * Address and bio must both be non-empty; email is not checked here.
     */
    private fun validateOthers(): Boolean {
        return editTextAddress?.text.toString().isNotEmpty() &&
            editTextBio?.text.toString().isNotEmpty()
    }

    private fun validatePhone(): Boolean {
        return if (editTextPhone?.text.toString().length >= MIN_PHONE_NUMBER_DIGITS) {
            true
        } else {
            Toast.makeText(context, getString(R.string.err_phone_number), Toast.LENGTH_SHORT).show()
            false
        }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // Loading with show true disables submit so it can't be sent twice while the request runs;
        // show false enables it again.
        submit?.isEnabled = !resource.show
    }

    private fun handleSuccessResource() {
        Toast.makeText(
            context,
            getString(R.string.personal_edited_successfully),
            Toast.LENGTH_SHORT
        ).show()
        // Reloads the user so the user observer rebinds the form with the server's values.
        viewModel.getRemoteUser()
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // Both the error's resourceMessage and its plain message go to getStringOrElse; with no
        // context the message is null.
        val message = context?.getStringOrElse(resource.error.resourceMessage, resource.error.message)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun findViews() {
        editTextAddress = view?.findViewById(R.id.personal_fragment_edit_text_address)
        editTextEmail = view?.findViewById(R.id.personal_fragment_edit_text_email)
        editTextBio = view?.findViewById(R.id.personal_fragment_edit_text_about_me)
        editTextPhone = view?.findViewById(R.id.personal_fragment_edit_text_phone)
        editTextCity = view?.findViewById(R.id.personal_fragment_edit_text_city)
        textLayoutCity = view?.findViewById(R.id.text_input_layout_bottom_sheet_city)
        submit = view?.findViewById(R.id.button_profile_submit)
        publicProfileButton = view?.findViewById(R.id.public_profile_button)
        scoreTextView = view?.findViewById(R.id.personal_fragment_score)
        imageViewUserProfileImage = view?.findViewById(R.id.personal_fragment_image)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_profile_user_image)
    }

    /**
     * The bottom sheet calls this. The ids are stored for the next submit and the name is shown.
     * SpannableStringBuilder is used because the text property takes an Editable.
     */
    override fun countryCitySubmitted(countryId: String, cityId: String, cityName: String) {
        this.countryId = countryId
        this.cityId = cityId
        this.cityName = cityName
        editTextCity?.text = SpannableStringBuilder(cityName)
    }

    /**
     * Drops the form view references before the base class tears down the view.
     */
    override fun onDestroyView() {
        editTextAddress = null
        editTextEmail = null
        editTextBio = null
        editTextPhone = null
        editTextCity = null
        textLayoutCity = null
        submit = null
        super.onDestroyView()
    }

    private fun handleParentCases(){
        // Guardians and admins don't see the score; every other role keeps it visible.
        if (prefs.userRole == UserRole.GUARDIAN)
            scoreTextView?.visibility = View.GONE
    }
    private fun handleAdminCase(){
        if (prefs.userRole == UserRole.ADMIN)
            scoreTextView?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for this request code, with RESULT_OK and data, is handled; a cancelled
        // pick leaves the previous image in place.
        if (requestCode == ATTACH_USER_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val mediaFiles = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
            // With single choice the list holds at most one file. An empty or missing list sets
            // the pick to null and starts no upload.
            userProfileImagePick = mediaFiles?.firstOrNull()
            if (!mediaFiles.isNullOrEmpty()) {
                requestChangeUserProfilePicture(userProfileImagePick)
            }
        }
    }

    private fun requestChangeUserProfilePicture(userProfileImage: MediaFile?) {
        // Path and MIME type are read from the stored pick and become empty strings if either is
        // absent.
        val data = viewModel.changeUserProfilePicture(
            userProfileImagePick?.path.orEmpty(),
            userProfileImagePick?.mimeType.orEmpty()
        )
        data.observe(this) { resource ->
            handleChangeProfileImageResource(resource)
        }
    }

    private fun handleChangeProfileImageResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleChangeProfileImageLoadingResource(resource)
            is Resource.Success -> handleChangeProfileImageSuccessResource()
            is Resource.Error<*> -> handleChangeProfileImageErrorResource(resource)
        }
    }

    private fun handleChangeProfileImageLoadingResource(resource: Resource.Loading) {
        // The progress bar over the image shows for as long as the upload reports loading.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleChangeProfileImageSuccessResource() {
        imageViewUserProfileImage?.let {
            // Runs only after the server accepts the upload. It shows the local file cropped to a
            // circle, with no new download.
            GlideApp.with(this).load(userProfileImagePick?.path).circleCrop().into(it)
        }
        sendNewUserImageBrodCast()
    }

    private fun sendNewUserImageBrodCast() {
        // Sends the new local path under the "USER_IMAGE_CHANGED" action so any registered
        // receiver can update its own copy of the picture.
        val intent = Intent("USER_IMAGE_CHANGED").apply {
            putExtra("newUserProfileImage", userProfileImagePick?.path)
        }
        context?.sendBroadcast(intent)
    }

    private fun handleChangeProfileImageErrorResource(resource: Resource.Error<*>) {
        // Shows the raw error message in a long toast; unlike submit errors, no resource message
        // is looked up here.
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }
}
