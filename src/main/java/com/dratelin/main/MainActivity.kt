/*
 * Hosts the main drawer screen: it builds a Navigation-component graph and a drawer menu picked by
 * the view model, then shows or hides menu items from the stored user role, school settings and a
 * server restriction setting. onCreate finds the header views, starts observing school settings,
 * inflates graph and menu, applies role rules and hands any notification extras to
 * NavigationHandler. onPostCreate then links drawer, menu and action bar to the NavController,
 * snapshots the menu for search and starts observing user info. Because the menu is cleared and
 * re-inflated when the actions menu toggles or the search text changes,
 * hideSuccessPartnersForGlobalSchools and initNavigationMenuItemsClick are re-run after each
 * rebuild. A "USER_IMAGE_CHANGED" broadcast refreshes the avatar, and each onStart may delete
 * offline videos the server reports as deleted.
 */
package com.dratelin.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.transition.TransitionManager
import com.dratelin.core.Activities
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.core.intentTo
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.glide.GlideApp
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings
import com.dratelin.data.models.notification.AnnouncementNotificationBody
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.utils.openApp
import com.dratelin.data.utils.toNavigationResource
import com.dratelin.main.databinding.HeaderActivityMainNavigationViewBinding
import com.dratelin.main.logout.ConfirmLogoutBottomSheet
import com.dratelin.notigation.NavigationHandler
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import javax.inject.Inject

class MainActivity : BaseToolbarActivity() {

    @Inject
    lateinit var viewModel: MainViewModel

    /**
     * Lazy so the fragment container is looked up on first use, which must come after
     * setContentView in onCreate; an earlier access would find no NavController.
     */
    private val navController by lazy { findNavController(R.id.fragment_activity_main_navigation) }

    private var drawerLayoutRoot: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    /**
     * Points at navigationView.menu, so items inflated later by inflateMenu appear here;
     * toggleActionsMenu re-reads it after rebuilding the menu.
     */
    private var navigationMenu: Menu? = null
    private var navigationViewHeader: View? = null
    private var childImage: ImageView? = null
    private var schoolName: AppCompatTextView? = null
    private var userAvatar: AppCompatImageView? = null
    private var navigationViewHeaderBinding: HeaderActivityMainNavigationViewBinding? = null
    private var editTextSearch: EditText? = null
    private var imageViewClearSearch: ImageView? = null
    private var scoreTextView: AppCompatTextView? = null
    private var imageViewToggleActionsMenu: ImageView? = null
    private var imageViewClose: ImageView? = null
    /**
     * Stays 0; coloredStatusBar writes it back to the decor view, clearing the fullscreen layout
     * flags that transparentStatusBar sets.
     */
    private var systemUiVisibility = 0
    /**
     * Becomes true only when a successful school-settings response has inspireLink equal to "1";
     * the success-partner item needs both this and the server restriction before it is shown.
     */
    private var cinspireSchoolSettingsFlag: Boolean? = false
    /**
     * Three states: null until the restriction call answers, then true or false.
     * hideSuccessPartnersForGlobalSchools hides the item only for false, so null still counts as
     * allowed.
     */
    private var successPartnerAllowed: Boolean? = null
    private var videosIds = listOf<String>()
    /**
     * Collects every attachment the server reports as deleted; each entry's id is passed to
     * viewModel.deleteVideo.
     */
    private var deletedAttachments = mutableListOf<DeletedAttachment?>()

    @Inject
    lateinit var navigationHandler: NavigationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        lifecycle.addObserver(viewModel)

        // Must run before initBinding, which dereferences navigationViewHeader with !!, and before
        // every later step that reaches views through these nullable fields.
        findViews()
        initBinding()

        saveAndGetSchoolSetting()

        // The graph has to exist before the destination listener is added and before notification
        // navigation is posted, since both act on navController's current state.
        initNavigationGraph()
        initNavController()
        initNavigationViewActions()
        initDrawerLayoutCloseListener()

