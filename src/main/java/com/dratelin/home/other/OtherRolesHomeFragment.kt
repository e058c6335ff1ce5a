/*
 * Shows a home screen for users in other roles: a collapsing app bar, a list of shortcuts, a
 * progress bar and a score view, all driven by an injected view model. onViewCreated registers the
 * view model as a lifecycle observer, looks up the views and then subscribes to four LiveData
 * streams. Those emissions build the adapter, toggle progress, show error toasts and a blocking
 * update dialog, and route navigation. Navigation and the drawer go through methods on the hosting
 * activity, called by reflection. onDestroyView undoes the observer and offset-listener setup and
 * drops the view references.
 */
package com.dratelin.home.other

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.home.R
import com.dratelin.home.databinding.FragmentOtherRolesHomeBinding
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Method
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */


@Screen("Home")
open class OtherRolesHomeFragment : BaseBindingFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Must be injected before onViewCreated runs, because it is used there right away and a
     * lateinit read before assignment throws.
     */
    @Inject
    lateinit var viewModel: OtherRolesHomeViewModel

    /**
     * These view references are null until findViews runs and are cleared again in onDestroyView,
     * so every use goes through a safe call.
     */
    private var recyclerViewShortcuts: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbar: Toolbar? = null
    private var textViewScore: AppCompatTextView? = null

    override val layoutId: Int = R.layout.fragment_other_roles_home

    /**
     * The order matters: the views must be found before the offset listener, observers and toolbar
     * setup use them, or those steps act on null references.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        findViews()
        initAppBarLayoutOffsetListener()
        initViewModelListeners()
        initListeners()
        initToolbarTitleTextColor()
        hideScoreInfo()
    }

    /**
     * Open so that a subclass can look up different views; if the fragment has no view yet, every
     * field stays null.
     */
    open fun findViews() {
        recyclerViewShortcuts =
            view?.findViewById(R.id.recycler_view_fragment_home_shortcuts)
        progressBar =
            view?.findViewById(R.id.progress_bar_fragment_home_dashboard)
        appBarLayout =
            view?.findViewById(R.id.app_bar_layout_fragment_home)
        toolbar =
            view?.findViewById(R.id.toolbar)
        textViewScore =
            view?.findViewById(R.id.text_view_fragment_home_user_rating)
    }

    private fun initAppBarLayoutOffsetListener() {
        appBarLayout?.addOnOffsetChangedListener(this)
    }

    /**
     * Posting defers the title change until the app bar's current layout or scroll pass is done.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.post {
            // The offset runs from 0 when expanded down to minus the scroll range when collapsed.
            // With a range of 200 and an offset of -200 the sum is 0, so the title is shown only
            // when the bar is fully collapsed.
            if (appBarLayout.totalScrollRange + verticalOffset == 0) {
                if (toolbar?.title != getString(R.string.title_fragment_home_toolbar)) toolbar?.title = getString(R.string.title_fragment_home_toolbar)
            } else {
                // Any partly or fully expanded state blanks the title with a single space; the
                // inequality checks skip setting a title that is already in place.
                if (toolbar?.title != " ") toolbar?.title = " "
            }
        }
    }

    private fun initViewModelListeners() {
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer { user ->
            bind<FragmentOtherRolesHomeBinding> {
                this?.user = user
            }
        })
        // Each emission, whatever its value, builds a fresh adapter; the emitted data itself is
        // not read here.
        viewModel.shortcutsLiveData.observe(viewLifecycleOwner, Observer {
            handleSuccessResource()
        })
        viewModel.shortcuts.observe(viewLifecycleOwner, Observer {
            handleResource(it)
        })
        // first holds a menu item id and second holds the Bundle passed on to the activity.
        viewModel.directionLiveData.observe(viewLifecycleOwner, Observer { direction ->
            if (direction.first == R.id.item_menu_activity_main_navigation_view_success_partners) {
                openSuccessPartnerApp()
            } else {
                // The hosting activity's navigation method is not public, so it is reached by reflection
                val goToFragment: Method? =
                    activity?.javaClass?.getDeclaredMethod(
                        "goToFragment",
                        Int::class.java,
                        Bundle::class.java
                    )
                goToFragment?.let {
                    it.isAccessible = true
                    it.invoke(activity, direction.first, direction.second)
                }
            }
        })
    }

    /**
     * Only the loading and error states have handlers; any other resource kind falls through with
     * no action.
     */
    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Tapping a shortcut hides the toolbar, app bar and list before the view model handles the
     * click; onResume makes them visible again.
     */
    private fun handleSuccessResource() {
        val adapter = OtherRolesHomeAdapter(viewModel).also { adapter ->
            adapter.setOnItemClickListener { _, shortcut ->
                toolbar?.visibility = View.GONE
                appBarLayout?.visibility = View.GONE
                recyclerViewShortcuts?.visibility = View.GONE
                viewModel.onShortcutClicked(shortcut)
            }
        }
        recyclerViewShortcuts?.adapter = adapter
    }

    /**
     * The toast always shows the error message; the update dialog is added only for the
     * force-update code.
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
        handleForceUpdate(resource)
    }

    private fun handleForceUpdate(
        resource: Resource.Error<*>
    ) {
        // The check compares the error code with 426 from the companion constant.
        if (resource.error.code == HTTP_CODE_SERVER_FORCE_UPDATE) {
            val packageName = requireActivity().packageName
            // The dialog cannot be cancelled, and its only button opens the store listing for this
            // app's own package.
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.title_update_application_dialog))
                .setMessage(getString(R.string.message_update_application_dialog))
                .setPositiveButton(
                    R.string.button_positive_update_application_dialog
                ) { _, _ ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The toolbar's navigation icon opens the drawer by calling the activity's openDrawerMenu by
     * reflection; nothing happens if the fragment has no activity.
     */
    private fun initListeners() {
        toolbar?.setNavigationOnClickListener {
            val openDrawerMenu = activity?.javaClass?.getDeclaredMethod("openDrawerMenu")
            openDrawerMenu?.let {
                it.isAccessible = true
                it.invoke(activity)
            }
        }
    }

    /**
     * The toolbar's private title view is read by reflection and its text colour is set to white.
     */
    private fun initToolbarTitleTextColor() {
        val toolbarField = Toolbar::class.java.getDeclaredField("mTitleTextView")
        toolbarField.isAccessible = true
        val toolbarTitleTextView = toolbarField.get(toolbar) as TextView
        toolbarTitleTextView.setTextColor(Color.WHITE)
    }

    override fun onResume() {
        super.onResume()
        toolbar?.visibility = View.VISIBLE
        appBarLayout?.visibility = View.VISIBLE
        recyclerViewShortcuts?.visibility = View.VISIBLE
    }

    /**
     * This removes the observer added in onViewCreated and detaches the offset listener before the
     * app bar reference is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
        recyclerViewShortcuts = null
        progressBar = null
        appBarLayout?.removeOnOffsetChangedListener(this)
        appBarLayout = null
        toolbar = null
    }

    private companion object {
        @Deprecated("")
        private const val HTTP_CODE_SERVER_FORCE_UPDATE = 426
    }

    private fun openSuccessPartnerApp() {
        // If the partner package is installed, its launch intent is started; otherwise a toast is
        // shown and its store page is opened.
        if (isAppInstalled(requireActivity(), "com.dratelin.successpartner")) {
            val launchIntent: Intent? = activity?.packageManager
                ?.getLaunchIntentForPackage("com.dratelin.successpartner")
            startActivity(launchIntent)
        } else {
            Toast.makeText(
                requireActivity(),
                "App not installed, Please download Inspire App from Google play.",
                Toast.LENGTH_LONG
            ).show()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.dratelin.successpartner")
            startActivity(intent)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
     */
    private fun isAppInstalled(context: Activity, packageName: String): Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("error", "error can't find")
            false
        }
    }

    private fun hideScoreInfo() {
        // The score view is hidden only when the view model reports a teacher role; otherwise its
        // visibility is left as the layout sets it.
        if (viewModel.wasTeacherRole()) {
            textViewScore?.visibility = View.GONE
        }
    }
}
