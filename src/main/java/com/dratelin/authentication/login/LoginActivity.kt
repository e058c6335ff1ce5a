/*
 * Runs the login screen: username and password, Google or Microsoft tokens, and a language picker.
 * Every login path ends in handleLoginResource, which shows progress while loading. On success it
 * routes by the stored role: a guardian goes through checkChildList to the child list or, with no
 * children, to the main screen, and anyone else goes straight to main. Languages and social-login
 * settings load at start and fill the spinner and set the button visibility when they arrive.
 */
package com.dratelin.authentication.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import com.dratelin.authentication.R
import com.dratelin.core.Activities
import com.dratelin.core.AddressableActivity
import com.dratelin.core.Screen
import com.dratelin.core.activities.BaseActivity
import com.dratelin.core.intentTo
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings
import com.dratelin.data.models.parent.ParentChildWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.signin.SocialSignIn
import javax.inject.Inject

/**
 * Signs the user in with a username and password, or a Google or Microsoft account, then goes on
 * to the main screen, or first to the child list for a guardian with children.
 */
@Screen("Login Screen")
class LoginActivity : BaseActivity() {

    /**
     * Provided by LoginActivityModule, keyed to this activity's ViewModelStore.
     */
    @Inject
    internal lateinit var viewModel: LoginViewModel

    /**
     * The views are looked up once in onCreate, and every use goes through ?. so a missing view is
     * simply skipped.
     */
    private var usernameEditText: EditText? = null
    private var passwordEditText: EditText? = null
    private var loginButton: Button? = null
    private var googleButton: Button? = null
    private var microsoftButton: Button? = null
    private var languagesSpinner: Spinner? = null
    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        usernameEditText = findViewById(R.id.edit_text_activity_login_username)
        passwordEditText = findViewById(R.id.edit_text_activity_login_password)
        loginButton = findViewById(R.id.button_activity_login_login)
        googleButton = findViewById(R.id.button_activity_login_google)
        microsoftButton = findViewById(R.id.button_activity_login_microsoft)
        languagesSpinner = findViewById(R.id.spinner_activity_login_languages)
        progressBar = findViewById(R.id.progress_bar_activity_login)

        loginButton?.setOnClickListener { login() }
        googleButton?.setOnClickListener { socialLogin(SocialSignIn.googleToken()) { viewModel.googleLogin(it) } }
        microsoftButton?.setOnClickListener { socialLogin(SocialSignIn.microsoftToken()) { viewModel.microsoftLogin(it) } }
        viewModel.getLanguages().observe(this) { if (it is Resource.Success<*>) showLanguages() }
        viewModel.socialMediaVisibilitySettings().observe(this) { handleSocialSettings(it) }
    }

    private fun login() {
        // The username is trimmed but the password is taken as typed, so its spaces count.
        val username = usernameEditText?.text?.toString()?.trim().orEmpty()
        val password = passwordEditText?.text?.toString().orEmpty()
        if (username.isEmpty()) usernameEditText?.error = getString(R.string.error_username_required)
        if (password.isEmpty()) passwordEditText?.error = getString(R.string.error_password_required)
        // Both missing-field errors can show at once; the request only goes out when both fields
        // are filled, and each tap observes a new LiveData.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            viewModel.startLogin(username, password).observe(this) { handleLoginResource(it) }
        }
    }

    private fun socialLogin(token: String?, login: (String) -> androidx.lifecycle.LiveData<Resource<*>>) {
        // A null token is treated as a cancelled sign-in: it only shows a toast and no request is
        // made.
        if (token == null) {
            Toast.makeText(this, R.string.error_social_login_cancelled, Toast.LENGTH_LONG).show()
        } else {
            login(token).observe(this) { handleLoginResource(it) }
        }
    }

    private fun showLanguages() {
        languagesSpinner?.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, viewModel.getLanguagesNames())
        // indexOf gives -1 for a saved language that is not in the list, and the spinner then
        // stays on its first item.
        val savedIndex = viewModel.codesAndroid.indexOf(prefs.language)
        if (savedIndex >= 0) languagesSpinner?.setSelection(savedIndex, false)
        // The listener is attached after the preselection; each pick stores that language's
        // Android code in prefs, and an out-of-range position is ignored.
        languagesSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.codesAndroid.getOrNull(position)?.let { prefs.language = it }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun handleSocialSettings(resource: Resource<*>) {
        // Anything but a success carrying settings returns early, leaving both buttons as they
        // are.
        val settings = resource.element<BaseWrapper<SocialLoginRestrictionSettings>>()?.data ?: return
        // Only an explicit true hides a button; null keeps it visible.
        googleButton?.visibility = if (settings.hideGoogleLogin == true) View.GONE else View.VISIBLE
        microsoftButton?.visibility = if (settings.hideMSLogin == true) View.GONE else View.VISIBLE
    }

    private fun handleLoginResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> showLoading(resource.show)
            is Resource.Success<*> -> {
                showLoading(false)
                // The role read from prefs decides the route.
                if (prefs.userRole == UserRole.GUARDIAN) checkChildList() else goTo(Activities.Main)
            }
            is Resource.Error<*> -> {
                showLoading(false)
                // The server's message is preferred; without one, the error's string resource is
                // shown.
                Toast.makeText(this, resource.error.message ?: getString(resource.error.resourceMessage), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun checkChildList() {
        viewModel.getParentChildList().observe(this) {
            if (it is Resource.Success<*>) {
                val children = it.element<BaseWrapper<List<ParentChildWrapper>>>()?.data.orEmpty()
                if (children.isEmpty()) {
                    // A guardian with no children has any stored child id and image removed before
                    // going to the main screen.
                    viewModel.deleteChildIdAndImage()
                    goTo(Activities.Main)
                } else {
                    goTo(Activities.ParentChildActivity)
                }
            } else if (it is Resource.Error<*>) {
                // On failure the user stays on this screen; loading states are ignored here.
                Toast.makeText(this, it.error.message ?: getString(it.error.resourceMessage), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
        // Only the username and password button is disabled while loading.
        loginButton?.isEnabled = !show
    }

    private fun goTo(activity: AddressableActivity) {
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to the
        // login screen.
        startActivity(intentTo(this, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
