package com.dratelin.profile.personal.addcity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.dratelin.core.fragments.BaseBottomSheetValidationDialogFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.profile.CityResponse
import com.dratelin.data.models.profile.CountryResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.profile.AddCountryCity
import com.dratelin.profile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

/**
 * Takes the parent screen directly so it can report the submitted country and city back to it.
 */
class AddCountryCityBottomSheet(private val fragment: AddCountryCity? = null) :
    BaseBottomSheetValidationDialogFragment() {

    /**
     * A ViewModel used for preparing and managing data of the fragment.
     */
    @Inject
    lateinit var viewModel: AddCountryCityViewModel

    /**
     * A button to submit country and city.
     */
    private var buttonSubmit: Button? = null

    /**
     * An image view which is responsible for closing of the
     * bottom sheet.
     */
    private var closeImageView: AppCompatImageView? = null

    /**
     * The message is a string resource name, resolved by the validation base class.
     */
    @field:NotEmpty(message = "validation_bottom_sheet_add_education_country")
    private var countryMenu: AppCompatAutoCompleteTextView? = null

    @field:NotEmpty(message = "validation_bottom_sheet_add_education_city")
    private var cityMenu: AppCompatAutoCompleteTextView? = null

    private var countryLayout: TextInputLayout? = null
    private var cityLayout: TextInputLayout? = null


    /**
     * Layout id of the fragment.
     */
    override val layoutId: Int = R.layout.bottom_sheet_countries_cities

    /**
    progress bar as animation
     */
    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system recreates has lost the screen it reports to, so it closes
        // rather than submit a country and city that nothing receives.
        if (fragment == null) dismiss()
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     * The fragment's view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListener()
        // Views and listeners must be set up before observing, because the first resource may
        // arrive at once and the handlers touch these views.
        viewModel.getCountries().observe(this, Observer(::handleCountryResource))
    }

    private fun handleCountryResource(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            handleCountryLoadingResource(resource)
        } else if (resource is Resource.Success) {
            handleCountrySuccessResource(resource)
        } else if (resource is Resource.Error<*>) {
            handleCountryErrorResource(resource)
        }
    }

    private fun handleCountryLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            buttonSubmit?.isEnabled = false

            // INVISIBLE keeps the fields' space reserved, so the sheet height does not jump while
            // the progress bar is shown.
            countryLayout?.visibility = View.INVISIBLE
            cityLayout?.visibility = View.INVISIBLE

        } else {
            progressBar?.visibility = View.GONE
            buttonSubmit?.setText(R.string.submit)
            buttonSubmit?.isEnabled = true
            // The city field stays hidden after countries load and only becomes visible once a
            // city request finishes loading.
            countryLayout?.visibility = View.VISIBLE

        }
    }

    private fun handleCountrySuccessResource(resource: Resource<*>) {
        // Only the English names reach the menu, so the chosen text must later be resolved back to
        // ids by name.
        val countries = resource.element<BaseWrapper<CountryResponse>>()?.data
            ?.countries
            ?.map { it.nameEng }
        countryMenu?.setAdapter(createMenuAdapter(countries))

    }

    private fun handleCountryErrorResource(resource: Resource.Error<*>) {
        val error = context?.getStringOrElse(
            resource.error.resourceMessage,
            resource.error.message
        )
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        // Any failure to load countries closes the sheet, since the form cannot be filled without
        // them.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Init on click listener to buttons.
     */
    private fun initListener() {
        // check if validation succeeded or not.
        buttonSubmit?.setOnClickListener { validator.validate() }

        // close the bottom sheet.
        closeImageView?.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_HIDDEN }

        countryMenu?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val countryName = s?.toString()
                // Every text change, including each typed character, starts a new city request and
                // adds another observer bound to this fragment's lifecycle.
                getCities(countryName)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    private fun getCities(countryName: String?) {
        // A null country text is sent as the literal name "Unknown", so the view model always
        // receives a non-null string.
        viewModel.getCities(countryName ?: "Unknown")
            .observe(this, Observer(::handleCityResource))
    }

    private fun handleCityResource(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            handleCityLoadingResource(resource)
        } else if (resource is Resource.Success) {
            handleCitySuccessResource(resource)
        } else if (resource is Resource.Error<*>) {
            handleCityErrorResource(resource)
        }
    }

    private fun handleCityLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            // Submit stays disabled while cities load, so the form cannot be sent with a stale
            // city list.
            buttonSubmit?.isEnabled = false
            cityLayout?.visibility = View.INVISIBLE

        } else {
            buttonSubmit?.isEnabled = true
            cityLayout?.visibility = View.VISIBLE
        }
    }

    private fun handleCitySuccessResource(resource: Resource<*>) {
        val cities = resource.element<BaseWrapper<CityResponse>>()?.data
            ?.cities
            ?.map { it.nameEng }
        cityMenu?.setAdapter(createMenuAdapter(cities))
    }

    private fun handleCityErrorResource(resource: Resource.Error<*>) {
        val error = context?.getStringOrElse(
            resource.error.resourceMessage,
            resource.error.message
        )

        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        // A city failure also closes the whole sheet, discarding the country already chosen.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

    }

    /**
     * The list and each of its entries must be non-null; a null list or null name throws here
     * rather than yielding an empty menu.
     */
    private fun createMenuAdapter(list: List<String?>?): ArrayAdapter<String> {
        return ArrayAdapter(
            context!!,
            R.layout.profile_drop_down_menu_item,
            Array(list!!.size) { list[it]!! }
        )
    }

    /**
     * Find views of the [layoutId] layout.
     */
    private fun findViews() {
        // These lookups return null if called before the view exists; this runs from
        // onViewCreated, so the view is present.
        buttonSubmit = view?.findViewById(R.id.button_bottom_sheet_skill_submit)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_submit)
        closeImageView = view?.findViewById(R.id.image_view_bottom_sheet_close)

        countryMenu = view?.findViewById(R.id.edit_text_bottom_sheet_country)
        cityMenu = view?.findViewById(R.id.edit_text_bottom_sheet_city)

        countryLayout = view?.findViewById(R.id.text_input_layout_bottom_sheet_country)
        cityLayout = view?.findViewById(R.id.text_input_layout_bottom_sheet_city)

    }


    /**
     * Handles the success event of the validation
     */
    override fun onValidationSucceeded() {
        // Ids are looked up from the typed text, so they depend on the text matching a name the
        // view model already loaded.
        val countryId = viewModel.getCountryId(countryMenu?.text?.toString()!!)
        val cityId = viewModel.getCityId(cityMenu?.text?.toString()!!)
        // The city name is passed along with its id so the caller can show it without another
        // lookup.
        val cityName = cityMenu?.text?.toString()!!
        fragment?.countryCitySubmitted(countryId, cityId, cityName)
        // Hiding the sheet only after the callback ensures the caller has the values before the
        // sheet goes away.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
