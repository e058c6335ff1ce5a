/*
 * Hosts the main screen's nested NavHostFragment and bottom navigation bar. onViewCreated loads
 * the graph chosen by the shared MainViewModel, updates the activity's toolbar on each destination
 * change, hides the bar for some roles and starts observing the unseen notification count.
 * onActivityCreated runs later, swaps in a role-specific menu and only then binds the bar to the
 * NavController.
 */
package com.dratelin.main.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.notification.NotificationWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.utils.toNavigationResource
import com.dratelin.main.MainActivity
import com.dratelin.main.MainViewModel
import com.dratelin.main.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject

class MainFragment : BaseFragment() {

    private var bottomNavigationView: BottomNavigationView? = null
    private var navController: NavController? = null
    private var navHostFragment: NavHostFragment? = null

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var viewModel: MainViewModel

    override val layoutId: Int = R.layout.fragment_main

    private companion object {
        @Deprecated("That will be removed once the list or number is handled in every repository!")
        private const val DEFAULT_BADGE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navHostFragment =
            childFragmentManager.findFragmentById(R.id.fragment_main_navigation) as? NavHostFragment
        bottomNavigationView = view.findViewById(R.id.bottom_navigation_view_fragment_main)
        initNavController()
        // Runs for every destination the nested controller reaches; the host activity must be a
        // MainActivity or the cast throws.
        navController?.addOnDestinationChangedListener { _, navDestination, bundle ->
            (activity as MainActivity).onDestinationChangedListener(navDestination)
            var newTitle = navDestination.label?.toString()
            // A label such as "{courseName}" names an argument. The braces are stripped and the
            // title is read from the destination's bundle under "courseName", giving null if the
            // bundle or the key is missing.
            if (newTitle != null && newTitle.startsWith("{")) {
                newTitle = newTitle.replace("{", "")
                newTitle = newTitle.replace("}", "")
                newTitle = bundle?.getString(newTitle)
            }
            (activity as MainActivity).changeToolbarTitle(newTitle)
            checkBottomNavigationView(navDestination)
        }
        handleNoActiveStudentBottomNavigationView()
        getNotificationListAndCount()
    }

    private fun initNavController() {
        // context is null when the fragment is detached; then navGraphId and navGraph stay null
        // and the !! below throws. The NavHostFragment must also be present in the layout.
        val navGraphId = context?.let {
            viewModel.bottomNavigationViewNavigationResource.toNavigationResource(it)
        }
        val navGraph =
            navGraphId?.let { navHostFragment?.navController?.navInflater?.inflate(it) }
        navController = navHostFragment?.navController
        navController?.graph = navGraph!!
    }

    private fun checkBottomNavigationView(navDestination: NavDestination) {
        // Hides the bar for a driver on the home destination; this class only ever sets its
        // visibility to GONE.
        if (navDestination.id == R.id.item_menu_activity_main_bottom_navigation_view_home &&
            prefs.userRole == UserRole.DRIVER) {
            bottomNavigationView?.visibility = View.GONE
        }
    }

    private fun handleNoActiveStudentBottomNavigationView() {
        val activeStudent = prefs.childId
        // A guardian with no selected child (childId null or empty) gets no bottom bar, checked
        // once per view creation.
        if (activeStudent.isNullOrEmpty() && prefs.userRole == UserRole.GUARDIAN) {
            bottomNavigationView?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        bottomNavigationView = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Admin is tested first. General, manager and teacher supervisor share one menu, and any
        // other role keeps the menu the view was inflated with.
        when {
            handleManagementRole() -> {
                bottomNavigationView?.menu?.clear()
                bottomNavigationView?.inflateMenu(R.menu.menu_activity_main_bottom_navigation_view_admin)
            }
            handleGeneralAndManagerRole() -> {
                bottomNavigationView?.menu?.clear()
                bottomNavigationView?.inflateMenu(R.menu.menu_activity_main_bottom_navigation_view_general)
            }
        }
        // Binding comes after the menu swap so the listeners attach to the items actually shown.
        // navController was set in onViewCreated, which runs before this.
        bottomNavigationView?.setupWithNavController(navController!!)
    }

    private fun handleManagementRole() = prefs.userRole == UserRole.ADMIN

    private fun handleGeneralAndManagerRole() =
        prefs.userRole == UserRole.GENERAL || prefs.userRole == UserRole.MANAGER
                || prefs.userRole == UserRole.TEACHER_SUPERVISOR

    private fun getNotificationListAndCount() {
        // The fragment is the lifecycle owner here, so values arrive only once it is started,
        // which is after onActivityCreated has replaced the menu.
        viewModel.notificationUnseenCount.observe(this, Observer {
            handleNotificationResponse(it)
        })
    }

    private fun handleNotificationResponse(resource: Resource<*>) {
        // A success without a wrapper and an error both reset the badge to zero; any other
        // Resource subtype leaves the badge as it was.
        when (resource) {
            is Resource.Success -> {
                val data = resource.element<NotificationWrapper>()
                setNotificationUnseenCount(data?.unseenCount ?: DEFAULT_BADGE)
            }
            is Resource.Error -> {
                setNotificationUnseenCount(DEFAULT_BADGE)
            }
        }
    }

    private fun setNotificationUnseenCount(unseenCount: Int) {
        val badgeDrawable =
            bottomNavigationView?.getOrCreateBadge(R.id.item_menu_fragment_main_navigation_notification_list)
        // Zero hides the badge. For example, 3 shows a visible badge reading 3, and a later 0
        // hides it again.
        badgeDrawable?.isVisible = unseenCount != DEFAULT_BADGE
        badgeDrawable?.number = unseenCount
    }
}
