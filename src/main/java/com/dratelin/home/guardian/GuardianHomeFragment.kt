/*
 * Runs a home screen that shows a header whose user icon slides with a progress value, a list of
 * shortcuts, and a list of upcoming virtual classrooms, all driven by LiveData from the injected
 * view model. onViewCreated caches view references first, then wires view model observers and
 * click listeners, so findViews has to run before the other setup steps that read those fields.
 * Shortcut results pass through handleResource to separate loading, success and error handlers.
 * Tapping a classroom asks the view model for its session URL and then opens a bottom sheet that
 * can launch it. The cached views and the profile-picture broadcast receiver are set up in
 * onViewCreated and released in onDestroyView.
 */
package com.dratelin.home.guardian

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.transition.AutoTransition
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.BaseRecyclerView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.core.utils.android.getDp
import com.dratelin.data.glide.GlideApp
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.Resource.Error
import com.dratelin.data.network.errorhandling.Resource.Loading
import com.dratelin.data.network.errorhandling.Resource.Success
import com.dratelin.data.prefs.Prefs
import com.dratelin.home.R
import com.dratelin.home.databinding.FragmentStudentHomeBinding
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject

@Screen("Home")
class GuardianHomeFragment : BaseBindingFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Added as a lifecycle observer in onCreate and removed in onDestroyView, so it receives the
     * fragment's lifecycle events between those calls.
     */
    @Inject
    lateinit var viewModel: GuardianHomeViewModel

    @Inject
    lateinit var prefs: Prefs

    override val layoutId: Int = R.layout.fragment_guardian_home
    /**
     * These view fields are nullable because they are only valid between findViews and
     * onDestroyView; every use goes through ?. so late callbacks find null instead of a stale
     * view.
     */
    private var textViewLeftRatio: TextView? = null
    private var textViewRightRatio: TextView? = null
    private var imageViewUserIcon: ImageView? = null
    private var noActiveStudentsTextView: TextView? = null
    private var recyclerViewShortcuts: BaseRecyclerView? = null
    private var recyclerViewUpcomingVcr: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var progressBar: ProgressBar? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbar: Toolbar? = null
    private var constraintLayoutHeader: ConstraintLayout? = null


    private companion object {
        /**
         * In milliseconds, the unit AutoTransition.setDuration expects.
         */
        private const val HEADER_ANIMATION_DURATION = 1000L
        private const val HTTP_CODE_SERVER_FORCE_UPDATE = 426
        /**
         * Passed through getDp() and subtracted from the progress position, so the icon's edge
         * sits that far behind the reported point.
         */
        private const val USER_ICON_WITH_PLUS_MARGIN = 36
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        findViews()
        checkNoActiveStudentAccounts()
        initAppBarLayoutOffsetListener()
        initViewModelListeners()
        initListeners()
        initToolbarTitleTextColor()
        getVirtualClassRooms()
        // Paired with unregisterReceiver in onDestroyView, so each created view registers once and
        // unregisters once.
        context?.registerReceiver(
            userProfilePictureReceiver,
            IntentFilter("USER_IMAGE_CHANGED")
        )
    }

    fun findViews() {
        imageViewUserIcon = view?.findViewById(R.id.image_view_fragment_home_user_icon)
        recyclerViewShortcuts = view?.findViewById(R.id.recycler_view_fragment_home_shortcuts)
        recyclerViewUpcomingVcr = view?.findViewById(R.id.recycler_view_fragment_home_upcoming_vcr)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_home_dashboard)
        appBarLayout = view?.findViewById(R.id.app_bar_layout_fragment_home)
        toolbar = view?.findViewById(R.id.toolbar)
        constraintLayoutHeader = view?.findViewById(R.id.constraint_layout_fragment_home_header)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_dashboard)
        textViewRightRatio = view?.findViewById(R.id.text_view_fragment_home_percent_right)
        textViewLeftRatio = view?.findViewById(R.id.text_view_fragment_home_percent_left)
        noActiveStudentsTextView = view?.findViewById(R.id.no_active_student_accounts_txt_view)
    }

    /**
     * A null or empty stored child id counts as no active student, which hides the refreshable
     * content and shows the explanatory text instead.
     */
    private fun checkNoActiveStudentAccounts() {
        // check if active students accounts is empty.
        // if so, hide the content and show the no active students text view.
        val childId = prefs.childId
        if (childId.isNullOrEmpty()) {
            swipeRefreshLayout?.visibility = View.GONE
            noActiveStudentsTextView?.visibility = View.VISIBLE
        }
    }

    private fun initAppBarLayoutOffsetListener() {
        appBarLayout?.addOnOffsetChangedListener(this)
    }

    /**
     * verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed). With a range of
     * 300, an offset of -300 sums to 0 and sets the real title, while -120 sums to 180 and sets a
     * single space, which hides the title while the header is visible.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.post {
            if (appBarLayout.totalScrollRange + verticalOffset == 0) {
                // Comparing before assigning avoids resetting the title on every scroll frame when
                // it already matches.
                if (toolbar?.title != getString(R.string.title_fragment_home_toolbar)) toolbar?.title = getString(R.string.title_fragment_home_toolbar)
            } else {
                if (toolbar?.title != " ") toolbar?.title = " "
            }
        }
    }

    private fun initViewModelListeners() {
        // Moves the user icon to the emitted position. For an emitted 200.7 where getDp returns
        // 108, toInt gives 200 and the margin becomes 92. Right-to-left layouts set the right
        // margin instead of the left.
        viewModel.userProgressLiveData.observe(viewLifecycleOwner, Observer {
            val transition = AutoTransition().setDuration(HEADER_ANIMATION_DURATION)
            val layoutParams =
                imageViewUserIcon?.layoutParams as ConstraintLayout.LayoutParams
            if (viewModel.isRTL()) {
                layoutParams.rightMargin = it.toInt() - USER_ICON_WITH_PLUS_MARGIN.getDp()
            } else {
                layoutParams.leftMargin = it.toInt() - USER_ICON_WITH_PLUS_MARGIN.getDp()
            }
            // Changing margins on existing layout params has no effect until a new layout pass is
            // requested.
            imageViewUserIcon?.requestLayout()
        })
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer {
            // Binding the user also hides both ratio indicators until ratioIndicatorVisibility
            // picks one.
            bind<FragmentStudentHomeBinding> { this?.user = it }
            textViewLeftRatio?.visibility = View.GONE
            textViewRightRatio?.visibility = View.GONE
        })
        viewModel.getShortcuts().observe(viewLifecycleOwner, Observer(::handleResource))
        viewModel.directionLiveData.observe(viewLifecycleOwner, Observer {
            // Calls goToFragment(Int, Bundle) on the host activity by reflection, passing the
            // emitted pair's first and second values. getDeclaredMethod looks only at the
            // activity's own class, so the method must be declared there and not inherited.
            activity?.javaClass?.getDeclaredMethod(
                "goToFragment",
                Int::class.java,
                Bundle::class.java
            )
                ?.apply {
                    this.isAccessible = true
                    invoke(activity, it.first, it.second)
                }

        })
        viewModel.ratioIndicatorVisibility.observe(viewLifecycleOwner, Observer {
            // Gravity.START (8388611) shows the left indicator, anything else the right one
            if (it == Gravity.START) {
                textViewRightRatio?.visibility = View.GONE
                textViewLeftRatio?.visibility = View.VISIBLE
            } else {
                textViewLeftRatio?.visibility = View.GONE
                textViewRightRatio?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Sends each shortcut resource state to its handler. Only Error carries data the handlers
     * need; Success needs none here.
     */
    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Success -> handleSuccessResource()
            is Error<*> -> handleErrorResource(resource)
            is Loading -> handleLoadingResource(resource)
        }
    }

    private fun handleLoadingResource(loading: Loading) {
        // While loading, the central progress bar is shown only if the user is not already seeing
        // the swipe-refresh spinner. When loading ends, both indicators are cleared.
        if (loading.isLoading) {
            if (swipeRefreshLayout?.isRefreshing == true) {
                progressBar?.visibility = View.GONE
            } else {
                progressBar?.visibility = View.VISIBLE
            }
        } else {
            progressBar?.visibility = View.GONE
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun handleSuccessResource() {
        // Each Success builds a fresh adapter that reads from the view model. A click hides the
        // toolbar, app bar and shortcut list before handing the position to the view model, which
        // then navigates.
        recyclerViewShortcuts?.adapter = GuardianHomeAdapter(viewModel).apply {
            setOnItemClickListener { _, position ->
                toolbar?.visibility = View.GONE
                appBarLayout?.visibility = View.GONE
                recyclerViewShortcuts?.visibility = View.GONE
                viewModel.onShortcutClicked(position)
            }
        }
    }

    private fun handleErrorResource(error: Error<*>) {
        // A toast appears only when the error has a message, but the force-update check runs
        // either way.
        error.error.message?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
        handleForceUpdate(error)
    }

    private fun handleForceUpdate(error: Error<*>) {
        // The constant's value, 426, is the standard HTTP "Upgrade Required" status. When it
        // appears, this shows a dialog that cannot be cancelled, so back or an outside tap will
        // not dismiss it; the positive button opens the app's store details page, built from the
        // host activity's package name.
        if (error.error.code == HTTP_CODE_SERVER_FORCE_UPDATE) {
            var packageName = requireActivity().packageName
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.title_update_application_dialog))
                .setMessage(getString(R.string.message_update_application_dialog))
                .setPositiveButton(
                    R.string.button_positive_update_application_dialog
                ) { _, _ ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=$packageName"
                            )
                        )
                    )
                }
                .setCancelable(false).show()
        }
    }

    private fun initListeners() {
        toolbar?.setNavigationOnClickListener {
            // The navigation icon opens the drawer by calling openDrawerMenu on the activity
            // through reflection, under the same declared-method rule as goToFragment.
            activity?.javaClass?.getDeclaredMethod("openDrawerMenu")?.apply {
                this.isAccessible = true
                invoke(activity)
            }
        }
        swipeRefreshLayout?.setOnRefreshListener {
            // A pull requests the shortcuts again and sends the result through handleResource; its
            // non-loading branch is what stops the refresh spinner.
            viewModel.getShortcuts().observe(this, Observer(::handleResource))
        }
    }

    private fun initToolbarTitleTextColor() {
        // Toolbar exposes no setter for this, so its internal title TextView is read by reflection
        // and colored white.
        val titleTextView = Toolbar::class.java.getDeclaredField("mTitleTextView")
        titleTextView.isAccessible = true
        val toolbarTitle = titleTextView.get(toolbar) as TextView
        toolbarTitle.setTextColor(Color.WHITE)
    }

    private fun getVirtualClassRooms() {
        viewModel.getUpcomingVCRs().observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> {
                }
                is Error<*> -> {
                }
                is Success -> {
                    // The success element is a BaseWrapper whose data is expected to be the
                    // classroom list. A null wrapper, null data or an empty list all hide the
                    // list.
                    val wrapper = it.element() as BaseWrapper<*>?
                    val vcrList = wrapper?.data as List<*>?
                    if (vcrList.isNullOrEmpty()) {
                        //todo show no upcoming vcr bg
                        recyclerViewUpcomingVcr?.visibility = View.GONE
                    } else {
                        recyclerViewUpcomingVcr?.apply {
                            // The adapter receives the view model rather than the list, and its
                            // item clicks go to onVcrItemClicked.
                            adapter = GuardianHomeVcrAdapter(viewModel)
                                .apply {
                                    setOnItemClickListener(this@GuardianHomeFragment::onVcrItemClicked)
                                }
                        }
                    }
                }
            }
        })
    }

    /**
     * Looks up the classroom at the clicked position through the view model and observes a request
     * for its session URL. An error shows the error's message, or its cause's message when that is
     * null.
     */
    internal fun onVcrItemClicked(view: View, position: Int) {
        viewModel.getUpcomingVcrUrl(
            viewModel.getVcr(position)?.id!!
        ).observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> {
                }
                is Error<*> -> MessageBottomSheetFragment
                    .show(
                        this,
                        image = R.drawable.ic_info,
                        message = it.error.message ?: (it.error.cause?.message),
                        buttonLeftText = getString(R.string.close)
                    )
                is Success -> handleSuccessVcrUrl(it)
            }
        })
    }

    /**
     * Picks a dialog from the confirm response. A non-empty passcode shows the passcode dialog;
     * failing that, a non-empty session URL shows a launch dialog; anything else, including a null
     * response, shows a "no record" dialog whose close button launches nothing.
     */
    private fun handleSuccessVcrUrl(it: Success<*>) {
        val wrapper = it.element() as BaseWrapper<*>?
        val vcrConfirmResponse = wrapper?.data as VcrConfirmResponse?
        val passcode = vcrConfirmResponse?.passcode
        if (vcrConfirmResponse != null && !passcode.isNullOrEmpty()) {
            showPasscodeVcrDialog(vcrConfirmResponse.passcode, vcrConfirmResponse.sessionUrl)
        } else if (vcrConfirmResponse != null && !vcrConfirmResponse.sessionUrl.isNullOrEmpty()) {
            showSuccessOrErrorVcrDialog(
                vcrConfirmResponse.sessionUrl,
                getString(R.string.title_student_vcr_bottom_sheet),
                getString(R.string.label_button_vcr_confirm_bottom_launch)
            )
        } else {
            // Session url is empty.
            showSuccessOrErrorVcrDialog(
                vcrConfirmResponse?.sessionUrl,
                getString(R.string.no_record_found),
                getString(R.string.close)
            )
        }
    }

    /**
     * The message appends break and bold tags around the passcode after the label text. The
     * callback receives the pressed button's text.
     */
    private fun showPasscodeVcrDialog(passcode: String?, sessionUrl: String?) {
        MessageBottomSheetFragment
            .show(
                this,
                image = R.drawable.ic_info,
                title = getString(R.string.are_you_sure_you_want_to_start_vcr),
                message = getString(R.string.this_is_your_zoom_virtual_class_passcode)
                        + "<br><br><b>" + passcode + "</b>",
                buttonLeftText = getString(R.string.copy_and_continue),
                buttonRightText = getString(R.string.cancel)
            ) {
                // Copying first puts the passcode on the clipboard as plain text, so it can be
                // pasted once the session URL opens. Cancel does nothing.
                if (it == getString(R.string.copy_and_continue)) {
                    val clipboard =
                        context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("label", passcode)
                    clipboard?.primaryClip = clip
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(sessionUrl)
                        )
                    )
                } else if (it == getString(R.string.cancel)) {
                    // Cancel
                }
            }
    }

    private fun showSuccessOrErrorVcrDialog(sessionUrl: String?, title: String?, buttonLeftText: String?) {
        MessageBottomSheetFragment
            .show(
                this,
                image = R.drawable.ic_info,
                title = title,
                buttonLeftText = buttonLeftText
            ) {
                // Only the launch label opens the URL. The close button used for the "no record"
                // case fails this check, so it just dismisses.
                if (it == getString(R.string.label_button_vcr_confirm_bottom_launch)) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(sessionUrl)
                        )
                    )
                }
            }
    }

    /**
     * Releases every cached view so the fragment keeps no destroyed view hierarchy, and
     * unregisters the receiver added in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
        imageViewUserIcon = null
        recyclerViewShortcuts = null
        recyclerViewUpcomingVcr = null
        progressBar = null
        // Must run before appBarLayout is set to null, because the listener can only be removed
        // through that reference.
        appBarLayout?.removeOnOffsetChangedListener(this)
        appBarLayout = null
        toolbar = null
        constraintLayoutHeader = null
        swipeRefreshLayout = null
        textViewRightRatio = null
        textViewLeftRatio = null
        textViewLeftRatio = null
        textViewRightRatio = null
        context?.unregisterReceiver(userProfilePictureReceiver)
    }

    /**
     * Listens for the "USER_IMAGE_CHANGED" action and loads the image given in the
     * "newUserProfileImage" string extra into the user icon, circle-cropped. Nothing happens once
     * the icon reference has been cleared.
     */
    private val userProfilePictureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reloads the user icon with the new profile picture.
            imageViewUserIcon?.let {
                GlideApp.with(requireContext())
                    .load(intent?.getStringExtra("newUserProfileImage"))
                    .circleCrop()
                    .into(it)
            }
        }
    }
}
