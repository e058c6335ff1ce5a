package com.dratelin.profile.skill.addskill

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseBottomSheetValidationDialogFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.profile.R
import com.dratelin.profile.skill.SkillFragmentRefresh
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty

import javax.inject.Inject

@Screen("Add Modify Skill")
class AddModifySkillBottomSheet(
    private val refreshFragment: SkillFragmentRefresh? = null,
    private val type: Int = 0,
    private val mode: Int = 0,
    private val skill: String? = null,
    private val description: String? = null,
    private val id: String? = null
) : BaseBottomSheetValidationDialogFragment() {

    @Inject
    lateinit var viewModel: AddModifySkillViewModel

    @Inject
    lateinit var prefs: Prefs

    /**
     * Saripaar validates these annotated fields, and onValidationSucceeded runs only when all
     * pass.
     */
    @NotEmpty(message = "validation_bottom_sheet_add_skill_skill")
    private var editTextSkill: EditText? = null
    private var buttonSubmit: Button? = null
    private var progressBar: ProgressBar? = null
    private var textViewTitle: AppCompatTextView? = null
    private var closeImageView: AppCompatImageView? = null
    private var textInputLayout: TextInputLayout? = null

    @NotEmpty(message = "validation_bottom_sheet_add_education_description")
    private var editTextDescription: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_skill_proficiency")
    private var editTextProficiency: AppCompatAutoCompleteTextView? = null

    override val layoutId: Int = R.layout.bottom_sheet_skills

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system recreates has lost the screen it reports to and what it was
        // given, so it closes rather than save in the wrong mode.
        if (refreshFragment == null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be found before listeners and preparation, which both dereference these
        // fields.
        findViews()
        initListeners()
        prepareBottomSheet()
    }

    private fun findViews() {
        buttonSubmit = view?.findViewById(R.id.button_bottom_sheet_skill_submit)
        editTextSkill = view?.findViewById(R.id.edit_text_bottom_sheet_skill)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_submit)
        closeImageView = view?.findViewById(R.id.image_view_bottom_sheet_close)
        textViewTitle = view?.findViewById(R.id.text_view_bottom_sheet_skill_title)
        textInputLayout = view?.findViewById(R.id.text_input_layout_bottom_sheet_skill)
        editTextDescription = view?.findViewById(R.id.edit_text_bottom_sheet_skill_description)
        editTextProficiency =
            view?.findViewById(R.id.edit_text_bottom_sheet_skill_level)
    }

    // type: 0 = skill, 1 = language, 2 = interest
    private fun prepareBottomSheet() {
        // Any type other than 0, 1 or 2 leaves the sheet with its layout defaults: no hint, title
        // or prefill.
        when (this.type) {
            0 -> prepareBottomSheetSkill()
            1 -> prepareBottomSheetLanguage()
            2 -> prepareBottomSheetInterest()
        }
    }

    /**
     * prepare bottom sheet for interest
     */
    private fun prepareBottomSheetInterest() {
        textInputLayout?.hint = getString(R.string.interest)
        // Interest has no proficiency, so the dropdown is hidden and its adapter never set.
        (editTextProficiency?.parent?.parent as? View)?.visibility = View.GONE
        // mode 1 = modify
        if (mode == 1) {
            textViewTitle?.text = getString(R.string.edit_interest)
            // Null skill or description falls back to an empty field, which then fails the
            // NotEmpty check on submit.
            editTextSkill?.text = SpannableStringBuilder(skill ?: "")
            editTextDescription?.text = SpannableStringBuilder(description ?: "")
        } else {
            textViewTitle?.text = getString(R.string.add_interest)
        }
    }

    /**
     * prepare bottom sheet for language
     */
    private fun prepareBottomSheetLanguage() {
        textInputLayout?.hint = getString(R.string.language)
        (editTextDescription?.parent?.parent as? View)?.visibility = View.GONE
        prepareDropDown()
        if (mode == 1) {
            textViewTitle?.text = getString(R.string.edit_language)
            editTextSkill?.text = SpannableStringBuilder(skill ?: "")
        } else {
            textViewTitle?.text = getString(R.string.add_language)
        }
    }

    /**
     * prepare bottom sheet for skill
     */
    private fun prepareBottomSheetSkill() {
        textInputLayout?.hint = getString(R.string.skill)
        (editTextDescription?.parent?.parent as? View)?.visibility = View.GONE
        prepareDropDown()
        if (mode == 1) {
            textViewTitle?.text = getString(R.string.edit_skill)
            editTextSkill?.text = SpannableStringBuilder(skill ?: "")
        } else {
            textViewTitle?.text = getString(R.string.add_skill)
        }
    }

    /**
     * prepare drop for skill and language
     */
    private fun prepareDropDown() {
        val dropDownList = mutableListOf<String>()
        // Type 1 lists proficiency levels; every other type that reaches here (0) lists skill
        // levels, and the same field later feeds checkLanguage or checkSkill.
        if (this.type == 1) {
            dropDownList.addAll(resources.getStringArray(R.array.proficiency))
        } else {
            dropDownList.addAll(resources.getStringArray(R.array.skill_level))
        }
        val adapter = createMenuAdapter(list = dropDownList)
        // The description argument is prefilled here, so in modify mode for skill and language it
        // shows the current level or proficiency, and in add mode it is empty.
        editTextProficiency?.text = SpannableStringBuilder(this.description ?: "")
        editTextProficiency?.setAdapter(adapter)
    }

    /**
     * create adapter drop for skill level and language proficiency
     */
    private fun createMenuAdapter(list: MutableList<String>): ArrayAdapter<String> {
        return ArrayAdapter(
            context!!,
            R.layout.profile_drop_down_menu_item,
            list.toTypedArray()
        )
    }

    private fun initListeners() {
        buttonSubmit?.setOnClickListener {
            validator.validate()
        }
        closeImageView?.setOnClickListener {
            // Closing only hides the sheet; nothing is sent and the parent list is not refreshed.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onValidationSucceeded() {
        activity?.let {
            it.hideKeyboard()
        }
        // get the value skill from edit text
        val skill = editTextSkill?.text?.toString()
        // get the value description from description or proficiency
        val descriptionMain: String = if (this.type == 2) {
            editTextDescription?.text?.toString()!!
        } else {
            editTextProficiency?.text?.toString()!!
        }

        // arabic values are converted to english before sending
        val descriptionValue = getEnglishValues(descriptionMain)

        // In add mode the id argument may be null; the view model receives it as passed.
        val data = viewModel.handle(
            type = type,
            mode = mode,
            id = id,
            skill = skill,
            description = descriptionValue
        )
        // Each successful validation starts a new request and observer tied to this fragment, and
        // the submit button is disabled while loading shows.
        data.observe(this, Observer(::handleResource))
    }

    /**
     * To get english values for skill and language proficiency
     */
    private fun getEnglishValues(descriptionMain: String): String {
        // Translation runs only when the stored language is "ar" and the type is skill or
        // language; interest descriptions and every other locale pass through unchanged.
        return if (prefs.language == "ar" && type == 0) {
            checkSkill(descriptionMain)
        } else if (prefs.language == "ar" && type == 1) {
            checkLanguage(descriptionMain)
        } else {
            descriptionMain
        }
    }

    /**
     * to get english value for language proficiency
     */
    private fun checkLanguage(descriptionMain: String): String {
        // Only the five listed Arabic labels map to English; any other text, such as a stored
        // English value left prefilled or typed text, is sent as it is. These cases must stay in
        // step with the Arabic strings in R.array.proficiency.
        return when (descriptionMain) {
            "محدود" -> "Limited"
            "ابتدائي" -> "Elementary"
            "محلي" -> "Advanced"
            "محترف جدا" -> "Full Professional"
            "خبير" -> "Expert"
            else -> descriptionMain
        }
    }

    /**
     * to get english value for skill level
     */
    private fun checkSkill(descriptionMain: String): String {
        // Only the five listed Arabic labels map to English; any other text, such as a stored
        // English value left prefilled or typed text, is sent as it is. These cases must stay in
        // step with the Arabic strings in R.array.skill_level.
        return when (descriptionMain) {
            "مبتدئ" -> "Beginner"
            "متقدم" -> "Skilled"
            "ماهر" -> "Advanced"
            "موهوب" -> "Talented"
            "خبير" -> "Expert"
            else -> descriptionMain
        }
    }

    private fun handleResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // Show hides the button text and disables it, so a second tap cannot send again while the
        // spinner shows; hiding restores both.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            buttonSubmit?.text = null
            buttonSubmit?.isEnabled = false
        } else {
            progressBar?.visibility = View.GONE
            buttonSubmit?.setText(R.string.submit)
            buttonSubmit?.isEnabled = true
        }
    }

    private fun handleSuccessResource() {
        // Hiding the sheet happens before the refresh so the list reloads with the new or edited
        // entry.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        this.refreshFragment?.refresh()
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // The error resource id is used when it resolves; otherwise the raw error message is
        // shown.
        Toast.makeText(
            context,
            context?.getStringOrElse(
                resId = resource.error.resourceMessage,
                fallback = resource.error.message
            ),
            Toast.LENGTH_LONG
        ).show()
    }
}
