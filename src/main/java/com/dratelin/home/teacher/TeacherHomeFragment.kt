/*
 * Drives the teacher home screen: it observes the injected view model's live data and turns each
 * emission into view changes, toasts, dialogs or navigation. onViewCreated registers the view
 * model as a lifecycle observer, looks up the views into nullable fields, then wires the app bar,
 * the observers, the toolbar and the upcoming-session list; onDestroyView undoes the observer and
 * listener registration and clears some of those fields. Shortcut and session lists get a fresh
 * adapter built from the view model on each success. Navigation and the drawer are reached by
 * calling methods declared on the host activity's own class by name through reflection.
 */
package com.dratelin.home.teacher

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.transition.AutoTransition
import android.util.Log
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
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.core.utils.android.getDp
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.home.R
import com.dratelin.home.databinding.FragmentTeacherHomeBinding
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject

/**
 * Implements the offset listener itself so the toolbar title can follow the collapse state of the
 * app bar.
 */
@Screen("Home")
class TeacherHomeFragment : BaseBindingFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Injected before onViewCreated runs, because that method immediately registers it as a
     * lifecycle observer and observes its live data.
     */
    @Inject
    lateinit var viewModel: TeacherHomeViewModel

    /**
     * The view fields below are filled only by findViews and stay null if the id is missing from
     * the layout, so every use goes through a safe call.
     */
    private var recyclerViewShortcuts: RecyclerView? = null
    private var recyclerViewUpcomingVcr: RecyclerView? = null
    private var textViewLeftRatio: TextView? = null
    private var textViewRightRatio: TextView? = null
    private var progressBar: ProgressBar? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbar: Toolbar? = null
    private var imageViewUserIcon: ImageView? = null
    private var constraintLayoutHeader: ConstraintLayout? = null

    override val layoutId: Int = R.layout.fragment_teacher_home

    /**
     * The order matters: findViews must run before the init methods, since they all read the
     * fields it fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added on the fragment lifecycle at each view creation, and removed again in
        // onDestroyView, so a recreated view does not register the view model twice.
        lifecycle.addObserver(viewModel)
        findViews()
        initAppBarLayoutOffsetListener()
        initViewModelListeners()
        initListeners()
        initToolbarTitleTextColor()
        getUpcomingVCRs()
    }

    fun findViews() {
        recyclerViewShortcuts =
            view?.findViewById(R.id.recycler_view_fragment_home_shortcuts)
        recyclerViewUpcomingVcr =
            view?.findViewById(R.id.recycler_view_fragment_home_upcoming_vcr)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_home_dashboard)
        appBarLayout = view?.findViewById(R.id.app_bar_layout_fragment_home)
        toolbar = view?.findViewById(R.id.toolbar)
        imageViewUserIcon = view?.findViewById(R.id.image_view_fragment_home_user_icon)
        constraintLayoutHeader = view?.findViewById(R.id.constraint_layout_fragment_home_header)
        swipeRefreshLayout =
            view?.findViewById(R.id.swipe_refresh_layout_fragment_dashboard)
        textViewRightRatio = view?.findViewById(R.id.text_view_fragment_home_percent_right)
        textViewLeftRatio = view?.findViewById(R.id.text_view_fragment_home_percent_left)
    }

    private fun initAppBarLayoutOffsetListener() {
        appBarLayout?.addOnOffsetChangedListener(this)
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and falls to minus totalScrollRange when
     * fully collapsed; with a range of 300, an offset of -300 sums to 0 and shows the title, while
     * -120 gives 180 and blanks it.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The title change is posted to run after the current layout pass instead of inside the
        // offset callback.
        appBarLayout?.post {
            if (appBarLayout.totalScrollRange + verticalOffset == 0) {
                // Comparing first avoids resetting the same title on every scroll step; a single
                // space, not an empty string, is used as the hidden title.
                if (toolbar?.title != getString(R.string.title_fragment_home_toolbar)) toolbar?.title = getString(R.string.title_fragment_home_toolbar)
            } else {
                if (toolbar?.title != " ") toolbar?.title = " "
            }
        }
    }

    private fun initViewModelListeners() {

        viewModel.userProgressLiveData.observe(
            viewLifecycleOwner,
            Observer { progress: Float ->

                val autoTransition = AutoTransition().apply {
                    duration = HEADER_ANIMATION_DURATION
                }

                // Throws a cast exception if the icon is missing or its parent is not a
                // ConstraintLayout.
                val params =
                    imageViewUserIcon?.layoutParams as ConstraintLayout.LayoutParams
                // The margin on the side the layout starts from is set, so the icon moves along
                // the progress in either direction; a progress of 120.7 truncates to 120 before
                // the plus margin from getDp is subtracted.
                if (viewModel.isRTL) {
                    params.rightMargin = progress.toInt() - USER_ICON_WITH_PLUS_MARGIN.getDp()
                } else {
                    params.leftMargin = progress.toInt() - USER_ICON_WITH_PLUS_MARGIN.getDp()
                }
                imageViewUserIcon?.requestLayout()
            }
        )

        // Pushes the user into the data binding so the layout expressions refresh.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer { user ->
            bind<FragmentTeacherHomeBinding> {
                this?.user = user
            }
        })

        viewModel.shortcuts.observe(
            viewLifecycleOwner,
            Observer {
                handleResource(it)
            }
        )

        // Each emission is a pair of an Int and a Bundle passed to the activity's goToFragment;
        // getDeclaredMethod sees only methods declared on the activity's own class, not inherited
        // ones, and any reflection failure propagates.
        viewModel.directionLiveData.observe(viewLifecycleOwner, Observer {
            try {
                activity?.javaClass?.getDeclaredMethod(
                    "goToFragment",
                    Int::class.java,
                    Bundle::class.java
                )
                    ?.apply {
                        isAccessible = true
                    }
                    ?.invoke(activity, it.first, it.second)
            } catch (ex: Throwable) {
                throw ex
            }
        })

        // Only Gravity.START shows the left label; any other value shows the right one, so exactly
        // one label is visible.
        viewModel.ratioIndicatorVisibility.observe(viewLifecycleOwner, Observer { visibility ->
            if (visibility == Gravity.START) {
                textViewRightRatio?.visibility = View.GONE
                textViewLeftRatio?.visibility = View.VISIBLE
            } else {
                textViewLeftRatio?.visibility = View.GONE
                textViewRightRatio?.visibility = View.VISIBLE
            }
        })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * Does nothing when the progress bar field is null.
     */
    private fun handleLoadingResource(resource: Resource.Loading) {

        val progressBar = this.progressBar ?: return

        progressBar.visibility = if (resource.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A new adapter is built on every success; it reads its items from the view model rather than
     * from the resource.
     */
    private fun handleSuccessResource() {
        val adapter = TeacherHomeAdapter(viewModel)
        // Besides notifying the view model, a click hides the toolbar, app bar and shortcut list.
        adapter.setOnItemClickListener { _, position: Int ->
            viewModel.onShortcutClicked(position)
            toolbar?.visibility = View.GONE
            appBarLayout?.visibility = View.GONE
            recyclerViewShortcuts?.visibility = View.GONE
        }

        recyclerViewShortcuts?.adapter = adapter
    }

    /**
     * A null or empty error message falls back to the generic connection text; any exception while
     * showing the toast is logged, and the force-update check still runs after it.
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        try {
            if (resource.error.message.isNullOrEmpty()) {
                Toast.makeText(
                    context, resources.getString(R.string.toast_connection_error),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Log.e("ex", e.message, e)
        }

        handleForceUpdate(resource)
    }

    private fun initListeners() {
        toolbar?.setNavigationOnClickListener {
            try {
                activity?.javaClass?.getDeclaredMethod("openDrawerMenu")
                    ?.apply {
                        isAccessible = true
                    }
                    ?.invoke(activity)
            } catch (ex: Throwable) {
                throw ex
            }
        }
    }

    /**
     * Reads Toolbar's private title text view field and colours it white; a failure in the
     * reflection or the cast propagates.
     */
    private fun initToolbarTitleTextColor() {
        try {
            val f = Toolbar::class.java.getDeclaredField("mTitleTextView")
            f.isAccessible = true
            val toolbarTextView = f.get(toolbar) as TextView
            toolbarTextView.setTextColor(Color.WHITE)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Only the force-update status code opens a dialog; the dialog cannot be dismissed by back or
     * outside taps, and its positive button opens the store page for this app's own package name.
     */
    private fun handleForceUpdate(resource: Resource.Error<*>) {
        if (resource.error.code == HTTP_CODE_SERVER_FORCE_UPDATE) {
            val packageName = requireActivity().packageName
            AlertDialog
                .Builder(requireContext())
                .setTitle(getString(R.string.title_update_application_dialog))
                .setMessage(getString(R.string.message_update_application_dialog))
                .setPositiveButton(R.string.button_positive_update_application_dialog) { _, _ ->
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
     * Loading and Error states change nothing here; only Success updates the list.
     */
    private fun getUpcomingVCRs() {

        viewModel.upcomingVCRs
            .observe(viewLifecycleOwner,
                Observer {
                    when (it) {
                        is Resource.Loading -> {

                        }
                        is Resource.Error<*> -> {

                        }
                        is Resource.Success -> {

                            val upcomingVcrsList =
                                it.element<BaseWrapper<List<VcrResponse>>>()?.data

                            // A null list and an empty list both hide the list.
                            if (upcomingVcrsList.isNullOrEmpty()) {
                                recyclerViewUpcomingVcr?.visibility = View.GONE
                            } else {
                                recyclerViewUpcomingVcr?.let { view ->

                                    val adapter = TeacherHomeVcrAdapter(viewModel)

                                    adapter.setOnItemClickListener { view, position: Int ->
                                        onVcrItemClicked(view, position)
                                    }

                                    view.adapter = adapter
                                }
                            }
                        }
                    }
                })
    }

    /**
     * The item at the position and its id must be non-null, or the !! throws a
     * NullPointerException; each click observes the LiveData returned for that id.
     */
    fun onVcrItemClicked(view: View, position: Int) {
        val vcrItem = viewModel.getVcr(position)
        viewModel.getUpcomingVcrUrl(vcrItem?.id!!)
            .observe(viewLifecycleOwner, Observer {
                when (it) {
                    is Resource.Success ->
                        handleSuccessVcrUrl(it)

                    is Resource.Error<*> -> {

                        // The sheet text falls back to the cause's message when the error has
                        // none.
                        MessageBottomSheetFragment.show(
                            fragment = this@TeacherHomeFragment,
                            image = R.drawable.ic_info,
                            message = it.error.message ?: it.error.cause?.message,
                            buttonLeftText = getString(R.string.close)
                        )


                    }

                    else -> {
                    }
                }
            })
    }

    /**
     * An empty or missing session URL shows the no-record title with a close button; otherwise the
     * launch label is the button text.
     */
    private fun handleSuccessVcrUrl(it: Resource<*>) {
        val vcrConfirmResponse = it.element<BaseWrapper<VcrConfirmResponse>>()?.data

        val url = vcrConfirmResponse?.sessionUrl
        if (url.isNullOrEmpty()) {
            showSuccessOrErrorVcrDialog(
                sessionLink = url,
                title = getString(R.string.no_record_found),
                buttonLeftText = getString(R.string.close)
            )
        } else {
            showSuccessOrErrorVcrDialog(
                sessionLink = url,
                title = getString(R.string.title_student_vcr_bottom_sheet),
                buttonLeftText = getString(R.string.label_button_vcr_confirm_bottom_launch)
            )
        }
    }

    /**
     * The link is opened only when the value passed to the listener equals the launch label, which
     * only the non-empty URL case uses as its button text.
     */
    private fun showSuccessOrErrorVcrDialog(sessionLink: String?, title: String, buttonLeftText: String) {
        MessageBottomSheetFragment.show(
            fragment = this,
            image = R.drawable.ic_info,
            title = title,
            buttonLeftText = buttonLeftText,
            listener = {
                if (it == getString(R.string.label_button_vcr_confirm_bottom_launch)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(sessionLink)
                    startActivity(intent)
                }
            }
        )
    }

    companion object {
        /**
         *  The animation duration of the home screen.
         */
        private const val HEADER_ANIMATION_DURATION = 1000L

        /**
         *  Used as a plus margin between the user icon and the start margin.
         */
        private const val USER_ICON_WITH_PLUS_MARGIN = 36

        /**
         *  The code that will be thrown by the server to identify that this
         *  application needs force update.
         */
        private const val HTTP_CODE_SERVER_FORCE_UPDATE = 426
    }

    /**
     * The offset listener is removed before the app bar field is cleared, since clearing it first
     * would make the removal a no-op.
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
}
