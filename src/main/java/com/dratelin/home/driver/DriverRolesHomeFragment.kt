/*
 * Shows a dashboard of shortcuts backed by an injected view model, which observes this fragment's
 * lifecycle from view creation until view destruction. View references are looked up once in
 * onViewCreated, then live data drives the screen: a shortcut-list event rebuilds the adapter, a
 * resource stream toggles the progress bar or reports errors, and a direction pair triggers
 * navigation. Navigation and drawer opening call host-activity methods by reflection, so the host
 * class must declare them with the expected signatures. Tapping a shortcut hides the bars and
 * list, and onResume shows them again.
 */
package com.dratelin.home.driver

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
import java.lang.reflect.Field
import javax.inject.Inject

/**
 * A dashboard that contains the shortcuts to all application features in beautiful way.
 *
 */
@Screen("Home")
open class DriverRolesHomeFragment : BaseBindingFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Must be injected before onViewCreated, which registers it as a lifecycle observer.
     */
    @Inject
    lateinit var viewModel: DriverRolesHomeViewModel

    /**
     * Set in findViews and cleared in onDestroyView, so it holds a view only while the view
     * exists.
     */
    private var recyclerViewShortcuts: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbar: Toolbar? = null
    private var textViewScore: AppCompatTextView? = null

    override val layoutId: Int = R.layout.fragment_other_roles_home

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
     * Open so subclasses can look views up differently; a missing id yields null, and later uses
     * go through safe calls.
     */
    open fun findViews() {
        recyclerViewShortcuts = view?.findViewById(R.id.recycler_view_fragment_home_shortcuts)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_home_dashboard)
        appBarLayout = view?.findViewById(R.id.app_bar_layout_fragment_home)
        toolbar = view?.findViewById(R.id.toolbar)
        textViewScore = view?.findViewById(R.id.text_view_fragment_home_user_rating)
    }

    private fun initAppBarLayoutOffsetListener() {
        appBarLayout?.addOnOffsetChangedListener(this)
    }

    /**
     * The bar is fully collapsed when totalScrollRange plus the negative offset is zero, for
     * example range 300 and offset -300; then the home title shows, otherwise a single space. The
     * update is posted to the app bar, and each branch sets the title only when it differs, so
     * repeated offsets in the same state leave it untouched.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.post {
            if (appBarLayout.totalScrollRange + verticalOffset == 0) {
                if (toolbar?.title != getString(R.string.title_fragment_home_toolbar)) toolbar?.title = getString(R.string.title_fragment_home_toolbar)
            } else {
                if (toolbar?.title != " ") toolbar?.title = " "
            }
        }
    }

    private fun initViewModelListeners() {
        // Each emitted user is pushed into the layout's data binding.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer { user ->
            bind<FragmentOtherRolesHomeBinding> { this?.user = user }
        })
        // The emitted value is ignored; each emission builds a fresh adapter over the view model.
        viewModel.shortcutsLiveData.observe(viewLifecycleOwner, Observer {
            handleSuccessResource()
        })
        // Success resources match no branch below, so only loading and errors are handled from
        // this stream.
        viewModel.shortcuts.observe(viewLifecycleOwner, Observer {
            handleResource(it)
        })
        // The pair holds a destination id and a bundle; the success-partners id opens the external
        // app, and any other id goes to the host's goToFragment. getDeclaredMethod throws if the
        // host class does not declare it.
        viewModel.directionLiveData.observe(viewLifecycleOwner, Observer { pair ->
            if (pair.first == R.id.item_menu_activity_main_navigation_view_success_partners) {
                openSuccessPartnerApp()
            } else {
                (activity?.javaClass?.getDeclaredMethod(
                    "goToFragment",
                    Int::class.java,
                    Bundle::class.java
                ))
                    ?.also {
                        it.isAccessible = true
                        it.invoke(activity, pair.first, pair.second)
                    }
            }
        })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The click hides toolbar, app bar and list before the view model handles the position;
     * onResume restores them when this fragment resumes.
     */
    private fun handleSuccessResource() {
        val adapter = DriverRolesHomeAdapter(viewModel)
        adapter.setOnItemClickListener { _, position ->
            toolbar?.visibility = View.GONE
            appBarLayout?.visibility = View.GONE
            recyclerViewShortcuts?.visibility = View.GONE
            viewModel.onShortcutClicked(position)
        }
        recyclerViewShortcuts?.adapter = adapter
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
        handleForceUpdate(resource)
    }

    /**
     * Code 426 shows a dialog that cannot be cancelled by back press or outside tap; its only
     * button opens this app's store listing.
     */
    private fun handleForceUpdate(resource: Resource.Error<*>) {
        if (resource.error.code == HTTP_CODE_SERVER_FORCE_UPDATE) {
            val appPackageName = requireActivity().packageName
            val dialogBuilder = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.title_update_application_dialog))
                .setMessage(getString(R.string.message_update_application_dialog))
                .setPositiveButton(R.string.button_positive_update_application_dialog) { _, _ ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
                .setCancelable(false)
            dialogBuilder.show()
        }
    }

    /**
     * A navigation-icon tap calls the host's openDrawerMenu by reflection.
     */
    private fun initListeners() {
        toolbar?.setNavigationOnClickListener {
            (activity?.javaClass?.getDeclaredMethod("openDrawerMenu"))
                ?.also {
                    it.isAccessible = true
                    it.invoke(activity)
                }
        }
    }

    /**
     * Reads Toolbar's private mTitleTextView field by reflection and sets its text white.
     */
    private fun initToolbarTitleTextColor() {
        val field: Field = Toolbar::class.java.getDeclaredField("mTitleTextView")
        field.isAccessible = true
        val titleTextView: TextView = field.get(toolbar) as TextView
        titleTextView.setTextColor(Color.WHITE)
    }

    override fun onResume() {
        super.onResume()
        toolbar?.visibility = View.VISIBLE
        appBarLayout?.visibility = View.VISIBLE
        recyclerViewShortcuts?.visibility = View.VISIBLE
    }

    /**
     * Undoes what onViewCreated registered, the view-model observer and the offset listener, and
     * drops view references.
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

    /**
     * An installed partner package is launched through its launch intent; otherwise a toast is
     * shown and the store page for that package is opened.
     */
    private fun openSuccessPartnerApp() {
        val isInstalled = isAppInstalled(requireActivity(), "com.dratelin.successpartner")

        if (isInstalled) {
            val intent =
                activity?.packageManager?.getLaunchIntentForPackage("com.dratelin.successpartner")
            startActivity(intent)
        } else {
            Toast.makeText(requireActivity(), "App not installed, Please download Inspire App from Google play.", Toast.LENGTH_LONG).show()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=com.dratelin.successpartner")
            startActivity(intent)
        }
    }

    /**
     * Presence is tested by requesting package info; NameNotFoundException means not installed and
     * yields false.
     */
    private fun isAppInstalled(activity: Activity, packageName: String): Boolean {
        val pm = activity.packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("error", "error can't find")
            false
        }
    }

    /**
     * Hides the score only when the view model reports the teacher role; otherwise the layout's
     * visibility stands.
     */
    private fun hideScoreInfo() {
        if (viewModel.wasTeacherRole()) {
            textViewScore?.visibility = View.GONE
        }
    }

    /**
     * Holds the server status code that signals a required update.
     */
    private companion object {

        @Deprecated("")
        private const val HTTP_CODE_SERVER_FORCE_UPDATE = 426
    }
}
