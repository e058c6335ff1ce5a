/*
 * A bottom sheet form that creates or edits one education entry and reports back to the screen
 * that opened it. The country list loads when the sheet is prepared. Each change to the country
 * text starts a city lookup, and only the newest lookup's result fills the city menu. Submit runs
 * the validator over the `@NotEmpty` fields, and `onValidationSucceeded` sends every field to
 * `createEducation`. On success the sheet shows a toast, asks `fragment` to refresh and hides
 * itself; view references are looked up in `onViewCreated` and cleared in `onDestroyView`.
 */
package com.dratelin.profile.education.addEducation

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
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
import com.dratelin.core.fragments.BaseBottomSheetValidationDialogFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.profile.CityResponse
import com.dratelin.data.models.profile.CountryResponse
import com.dratelin.data.models.profile.Education
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.profile.R
import com.dratelin.profile.education.EducationFragmentRefresh
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.util.Calendar
import javax.inject.Inject

/**
 * Takes its inputs as constructor arguments. `mode` picks between prefilling from `education` and
 * an empty form, and only `type == "save"` selects the "saved" toast.
 */
class AddEducationBottomSheet(
    private val fragment: EducationFragmentRefresh? = null,
    private val mode: Int = MODE_CREATE,
    private val education: Education? = null,
    private val type: String = ""
) : BaseBottomSheetValidationDialogFragment() {

    companion object {
        const val MODE_CREATE = 0
        const val MODE_MODIFY = 1
        /**
         * Serves both as the lowest year the picker offers and as the year it opens on.
         */
        const val YEAR_PICKER_STARTING_YEAR = 1990
    }

    /**
     * Injected field that `prepareBottomSheet` and `getCities` read, so it must be set before
     * `onViewCreated` runs.
     */
    @Inject
    lateinit var viewModel: AddEducationViewModel

    private var buttonSubmit: Button? = null
    private var progressBar: ProgressBar? = null
    private var closeImageView: AppCompatImageView? = null

    /**
     * The validator reads these annotations; each message string is passed as it stands.
     */
    @NotEmpty(message = "validation_bottom_sheet_add_education_country")
    private var countryMenu: AppCompatAutoCompleteTextView? = null

    @NotEmpty(message = "validation_bottom_sheet_add_education_city")
    private var cityMenu: AppCompatAutoCompleteTextView? = null
    private var countryLayout: TextInputLayout? = null
    private var cityLayout: TextInputLayout? = null

    @NotEmpty(message = "validation_bottom_sheet_add_education_field")
    private var fieldEditText: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_education_description")
    private var descriptionEditText: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_education_school")
    private var schoolEditText: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_education_degree")
    private var degreeEditText: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_education_from_date")
    private var fromDate: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_education_to_date")
    private var toDate: EditText? = null
    private var textViewTitle: AppCompatTextView? = null
    private var textInputLayout: TextInputLayout? = null
    /**
     * Counts city requests so that results from an older request can be recognised and dropped.
     */
    private var cityRequest = 0

    override val layoutId: Int get() {
        return R.layout.bottom_sheet_education
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system recreates has lost the screen it reports to and what it was
        // given, so it closes rather than save in the wrong mode.
        if (fragment == null) dismiss()
    }

    /**
     * `findViews` must run first, because `initListener` and `prepareBottomSheet` only act on the
     * fields it assigns and skip any that are still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findViews()
        initListener()
        prepareBottomSheet()
    }

    /**
     * In modify mode the text fields come from `education`, with each null value shown as empty;
     * country and city are filled later, once their lists arrive.
     */
    private fun prepareBottomSheet() {
        textInputLayout?.hint = getString(R.string.field_of_study)
        viewModel.countries.observe(this, Observer { handleCountryResource(it) })
        if (mode == MODE_MODIFY) {
            textViewTitle?.text = getString(R.string.edit_education)
            fieldEditText?.text =
                SpannableStringBuilder(education?.fieldOfStudy ?: "")
            descriptionEditText?.text =
                SpannableStringBuilder(education?.description ?: "")
            schoolEditText?.text =
                SpannableStringBuilder(education?.school ?: "")
            degreeEditText?.text =
                SpannableStringBuilder(education?.degree ?: "")
            fromDate?.text =
                SpannableStringBuilder(education?.fromYear ?: "")
            toDate?.text =
                SpannableStringBuilder(education?.toYear ?: "")
        } else {
            textViewTitle?.text = getString(R.string.add_education)
        }
    }

    /**
     * Only `Loading` and `Success` change the view; any other resource type leaves it as it is.
     */
    private fun handleCountryResource(resource: Resource<BaseWrapper<CountryResponse>?>) {
        when (resource) {
            is Resource.Loading -> handleCountryLoadingResource(resource)
            is Resource.Success -> handleCountrySuccessResource(resource)
        }
    }

    /**
     * While countries load, both menus are hidden. When loading ends only the country layout
     * returns, so the city layout stays hidden until a city load finishes.
     */
    private fun handleCountryLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            buttonSubmit?.isEnabled = false
            countryLayout?.visibility = View.INVISIBLE
            cityLayout?.visibility = View.INVISIBLE
        } else {
            buttonSubmit?.setText(R.string.submit)
            buttonSubmit?.isEnabled = true
            countryLayout?.visibility = View.VISIBLE
        }
    }

    private fun handleCountrySuccessResource(resource: Resource<BaseWrapper<CountryResponse>?>) {
        val countries = resource.element()?.data?.countries?.map { it.nameEng }
        val adapter = createMenuAdapter(countries)
        // Setting the text fires the country `TextWatcher`, so this line also starts the first
        // city lookup. In create mode `education` is null, so the text is empty and
        // `getCities("")` runs.
        countryMenu?.text = SpannableStringBuilder(education?.countryName ?: "")
        countryMenu?.setAdapter(adapter)
    }

    private fun initListener() {
        buttonSubmit?.setOnClickListener { validator.validate() }
        closeImageView?.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // `afterTextChanged` fires on every edit, so typing "Peru" one letter at a time starts
        // four lookups; `cityRequest` keeps only the last.
        countryMenu?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                getCities(editable?.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The date fields open a picker on click, and the picker writes the chosen year into the
        // field that was tapped.
        fromDate?.setOnClickListener { createYearPickerBuilder(fromDate).show() }
        toDate?.setOnClickListener { createYearPickerBuilder(toDate).show() }
    }

    /**
     * The listener ignores `selectedMonth` and writes only the year as text, so a pick of 2015
     * sets the field to "2015".
     */
    private fun createYearPickerBuilder(target: EditText?): MonthPickerDialog {
        return MonthPickerDialog.Builder(context,
            MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                target?.setText(
                    selectedYear.toString()
                )
            },
            Calendar.FEBRUARY,
            Calendar.MONTH
        )
            .setMinYear(YEAR_PICKER_STARTING_YEAR)
            .setActivatedYear(
                YEAR_PICKER_STARTING_YEAR
            )
            .showYearOnly()
            .build()
    }

    /**
     * Passes an empty string when the country text is null.
     */
    private fun getCities(name: String?) {
        // Each call registers another observer on a fresh LiveData tied to this fragment's
        // lifecycle; only results of the latest city request are handled.
        val request = ++cityRequest
        viewModel.getCities(name ?: "").observe(this, Observer {
            if (request == cityRequest) handleCityResource(it)
        })
    }

    /**
     * As with countries, only `Loading` and `Success` have handlers.
     */
    private fun handleCityResource(resource: Resource<BaseWrapper<CityResponse>?>) {
        when (resource) {
            is Resource.Loading -> handleCityLoadingResource(resource)
            is Resource.Success -> handleCitySuccessResource(resource)
        }
    }

    /**
     * Disables submit while cities load, so the form cannot be sent with a stale city list.
     */
    private fun handleCityLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            buttonSubmit?.isEnabled = false
            cityLayout?.visibility = View.INVISIBLE
        } else {
            buttonSubmit?.isEnabled = true
            cityLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Maps each city to `nameEng`, then searches the names for `education?.cityName`.
     */
    private fun handleCitySuccessResource(resource: Resource<BaseWrapper<CityResponse>?>) {
        val wrapper = resource.element()
        val cityResponse = wrapper?.data
        val cities = cityResponse?.cities
        val citiesNames = if (wrapper != null && cityResponse != null && cities != null) {
            cities.map { it.nameEng }
        } else null
        val adapter = createMenuAdapter(citiesNames)

        // Keep the saved city only when it belongs to the loaded country
        for ((i, city) in citiesNames!!.withIndex()) {
            println("$i: $city")
            // If the saved city is, for example, "Lima" and the new list contains "Lima", the text
            // stays "Lima". If the list does not contain it, the loop ends and the text is cleared
            // below, so changing country resets the city.
            if (city == education?.cityName) {
                cityMenu?.text = SpannableStringBuilder(education?.cityName ?: "")
                cityMenu?.setAdapter(adapter)
                return
            }
        }
        cityMenu?.text = SpannableStringBuilder("")
        cityMenu?.setAdapter(adapter)
    }

    /**
     * Needs an attached context and a non-null list, because both are force-unwrapped.
     */
    private fun createMenuAdapter(list: List<String>?): ArrayAdapter<String> {
        return ArrayAdapter(
            context!!,
            R.layout.profile_drop_down_menu_item,
            list!!.toTypedArray()
        )
    }

    /**
     * Handles the save request's result. Unlike the list loads, this one also covers `Error`.
     */
    private fun handleResource(resource: Resource<Unit?>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    /**
     * The button text is cleared while the spinner shows and set back to "submit" when loading
     * ends.
     */
    private fun handleLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            buttonSubmit?.isEnabled = false
            buttonSubmit?.text = ""
        } else {
            progressBar?.visibility = View.GONE
            buttonSubmit?.isEnabled = true
            buttonSubmit?.text = getString(R.string.submit)
        }
    }

    /**
     * `fragment` is refreshed before the sheet hides, so the calling screen reloads its entries.
     */
    private fun handleSuccessResource() {
        if (type == "save") {
            Toast.makeText(
                context,
                getString(R.string.saved),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                context,
                getString(R.string.edited),
                Toast.LENGTH_SHORT
            ).show()
        }
        fragment?.refresh()
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Shows the error's message as a short toast and leaves the sheet open, so the user can submit
     * again.
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(
            context,
            resource.error.message,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Runs only after the validator passes. Each `!!` expects its view to still exist. The local
     * `fromDate` and `toDate` read the fields of the same name, since a local is not in scope
     * within its own initializer. `id` is null in create mode.
     */
    override fun onValidationSucceeded() {
        val id = education?.id
        val country = countryMenu?.text?.toString()!!
        val city = cityMenu?.text?.toString()!!
        val school = schoolEditText?.text?.toString()!!
        val fromDate = fromDate?.text?.toString()!!
        val toDate = toDate?.text?.toString()!!
        val degree = degreeEditText?.text?.toString()!!
        val field = fieldEditText?.text?.toString()!!
        val description = descriptionEditText?.text?.toString()!!
        viewModel.createEducation(
            id,
            mode,
            country,
            city,
            school,
            fromDate,
            toDate,
            degree,
            field,
            description
        ).observe(this, Observer { handleResource(it) })
    }

    /**
     * Uses `view?`, which is set by the time `onViewCreated` calls this.
     */
    private fun findViews() {
        buttonSubmit = view?.findViewById(R.id.button_bottom_sheet_education_submit)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_submit)
        closeImageView = view?.findViewById(R.id.image_view_bottom_sheet_close)
        countryMenu = view?.findViewById(R.id.edit_text_bottom_sheet_country)
        cityMenu = view?.findViewById(R.id.edit_text_bottom_sheet_city)
        countryLayout = view?.findViewById(R.id.text_input_layout_bottom_sheet_country)
        cityLayout = view?.findViewById(R.id.text_input_layout_bottom_sheet_city)
        fieldEditText = view?.findViewById(R.id.edit_text_bottom_sheet_field_of_study)
        descriptionEditText = view?.findViewById(R.id.edit_text_bottom_sheet_description)
        schoolEditText = view?.findViewById(R.id.edit_text_bottom_sheet_school)
        degreeEditText = view?.findViewById(R.id.edit_text_bottom_sheet_degree)
        fromDate = view?.findViewById(R.id.edit_text_bottom_sheet_from_date)
        toDate = view?.findViewById(R.id.edit_text_bottom_sheet_to_date)
        textViewTitle = view?.findViewById(R.id.text_view_bottom_sheet_education_title)
        textInputLayout =
            view?.findViewById<TextInputLayout>(R.id.text_input_layout_bottom_sheet_field_of_study)
    }

    /**
     * Nulls the view references before the base class tears down, so the sheet does not keep a
     * destroyed view alive.
     */
    override fun onDestroyView() {
        buttonSubmit = null
        progressBar = null
        closeImageView = null
        countryMenu = null
        cityMenu = null
        countryLayout = null
        cityLayout = null
        fieldEditText = null
        descriptionEditText = null
        schoolEditText = null
        degreeEditText = null
        fromDate = null
        toDate = null
        super.onDestroyView()
    }
}
