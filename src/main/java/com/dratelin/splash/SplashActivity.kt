/*
 * Decides where the app goes at launch. When the device is online, it requests version data for
 * this package against a fixed version string, stores the notification extras and a device UUID,
 * and shows any error passed in. The version result then leads to a blocking update dialog, an
 * optional one, or straight to navigation. Offline, it goes straight to navigation, which observes
 * the target activity and may first check a guardian's children. Every exit starts the next
 * activity in a new, cleared task.
 */
package com.dratelin.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.dratelin.core.Activities
import com.dratelin.core.AddressableActivity
import com.dratelin.core.Screen
import com.dratelin.core.activities.BaseActivity
import com.dratelin.core.intentTo
import com.dratelin.core.utils.android.isConnected
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.settings.AppVersion
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.google.gson.Gson

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

@Screen("Splash Screen")
class SplashActivity : BaseActivity() {

    /**
     * These are filled only when the launch intent carries the notification event extra, so an
     * offline launch never fills them. goToActivity reads them when the target is Main.
     */
    private var notificationEvent: String? = null
    private var notificationBody: String? = null
    private var notificationUUID: String? = null

    @Inject
    lateinit var viewModel: SplashViewModel

    companion object {
        @Deprecated("Constant only")
        private const val FLAVOR_CLIENT_MOE_IRAQ = "moeiraq"

        @Deprecated("Constant only")
        private const val FLAVOR_CLIENT_MOE_LEBNAN = "moelebnan"

        @Deprecated("Constant only")
        private const val ERROR_INTENT_EXTRA_NAME = "error"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        if (isConnected()) {
            // The observer runs only once the activity is started, which is after the steps below
            // have stored the notification extras. A resource that is neither Success nor Error is
            // ignored.
            viewModel.getAppVersion(
                packageName,
                "6.6.1"
            ).observe(this) { handleResource(it) }

            saveNotificationUUID()
            handelNotificationIntent()
            intent.getStringExtra(ERROR_INTENT_EXTRA_NAME)?.let {
                // This holds for any non-empty string, so " " still reaches the JSON parse while
                // "" is skipped. Only the parsed message is shown.
                if (!it.isEmpty() || !it.isBlank()) {
                    Toast.makeText(
                        this,
                        Gson().fromJson(it, BaseWrapper::class.java).message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            intent.getStringExtra("error_refresh_school_token")
        } else {
            initListeners()
        }
    }

    private fun saveNotificationUUID() {
        // A UUID is made only when none is stored or the stored one is blank, so the same value is
        // kept across launches.
        if (prefs.uuid.isNullOrEmpty() || prefs.uuid.isNullOrBlank())
            prefs.uuid = UUID.randomUUID().toString()
    }

    private fun handelNotificationIntent() {
        if (intent.hasExtra("notificationDataEventExtra")) {
            notificationEvent = intent.getStringExtra("notificationDataEventExtra")
            notificationBody = intent.getStringExtra("notificationDataBodyExtra")
            notificationUUID = intent.getStringExtra("notificationDataUUIDExtra")
        }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                handleSuccessResource(resource)
            }
            is Resource.Error<*> -> {
                handleErrorResource(resource)
            }
        }
    }

    private fun handleSuccessResource(resource: Resource.Success<*>) {
        // A missing wrapper or missing data counts as no update and goes to navigation without
        // showing a dialog.
        if ((resource.element() as BaseWrapper<*>?)?.data as AppVersion? == null) {
            initListeners()
            return
        }
        // Only an explicit force flag of true blocks the user; otherwise the update is offered and
        // may be put off.
        if ((resource.element() as BaseWrapper<*>?)?.data?.let { (it as AppVersion).force } == true) {
            forceUpdateApp((resource.element() as BaseWrapper<*>?)?.data?.let { (it as AppVersion).store })
        } else {
            updateApp((resource.element() as BaseWrapper<*>?)?.data?.let { (it as AppVersion).store })
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // An error falls through to navigation only when the flavor string matches a client
        // constant, ignoring case. Otherwise the message is shown and the screen observes nothing
        // further.
        if ("exampleschools".equals(FLAVOR_CLIENT_MOE_IRAQ, true) ||
            "exampleschools".equals(FLAVOR_CLIENT_MOE_LEBNAN, true)
        ) {
            initListeners()
        } else {
            Toast.makeText(this, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun forceUpdateApp(storeUrl: String?) {
        // The logged-in flag is cleared first. The dialog has no other button and can't be
        // cancelled, so opening the store link is the only action left.
        prefs.loggedIn = false
        AlertDialog.Builder(this).setTitle(getString(R.string.title_update_application_dialog))
            .setMessage(getString(R.string.message_update_application_dialog))
            .setPositiveButton(R.string.button_positive_update_application_dialog) { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
            }
            .setCancelable(false)
            .show()
    }

    private fun updateApp(storeUrl: String?) {
        AlertDialog.Builder(this).setTitle(R.string.title_update_application_dialog)
            .setMessage(getString(R.string.message_update_application_dialog))
            .setPositiveButton(R.string.button_positive_update_application_dialog) { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
            }
            .setNegativeButton(R.string.button_negative_update_application_dialog) { dialog, _ ->
                dialog.dismiss()
                // Declining the optional update leads into the same navigation as the no-update
                // case.
                initListeners()
            }
            .setCancelable(false)
            .show()
    }

    private fun initListeners() {

        viewModel.getIntentAction().observe(this) {
            handelSplashNavigation(it)
        }
    }

    private fun handelSplashNavigation(activity: AddressableActivity) {

        if (prefs.userRole == UserRole.GUARDIAN) {
            checkChildList(activity)
        } else {
            goToActivity(activity)
        }
    }

    private fun checkChildList(activity: AddressableActivity) {
        // A launch from a notification skips the child-list request and goes straight to the
        // target.
        if (intent.hasExtra("notificationDataEventExtra")) {
            goToActivity(activity)
        } else {
            viewModel.getParentChildList().observe(this) {
                // A result that isn't a success is ignored, so the splash stays on screen. Null
                // data counts as empty: the stored child id and image are deleted and the target
                // opens. Any children send the user to the parent-child screen instead.
                if (it is Resource.Success) {
                    val children = it.element()?.data ?: ArrayList()
                    if (children.isEmpty()) {
                        viewModel.deleteChildIdAndImage()
                        goToActivity(activity)
                    } else {
                        goToParentChildActivity()
                    }
                }
            }
        }
    }

    private fun goToParentChildActivity() {
        val intent = intentTo(this, Activities.ParentChildActivity)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun goToActivity(activity: AddressableActivity) {
        val intent = intentTo(this, activity)
        // Extras are added only for Main and only when an event was stored. Body and UUID are
        // copied even when they are null.
        if (activity is Activities.Main) {
            notificationEvent?.let {
                intent.putExtra("notificationDataEventExtra", notificationEvent)
                intent.putExtra("notificationDataBodyExtra", notificationBody)
                intent.putExtra("notificationDataUUIDExtra", notificationUUID)
            }
        }
        // NEW_TASK combined with CLEAR_TASK removes the splash and everything below it from the
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Because super isn't called, back presses have no effect while this screen is shown.
     */
    override fun onBackPressed() {
        // do nothing
    }
}