        // Runs while successPartnerAllowed is still null; the same rules run again once school
        // settings and the restriction result arrive.
        hideSuccessPartnersForGlobalSchools()
        imageViewToggleActionsMenu?.visibility = if (viewModel.canShowActionMenu()) View.VISIBLE else View.GONE

        // Only the item in the menu inflated now gets this listener. Returning false leaves the
        // click unconsumed, so the menu's normal handling still runs after openApp.
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)
            ?.setOnMenuItemClickListener {
                openApp(this, C_INSPIRE_LINK)
                return@setOnMenuItemClickListener false
            }

        parentCases()

        adminCase()

        // Runs last so the graph and drawer are in place before the posted navigation fires.
        handelNotificationNavigation()

        // Paired with unregisterReceiver in onDestroy; the receiver field is initialized before
        // onCreate runs, so it is ready here.
        registerReceiver(
            userProfilePictureReceiver,
            IntentFilter("USER_IMAGE_CHANGED")
        )
    }

    /**
     * Called from several setup steps so the header reflects the current prefs. A switched school
     * name wins when it has non-blank text; for example "  " or null falls back to
     * prefs.schoolName.
     */
    private fun switchRoleHandle() {
        if (viewModel.wasTeacherRole()) {
            scoreTextView?.visibility = View.GONE
        }
        if (prefs.switchSchoolName.isNullOrBlank() && prefs.switchSchoolName.isNullOrEmpty())
            schoolName?.text = prefs.schoolName
        else
            schoolName?.text = prefs.switchSchoolName
    }

    /**
     * Runs only when the launching intent has an event extra. The UUID marks the notification's
     * status, the body is parsed as JSON inside runCatching so null or malformed data gives null
     * rather than a crash, and announcement data is saved only when the parsed body has a
     * non-empty url.
     */
    private fun handelNotificationNavigation() {
        if (intent.hasExtra("notificationDataEventExtra")) {
            intent.getStringExtra("notificationDataUUIDExtra")?.let {
                viewModel.updateNotificationStatus(it)
            }

            val event = intent.getStringExtra("notificationDataEventExtra")
            val data = intent.getStringExtra("notificationDataBodyExtra")
            val notificationBody = runCatching {
                Gson().fromJson(data, AnnouncementNotificationBody::class.java)
            }.getOrNull()

            if (notificationBody != null && !notificationBody.url.isNullOrEmpty()) {
                intent.getStringExtra("notificationDataUUIDExtra")?.let {
                    viewModel.saveAnnouncementNotificationData(it, notificationBody.targetApp)
                }
            }

            if (event != null) {
                // Posting defers navigation until the view's queue runs, after onCreate returns,
                // so the handler receives a ready navController.
                navigationView?.post {
                    navigationHandler.process(event, data, navController)
                }
            }
        }
    }

    private fun saveAndGetSchoolSetting() {
        // Every emission, whatever its state, runs the whole handleSchoolSettingsResource chain.
        viewModel.schoolSettings.observe(this) { handleSchoolSettingsResource(it) }
    }

    private fun findViews() {
        drawerLayoutRoot = findViewById(R.id.drawer_layout_activity_main_root)
        navigationView = findViewById(R.id.navigation_view_activity_main)
        navigationMenu = navigationView?.menu
        // Starts with one null per item in the menu at this moment; initListeners later appends
        // the real items, and the search filter skips the nulls via filterNotNull.
        newMenu = MutableList(navigationMenu?.size() ?: ZERO) { null }
        // The header at index 0 holds every header widget looked up below.
        navigationViewHeader = navigationView?.getHeaderView(ZERO)
        imageViewClose = navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_view_close)
        editTextSearch = navigationViewHeader?.findViewById(R.id.edit_text_header_activity_main_navigation_view_search)
        imageViewToggleActionsMenu =
            navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_view_toggle_actions_menu)
        childImage =
            navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_view_avatar_student)
        userAvatar =
            navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_view_avatar)
        scoreTextView = navigationViewHeader?.findViewById(R.id.text_view_header_activity_main_navigation_view_rating)
        imageViewClearSearch = navigationViewHeader?.findViewById(R.id.image_view_header_activity_main_navigation_search_close)
        schoolName =
            navigationViewHeader?.findViewById(R.id.text_view_header_activity_main_navigation_view_school_name)
        switchRoleHandle()
    }

    /**
     * Admins never see the score; switchRoleHandle runs again so the school name matches current
     * prefs.
     */
    private fun adminCase() {
        if (prefs.userRole == UserRole.ADMIN) {
            scoreTextView?.visibility = View.GONE
        }
        switchRoleHandle()
    }

    /**
     * Guardians get the child image and no score. The virtual classroom item is hidden only when
     * allowParentAccessToSmartClass equals "0", ignoring case; any other value leaves its
     * visibility as inflated.
     */
    private fun parentCases() {
        if (prefs.userRole == UserRole.GUARDIAN) {
            childImage?.visibility = View.VISIBLE
            scoreTextView?.visibility = View.GONE
            if (prefs.userRole == UserRole.GUARDIAN && prefs.allowParentAccessToSmartClass
                    .equals("0", true)
            ) {
                navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_virtual_class_room)?.isVisible =
                    false
            }
        }
    }

    /**
     * On success the flag is set before subscribing, so the restriction handler can read it. The
     * subscription is made on every call, including loading and error states, and each result goes
     * to handleSuccessPartnerSettingsResource.
     */
    private fun handleSuccessPartnerSettings(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            val schoolSettingResponse = resource.data as? BaseWrapper<*>?
            schoolSettingResponse?.data?.let {
                val data = it as? SchoolSettings?
                cinspireSchoolSettingsFlag = data?.inspireLink == "1"
            }
        }

        viewModel.successPartnerVisibilitySettings().observe(this) { resource ->
            handleSuccessPartnerSettingsResource(resource)
        }
    }

    private fun handleSuccessPartnerSettingsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                // Unchecked cast; the payload is assumed to wrap SocialLoginRestrictionSettings,
                // and other states such as loading fall through the when untouched.
                handleSuccessPartnerSettingsSuccessResource(
                    resource as Resource.Success<BaseWrapper<SocialLoginRestrictionSettings>>
                )
            }
            is Resource.Error<*> -> handleSuccessPartnerSettingsErrorResource(resource)
        }
    }

    private fun handleSuccessPartnerSettingsSuccessResource(
        resource: Resource.Success<BaseWrapper<SocialLoginRestrictionSettings>>
    ) {
        // Nothing changes when hideSuccessPartner is null. Example: hideSuccessPartner false with
        // inspireLink "1" gives allowed true and the item visible; hideSuccessPartner true gives
        // false and hidden.
        resource.data?.data?.hideSuccessPartner?.let { hideSuccessPartner ->
            successPartnerAllowed = !hideSuccessPartner && cinspireSchoolSettingsFlag == true
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)?.isVisible =
                !hideSuccessPartner && cinspireSchoolSettingsFlag == true
        }
    }

    private fun handleSuccessPartnerSettingsErrorResource(resource: Resource.Error<*>) {
        // Setting false keeps the item hidden on every later menu rebuild, because
        // hideSuccessPartnersForGlobalSchools shows it only when the value is not false.
        successPartnerAllowed = false
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)?.isVisible = false
    }

    /**
     * Re-applies all role and setting rules to the current menu items; it must run after each
     * rebuild because re-inflated or re-added items start from their default visibility. Example:
     * a non-global school with successPartnerAllowed still null shows the success-partner item.
     */
    private fun hideSuccessPartnersForGlobalSchools() {
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_success_partners)?.isVisible =
            !viewModel.isGlobalSchool() && successPartnerAllowed != false
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_calendar)?.isVisible =
            !handleGeneralAndSpecficRolesCase()
        // The assessments rule applies only to students and guardians; other roles keep the
        // inflated visibility.
        if (prefs.userRole == UserRole.STUDENT || prefs.userRole == UserRole.GUARDIAN) {
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_assessments)?.isVisible =
                !viewModel.isAssessmentBlocked()
        }

        // Each of these two roles has its own call-child item, and the same view-model check hides
        // either one.
        if (prefs.userRole == UserRole.GUARDIAN) {
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_courses_guardian_call_student)?.isVisible =
                !viewModel.isBlockedCallChild()
        } else if (prefs.userRole == UserRole.DRIVER) {
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_courses_driver_call_student)?.isVisible =
                !viewModel.isBlockedCallChild()
        }
        switchRoleHandle()
    }

    /**
     * Compares the role's value string with the seven constants below; a match makes the calendar
     * item hidden. A null role matches none and returns false.
     */
    private fun handleGeneralAndSpecficRolesCase(): Boolean {
        val role = prefs.userRole?.value
        return role == KAGAN_COACH || role == MANAGERS_SUPERVISOR || role == CLINIC_OFFICER || role == ACCOUNTANT ||
            role == ADMISSION_OFFICER || role == PERMISSION_OFFICER || role == EDUCATION_PARTNER
    }

    private fun initBinding() {
        // Throws if the header is missing, so findViews must have run first.
        navigationViewHeaderBinding = HeaderActivityMainNavigationViewBinding.bind(navigationViewHeader!!)
    }

    private fun initNavigationGraph() {
        // The graph resource comes from the view model's navigationViewNavigationResource,
        // resolved through toNavigationResource.
        val graph = navController.navInflater.inflate(viewModel.navigationViewNavigationResource.toNavigationResource(this))
        navController.graph = graph
    }

    private fun initNavController() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChangedListener(destination)
        }
    }

    private var newMenu: MutableList<MenuItem?>? = null

    /**
     * A guardian with no stored childId gets a fixed menu; everyone else gets a menu resource
     * looked up by name from viewModel.navigationViewMenu at runtime.
     */
    private fun initNavigationViewActions() {
        when {
            prefs.userRole == UserRole.GUARDIAN && prefs.childId.isNullOrEmpty() -> {
                navigationView?.inflateMenu(R.menu.menu_activity_main_guardian_no_active_student_navigation_view)
            }
            else -> {
                navigationView?.inflateMenu(resources.getIdentifier(viewModel.navigationViewMenu, "menu", packageName))
            }
        }
        imageViewToggleActionsMenu?.setOnClickListener { toggleActionsMenu() }
        userAvatar?.setOnClickListener {
            drawerLayoutRoot?.closeDrawer(GravityCompat.START)
            // The profile destination is reached by an id shared with the menu item of the same
            // name.
            navController.navigate(R.id.item_menu_activity_main_navigation_view_profile)
        }
    }

    /**
     * The arrow's rotation doubles as state: exactly 180 means the actions menu is showing, so the
     * next tap restores the normal menu. The rebuilt menu holds new items, so navigationMenu is
     * re-read and click listeners reattached.
     */
    private fun toggleActionsMenu() {
        if (imageViewToggleActionsMenu?.rotation == ACTIONS_MENU_OPENED_ROTATION) {
            hideActionsMenu()
        } else {
            showActionsMenu()
        }
        navigationMenu = navigationView?.menu
        initNavigationMenuItemsClick()
    }

    private fun showActionsMenu() {
        imageViewToggleActionsMenu
            ?.animate()
            ?.rotation(ACTIONS_MENU_OPENED_ROTATION)
            ?.setDuration(ACTIONS_MENU_TOGGLE_ANIMATION_DURATION)
            ?.start()

        // Starting the transition before clearing and inflating lets the swap animate; the !!
        // requires navigationView to exist.
        TransitionManager.beginDelayedTransition(navigationView!!)
        navigationView?.menu?.clear()
        navigationView?.inflateMenu(resources.getIdentifier(viewModel.navigationViewActionsMenu, "menu", packageName))
        hideSuccessPartnersForGlobalSchools()
    }

    /**
     * Picks the menu with the same rule as initNavigationViewActions, so closing the actions menu
     * restores the menu the user first saw.
     */
    private fun hideActionsMenu() {
        imageViewToggleActionsMenu
            ?.animate()
            ?.rotation(ACTIONS_MENU_CLOSED_ROTATION)
            ?.setDuration(ACTIONS_MENU_TOGGLE_ANIMATION_DURATION)
            ?.start()

        TransitionManager.beginDelayedTransition(navigationView!!)
        navigationView?.menu?.clear()
        if (prefs.userRole == UserRole.GUARDIAN && prefs.childId.isNullOrEmpty()) {
            navigationView?.inflateMenu(R.menu.menu_activity_main_guardian_no_active_student_navigation_view)
            hideSuccessPartnersForGlobalSchools()
            return
        }
        navigationView?.inflateMenu(resources.getIdentifier(viewModel.navigationViewMenu, "menu", packageName))
        hideSuccessPartnersForGlobalSchools()
    }

    private fun initDrawerLayoutCloseListener() {
        // Closing the drawer hides the keyboard that the header's search field may have opened.
        drawerLayoutRoot?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerClosed(drawerView: View) {
                hideKeyboard()
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
        switchRoleHandle()
    }

    fun changeToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    fun openDrawerMenu() {
        drawerLayoutRoot?.openDrawer(GravityCompat.START)
    }

    /**
     * Pops back to the main destination while keeping it, with single-top launch, so Back from the
     * target returns to main and repeated calls do not stack copies of the top destination.
     */
    fun goToFragment(distention: Int, args: Bundle?) {
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .apply { setPopUpTo(R.id.item_menu_activity_main_navigation_view_main, false) }
            .build()
        navController.navigate(distention, args, navOptions)
    }

    /**
     * The message bottom sheet and main destinations leave the toolbar and status bar as they are.
     * The home destination draws under a transparent status bar with no toolbar; every other
     * destination gets the colored bar and the toolbar.
     */
    fun onDestinationChangedListener(destination: NavDestination) {
        when (destination.id) {
            R.id.item_menu_activity_main_navigation_view_message_bottom_sheet,
            R.id.item_menu_activity_main_navigation_view_main -> {
                return
            }
        }
        when (destination.id) {
            R.id.item_menu_activity_main_bottom_navigation_view_home -> {
                transparentStatusBar()
                hideToolbar()
            }
            else -> {
                coloredStatusBar()
                showToolbar()
            }
        }
    }

    private fun showToolbar() {
        // Skips the write when the toolbar is already in the wanted state.
        if (toolbar?.visibility == View.VISIBLE) {
            return
        }
        toolbar?.visibility = View.VISIBLE
    }

    private fun hideToolbar() {
        if (toolbar?.visibility == View.GONE) {
            return
        }
        toolbar?.visibility = View.GONE
    }

    /**
     * Writing back the stored 0 removes the layout-fullscreen flags, so content again starts below
     * a status bar colored with colorPrimaryDark.
     */
    private fun coloredStatusBar() {
        window.decorView.systemUiVisibility = systemUiVisibility
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    }

    private fun transparentStatusBar() {
        // Layout stable plus fullscreen lets content draw under the status bar, which is then made
        // transparent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onSupportNavigateUp(): Boolean {
        // With the drawer passed in, Up at a top-level destination opens the drawer; otherwise the
        // default Up handling is used.
        return navController.navigateUp(drawerLayoutRoot) || super.onSupportNavigateUp()
    }

    /**
     * onPostCreate runs after onCreate has inflated the graph and menu, so the wiring and the menu
     * snapshot below see the final menu.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initNavigation()
        changeNavigationViewToFullWidth()
        initListeners()
    }

    private fun initNavigation() {
        // Selecting a menu item navigates to the destination with the same id; the toolbar's
        // navigation icon is routed through onSupportNavigateUp.
        navigationView?.setupWithNavController(navController)
        setupActionBarWithNavController(navController, drawerLayoutRoot)
        toolbar?.setNavigationOnClickListener { onSupportNavigateUp() }
    }

    private fun changeNavigationViewToFullWidth() {
        val layoutParams = navigationView?.layoutParams as? DrawerLayout.LayoutParams
        // Uses the full screen width from system resources, overriding the drawer's layout width.
        layoutParams?.width = Resources.getSystem().displayMetrics.widthPixels
        navigationView?.layoutParams = layoutParams
        navigationView?.requestLayout()
    }

    private fun initListeners() {
        viewModel.userInfo.observe(this) { handleResource(it) }
        imageViewClose?.setOnClickListener { onBackPressed() }
        // Appends a reference to each item present now; search results are rebuilt only from this
        // list, so items added to the menu later are not searchable.
        navigationMenu?.let { oldMenu ->
            if (navigationMenu!!.size() > ZERO) {
                (ZERO until oldMenu.size()).forEach {
                    newMenu?.add(oldMenu.getItem(it))
                }
            }
        }

        handleNavigationSearchView()

        initNavigationMenuItemsClick()

        // Chat is hidden only when the school setting is exactly "0".
        if (prefs.schoolChat == "0")
            navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_chat)?.isVisible = false

        hideSuccessPartnersForGlobalSchools()
    }

    /**
     * Called from onPostCreate, onResume and onPause; each call adds a text watcher, reinstalls
     * the keep-focus listener and resets the clear button.
     */
    private fun handleNavigationSearchView() {
        editTextSearch?.onFocusChangeListener = KeepFocusWhileListener()

        editTextSearch?.addTextChangedListener(object : TextWatcher {
            // Each change clears the shown menu and re-adds snapshot items whose title contains
            // the text, ignoring case, and that are visible. Example: "cal" keeps "Calendar";
            // empty text matches every visible item. Copies carry group, id, order, title, icon
            // and checked state, but not click listeners or visibility rules, so both are
            // re-applied below.
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                (navigationView?.menu)?.let {
                    if (charSequence != null) {
                        it.clear()
                        newMenu?.filterNotNull()?.filter {
                            it.title.contains(charSequence, true) && it.isVisible
                        }?.onEach { menuItem ->
                            it.add(
                                menuItem.groupId,
                                menuItem.itemId,
                                menuItem.order,
                                menuItem.title
                            )?.apply {
                                icon = menuItem.icon
                                isChecked = menuItem.isChecked
                            }
                        }
                    }
                }
                initNavigationMenuItemsClick()
                hideSuccessPartnersForGlobalSchools()
                navigationView?.requestFocus()
                // Replaces the keep-focus listener with one that ignores focus changes, so after
                // the first edit focus is no longer pulled back.
                editTextSearch?.onFocusChangeListener = SearchFocusChangeListener()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}
        })

        // Keeps focus on a view that loses it right after gaining it. Gaining focus more than
        // MIN_DELTA ms after the last record stores the time and view; losing focus within
        // MIN_DELTA ms of that on the same view posts a request to take focus back. Example: focus
        // at 1000 ms, lost at 1200 ms gives delta 200, refocused; lost at 1500 ms is not.
        val keepFocusWhileListener = View.OnFocusChangeListener { v, hasFocus ->
            val currentTime = System.currentTimeMillis()
            val delta = currentTime - focusTime
            if (hasFocus) {
                if (delta > MIN_DELTA) {
                    focusTime = currentTime
                    focusTarget = v
                }
            } else {
                if (delta <= MIN_DELTA && v == focusTarget) {
                    focusTarget?.post {
                        // force back focus
                        focusTarget?.requestFocus()
                    }
                }
            }
        }

        editTextSearch?.onFocusChangeListener = keepFocusWhileListener

        imageViewClearSearch?.setOnClickListener {
            editTextSearch?.setText("")
        }
    }

    /**
     * Shared only by the keep-focus listener: the last view that gained focus and when, in
     * milliseconds.
     */
    private var focusTarget: View? = null
    private var focusTime: Long = 0

    /**
     * Only ever shows the admin virtual classroom item, when both isKherkom and allowAdminToAddVcr
     * are true; it never hides it.
     */
    private fun handleKherkomSchool(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            val schoolSettingResponse = resource.data as? BaseWrapper<*>?
            schoolSettingResponse?.data?.let { it ->
                val data = it as? SchoolSettings?
                if (data?.isKherkom == true && data.allowAdminToAddVcr == true) {
                    navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_virtual_class_room_admin)?.isVisible =
                        true
                }
            }
        }
    }

    /**
     * Attaches to items of the current navigationMenu, so it must run again after every rebuild.
     * Both listeners return false, leaving the click unconsumed for the menu's normal handling.
     */
    private fun initNavigationMenuItemsClick() {
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_child_list)?.setOnMenuItemClickListener {
            startActivity(intentTo(Activities.ParentChildActivity).apply { putExtra("close", false) })
            return@setOnMenuItemClickListener false
        }
        navigationMenu?.findItem(R.id.item_menu_activity_main_navigation_view_logout)?.setOnMenuItemClickListener { item ->
            drawerLayoutRoot?.closeDrawer(GravityCompat.START)
            // Disabled before the confirmation sheet appears so the item cannot be triggered again
            // while a choice is pending; every path either keeps it disabled or re-enables it.
            item?.isEnabled = false
            ConfirmLogoutBottomSheet.show(supportFragmentManager) { confirm ->
                if (confirm) {
                    item?.isEnabled = false
                    viewModel.logout().observe(this@MainActivity) { resource ->
                        when (resource) {
                            is Resource.Loading -> item?.isEnabled = false
                            is Resource.Success<*> -> {
                                val intent = intentTo(Activities.Login)
                                // Opens Login as a new task and clears the current task, so Back
                                // cannot return to this screen after logout.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                            }
                            is Resource.Error<*> -> item?.isEnabled = true
                        }
                    }
                } else {
                    item?.isEnabled = true
                }
            }
            return@setOnMenuItemClickListener false
        }
    }

    /**
     * Only success updates the header; loading and error leave the old values shown.
     */
    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> handleSuccessResource(resource as Resource.Success<BaseWrapper<User>>)
        }
    }

    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<User>>) {
        navigationViewHeaderBinding?.let {
            it.user = resource.data?.data
        }
        navigationViewHeaderBinding?.pref = prefs
        // Applies the bound user and prefs at once rather than at the next frame.
        navigationViewHeaderBinding?.executePendingBindings()
    }

    /**
     * Errors show a toast first; then all three handlers run for every state, and each checks for
     * success itself.
     */
    private fun handleSchoolSettingsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Error<*> -> {
                handleSettingsErrorResource(resource as Resource.Error<*>)
            }
        }
        handleSuccessPartnerSettings(resource)
        hideSuccessPartnersForGlobalSchools()
        handleKherkomSchool(resource)
    }

    private fun handleSettingsErrorResource(resource: Resource.Error<*>) {
        try {
            // A missing or empty error message falls back to the generic connection-error string;
            // any exception while showing the toast is swallowed.
            if (resource.error.message.isNullOrEmpty()) {
                Toast.makeText(
                    this@MainActivity,
                    resources.getString(R.string.toast_connection_error),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(this@MainActivity, resource.error.message, Toast.LENGTH_LONG)
                    .show()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Back closes an open drawer first and leaves the activity only when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        if (drawerLayoutRoot?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayoutRoot?.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }

    }

    private val userProfilePictureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The new image URL arrives in the "newUserProfileImage" extra and is loaded
            // circle-cropped into the header avatar.
            val imageUrl = intent?.getStringExtra("newUserProfileImage")
            userAvatar?.let {
                GlideApp.with(this@MainActivity)
                    .load(imageUrl)
                    .circleCrop()
                    .into(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(userProfilePictureReceiver)
    }

    private fun checkDeletedAttachment() {
        // Runs only while the prefs flag is set; the locally stored video ids are sent so the
        // server can report which were deleted.
        if (prefs.mustCheckDeletedAttachment) {
            videosIds = viewModel.getVideosIds()
            viewModel.checkDeletedAttachment(videosIds).observe(this) { handleCheckDeletedAttachmentResource(it) }
        }
    }

    private fun handleCheckDeletedAttachmentResource(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            handleCheckDeletedAttachmentSuccessResource(
                resource as Resource.Success<BaseWrapper<List<DeletedAttachment?>?>>
            )
        }
    }

    private fun handleCheckDeletedAttachmentSuccessResource(
        resource: Resource.Success<BaseWrapper<List<DeletedAttachment?>?>>
    ) {
        // Proceeds when the list is non-empty or null. Example: null data adds nothing yet clears
        // the flag; an empty list skips everything, so the flag stays set and the next onStart
        // checks again; a list of two deletes both videos and clears the flag.
        if (resource.data?.data?.isEmpty() != true) {
            resource.data?.data?.let {
                deletedAttachments.addAll(it)
            }
            deletedAttachments.onEachIndexed { index, _ ->
                viewModel.deleteVideo(deletedAttachments[index]?.id!!)
            }
            prefs.mustCheckDeletedAttachment = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Checks again on every start while the flag remains set.
        checkDeletedAttachment()
    }

    override fun onResume() {
        // Clearing then requesting focus gives the search field focus again before the search
        // handlers are re-run.
        editTextSearch?.apply {
            clearFocus()
            requestFocus()
        }
        handleNavigationSearchView()

        super.onResume()
    }

    override fun onPause() {
        editTextSearch?.apply {
            clearFocus()
            requestFocus()
        }
        handleNavigationSearchView()

        super.onPause()
    }

    // Focus changes are ignored.
    private class KeepFocusWhileListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {}
    }

    // Focus changes are ignored.
    private class SearchFocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {}
    }

    private companion object {

        /**
         * toggleActionsMenu compares the arrow's current rotation to this exact value to decide
         * which menu is showing.
         */
        private const val ACTIONS_MENU_OPENED_ROTATION = 180f

        private const val ACTIONS_MENU_CLOSED_ROTATION = 0f

        /**
         * Duration in milliseconds of the arrow rotation in both directions.
         */
        private const val ACTIONS_MENU_TOGGLE_ANIMATION_DURATION = 300L

        /**
         * Package name handed to openApp from the success-partner item.
         */
        private const val C_INSPIRE_LINK = "com.dratelin.successpartner"

        /**
         * Role value strings matched in handleGeneralAndSpecficRolesCase against
         * prefs.userRole?.value.
         */
        private const val KAGAN_COACH = "13"

        private const val MANAGERS_SUPERVISOR = "26"

        private const val CLINIC_OFFICER = "22"

        private const val ACCOUNTANT = "7"

        private const val ADMISSION_OFFICER = "14"

        private const val PERMISSION_OFFICER = "29"

        private const val EDUCATION_PARTNER = "28"

        private const val CHUNCK_SUCCESS = "DONE"

        private const val ZERO = 0

        /**
         * Window in milliseconds used by the keep-focus listener to treat a focus loss as
         * immediate.
         */
        private const val MIN_DELTA = 300
        private const val NOT_ALLOWED = "0"
    }
}
