package com.dratelin.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference

import com.dratelin.core.Activities
import com.dratelin.core.intentTo
import com.dratelin.core.Screen
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.authentication.login.Language
import com.dratelin.data.models.settings.NotificationStatus
import com.dratelin.data.network.errorhandling.Resource

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Settings screen backed by preferences; changes language and notification settings through the
 * view model and reflects each call's state.
 */
@Screen("Settings")
class SettingsFragment : PreferenceFragmentCompat() {

    @Inject
    lateinit var viewModel: SettingsViewModel

    private var progressDialog: ProgressDialog? = null
    private var listPreferenceLanguage: ListPreference? = null
    private var switchPreferenceNotifications: SwitchPreference? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before any preference callback, since onCreatePreferences reads the
        // lateinit view model.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_settings, rootKey)

        initProgressDialog()
        // Languages are requested before findPreferences assigns the list preference; a result
        // that arrives before then is skipped by the null-safe call in initListPreferenceAdapter.
        getLanguages()
        findPreferences()
        initListeners()
        // Runs last so the switch found in findPreferences exists when the stored status is
        // applied.
        checkNotificationStatus()
    }

    /**
     * This method is responsible for initializing the progress dialog.
     */
    private fun initProgressDialog() {
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(this@SettingsFragment.context?.getString(R.string.please_wait))
        }
    }

    /**
     * private function used to find the preferences by their key.
     */
    private fun findPreferences() {
        listPreferenceLanguage = findPreference("key_fragment_settings_language")
        switchPreferenceNotifications = findPreference("key_fragment_settings_notification")
        // Global schools do not get the language picker; the list preference is hidden rather than
        // removed, so listeners are still attached.
        listPreferenceLanguage?.isVisible = !viewModel.isGlobalSchool
    }

    /**
     * This method is responsible for initializing all of the listeners of the UI.
     */
    private fun initListeners() {

        // Returning true lets the preference store the new value at once, before the server
        // confirms the change.
        listPreferenceLanguage?.setOnPreferenceChangeListener { _, newValue ->
            val language = when (newValue) {
                "ar" -> "ara"
                "en" -> "eng"
                else -> "fra"
            }
            // Each change adds a new observer on the returned LiveData with the fragment as
            // lifecycle owner.
            viewModel.changeUserLanguage(language).observe(
                this,
                Observer {
                    handleResource(it)
                }
            )
            true
        }
        // The new switch value is ignored; the view model toggles the state, and the switch has
        // already flipped because the listener returns true.
        switchPreferenceNotifications?.setOnPreferenceChangeListener { _, _ ->
            viewModel.notificationToggles().observe(
                this,
                Observer {
                    handleNotificationResource(it)
                }
            )
            true
        }
    }

    /**
     * This method is responsible for consuming the emitted [Resource] from the Api call observer to change
     * the user's language
     *
     * @param resource The emitted [Resource]
     */
    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLanguageLoadingResource(resource)
            is Resource.Success -> handleLanguageSuccessResource()
            is Resource.Error -> handleLanguageErrorResource(resource)
        }
    }

    /**
     * This method is responsible for consuming the emitted [Resource] from the Api call observer to change
     * the user's language when it's on loading state
     *
     * @param resource The emitted [Resource]
     */
    private fun handleLanguageLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            // hide keeps the dialog instance so later calls can show it again; it is shared by
            // language and notification calls.
            progressDialog?.hide()
        }
    }

    /**
     * This method is responsible for consuming the emitted [Resource] from the Api call observer to change
     * the user's language when it's on success state
     */
    private fun handleLanguageSuccessResource() {
        // Clearing the task restarts the app from the splash screen so the new language applies to
        // every screen.
        val intent = intentTo(Activities.Splash).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    /**
     * This method is responsible  for consuming the emitted [Resource] from the Api call observer to change
     * the user's language when it's on error state
     *
     * @param resource The emitted [Resource]
     */
    private fun handleLanguageErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(requireContext(), resource.error.resourceMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * This method is responsible for handling the [Resource] from the API call for the
     * toggling of the notifications.
     *
     * @param resource The emitted [Resource] from the api call
     */
    private fun handleNotificationResource(resource: Resource<*>) {
        // Success needs no handling here because the switch already shows the new value.
        when (resource) {
            is Resource.Loading -> handleNotificationLoadingResource(resource)
            is Resource.Error -> handleNotificationErrorResource(resource)
        }
    }

    /**
     * This method is responsible for handling the [Resource] when it is on loading state
     * Shows a progress dialog
     *
     * @param resource A [Resource] emitted from the api call, of type [Resource.Loading]
     */
    private fun handleNotificationLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.hide()
        }
    }

    /**
     * This method is responsible for handling the [Resource] when it is on Error state
     * Shows the error message and reverts the notifications switch
     *
     * @param resource A [Resource] emitted from the api call, of type [Resource.Error]
     */
    private fun handleNotificationErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(requireContext(), resource.error.resourceMessage, Toast.LENGTH_LONG).show()
        switchPreferenceNotifications?.let {
            // The listener accepted the change, so on failure the switch is flipped back to undo
            // it locally.
            it.isChecked = !it.isChecked
        }
    }

    /**
     * This method is responsible for checking the notification status
     */
    private fun checkNotificationStatus() {
        viewModel.checkNotificationStatus().observe(
            this,
            Observer {
                handleNotificationStatusResource(it)
            }
        )
    }

    /**
     * This method is responsible for handling the [Resource] of the notification status
     * when it is on Success state
     *
     * @param resource A [Resource] emitted from the api call
     */
    private fun handleNotificationStatusResource(resource: Resource<*>) {
        // Only Success is handled; loading and error states of the status check are silently
        // ignored.
        when (resource) {
            is Resource.Success<*> -> handleSuccessResource(resource as Resource.Success<BaseWrapper<NotificationStatus>>)
        }
    }

    /**
     * This method is responsible for handling the [Resource] when it is on Success state
     * Sets the [switchPreferenceNotifications] to the received enabled value
     *
     * @param resource A [Resource] emitted from the api call, of type [Resource.Success]
     */
    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<NotificationStatus>>) {
        // A missing wrapper, payload or enabled flag leaves the switch at its current value.
        resource.data?.data?.let {
            it.enabled?.let { enabled ->
                switchPreferenceNotifications?.isChecked = enabled
            }
        }
    }

    /**
     * This method is responsible for getting the languages and initializing the [ListPreference].
     */
    private fun getLanguages() {
        // Cleared first so names and codes from an earlier load are not repeated in the list.
        viewModel.languages.clear()
        viewModel.getLanguages().observe(
            this,
            Observer {
                handleGetLanguageResource(it)
            }
        )
    }

    /**
     * This method is responsible for handling the emitted [Resource] from the languages api call.
     *
     * @param resource The emitted [Resource]
     */
    private fun handleGetLanguageResource(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            handleGetLanguageSuccessResource(
                resource as Resource.Success<BaseWrapper<List<Language>>>
            )
        } else if (resource is Resource.Error<*>) {
            handleGetLanguageErrorResource(resource)
        }
    }

    /**
     * This method is responsible for handling the [Resource] when it is on Success state for calling the languages request.
     *
     * @param resource A [Resource] emitted from the api call, of type [Resource.Success]
     */
    private fun handleGetLanguageSuccessResource(
            resource: Resource.Success<BaseWrapper<List<Language>>>
    ) {
        // The resource is passed on but the entries come from lists held by the view model.
        initListPreferenceAdapter(resource)
    }

    /**
     * Shows the failure; the language list keeps whatever entries it already had.
     */
    private fun handleGetLanguageErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(requireContext(), resource.error.resourceMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * This method is responsible for initializing the adapter of the [ListPreference]
     *
     * @param resource The emitted [Resource] from the Api call.
     */
    private fun initListPreferenceAdapter(
            resource: Resource.Success<BaseWrapper<List<Language>>>
    ) {
        listPreferenceLanguage?.let {
            setListPreferenceData(it)
        }
    }

    /**
     * This method is responsible for setting the entries and entry values of the list preference.
     *
     * @param listPreference A list preference which contains list of languages to pick from.
     */
    private fun setListPreferenceData(listPreference: ListPreference) {
        // Names and codes are paired by index, so both lists must have the same order and length.
        val entriesValues = viewModel.languagesNames
        val entriesEntryValues = viewModel.codesAndroid
        listPreference.apply {
            entries = entriesValues.toTypedArray()
            // The default value only applies when no value was stored for the key.
            setDefaultValue("1")
            entryValues = entriesEntryValues.toTypedArray()
        }
    }
}
