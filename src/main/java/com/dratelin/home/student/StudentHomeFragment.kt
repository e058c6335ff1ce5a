/*
 * Wires the student home screen to StudentHomeViewModel. onViewCreated registers the view model on
 * the fragment's lifecycle, finds the views, then subscribes to the view model's LiveData with the
 * view lifecycle as owner, so every subscription stops when the view goes. From then on the view
 * model drives the screen: the user binding, the avatar's margin, which ratio label shows,
 * navigation requests sent to the activity by reflection, and the shortcut and classroom lists,
 * whose adapters are built from the view model. onDestroyView removes the lifecycle registration
 * and drops most view references.
 */
package com.dratelin.home.student

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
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
import com.dratelin.home.databinding.FragmentStudentHomeBinding
import javax.inject.Inject

/**
 * The student's home: the header with the user's score (the avatar placed along the progress bar
 * at the user's ratio), the upcoming virtual classrooms and the dashboard shortcuts, each of which
 * opens its screen through the activity; a pull reloads the shortcuts.
 */
@Screen("Home")
class StudentHomeFragment : BaseBindingFragment() {

    /**
     * Being lateinit, reading this before it has been set throws
     * UninitializedPropertyAccessException, so nothing may touch it before injection.
     */
    @Inject
    lateinit var viewModel: StudentHomeViewModel

    /**
     * Set by findViews; every use goes through ?., so a view that is absent from the layout is
     * skipped instead of failing.
     */
    private var recyclerViewShortcuts: RecyclerView? = null
    private var recyclerViewUpcomingVcr: RecyclerView? = null
    private var textViewLeftRatio: TextView? = null
    private var textViewRightRatio: TextView? = null
    private var progressBar: ProgressBar? = null
    private var toolbar: Toolbar? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var imageViewUserIcon: View? = null

    override val layoutId: Int = R.layout.fragment_student_home

    /**
     * The order matters: the views must be found before any observer is attached, because LiveData
     * hands an already held value to a new observer right away, and that observer writes to these
     * views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding the observer brings it up to the fragment's current lifecycle state, so it also
        // receives the events already passed; onDestroyView removes it again.
        lifecycle.addObserver(viewModel)
        findViews()
        initViewModelListeners()
        initListeners()
        getUpcomingVCRs()
    }

    private fun findViews() {
        recyclerViewShortcuts = view?.findViewById(R.id.recycler_view_fragment_home_shortcuts)
        recyclerViewUpcomingVcr = view?.findViewById(R.id.recycler_view_fragment_home_upcoming_vcr)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_home_dashboard)
        toolbar = view?.findViewById(R.id.toolbar)
        textViewRightRatio = view?.findViewById(R.id.text_view_fragment_home_percent_right)
        textViewLeftRatio = view?.findViewById(R.id.text_view_fragment_home_percent_left)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_dashboard)
        imageViewUserIcon = view?.findViewById(R.id.image_view_fragment_home_user_icon)
    }

    private fun initViewModelListeners() {
        // The binding receiver may be null (this?), in which case the user is not set.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer { user ->
            bind<FragmentStudentHomeBinding> {
                this?.user = user
            }
        })

        viewModel.getShortcuts().observe(viewLifecycleOwner, Observer {
            handleResource(it)
        })

        // The progress is the avatar's distance from the bar's start, in pixels.
        viewModel.userProgressLiveData.observe(viewLifecycleOwner, Observer { progress ->
            val layoutParams = imageViewUserIcon?.layoutParams as? ConstraintLayout.LayoutParams ?: return@Observer
            // The progress is truncated before the offset is taken off, e.g. 540.7 becomes 540.
            val margin = progress.toInt() - USER_ICON_MARGIN.getDp()
            // In right-to-left layouts the avatar is pushed in from the right edge instead of the
            // left.
            if (viewModel.isRTL()) layoutParams.rightMargin = margin else layoutParams.leftMargin = margin
            // Changing fields of the existing layout params does not lay the view out again by
            // itself, so the request is made explicitly.
            imageViewUserIcon?.requestLayout()
        })

        // Calls the hosting activity's goToFragment(Int, Bundle) by name: this module does not
        // know the activity's class.
        viewModel.directionLiveData.observe(viewLifecycleOwner, Observer {
            // The method must be declared on the activity's own class, since getDeclaredMethod
            // does not search superclasses; otherwise NoSuchMethodException is thrown. The pair's
            // first value is the menu item id and the second the optional Bundle.
            activity?.javaClass?.getDeclaredMethod("goToFragment", Int::class.java, Bundle::class.java)
                ?.apply { isAccessible = true }
                ?.invoke(activity, it.first, it.second)
        })

        // Only one of the two ratio texts is shown, on the side that has room for it.
        viewModel.ratioIndicatorVisibility.observe(viewLifecycleOwner, Observer { visibility ->
            textViewLeftRatio?.visibility = if (visibility == Gravity.START) View.VISIBLE else View.GONE
            // Any value other than Gravity.START counts as the right side; e.g. Gravity.END hides
            // the left text and shows the right one.
            textViewRightRatio?.visibility = if (visibility == Gravity.START) View.GONE else View.VISIBLE
        })
    }

    /**
     * Any other kind of resource matches no branch and is ignored.
     */
    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            // A pull shows its own indicator, which the end of the load takes away.
            is Resource.Loading -> {
                // E.g. Loading(true) during a pull leaves the bar GONE, while Loading(true) on the
                // first load shows it; Loading(false) always hides it.
                progressBar?.visibility =
                    if (resource.isLoading && swipeRefreshLayout?.isRefreshing != true) View.VISIBLE else View.GONE
                if (!resource.isLoading) swipeRefreshLayout?.isRefreshing = false
            }
            is Resource.Success -> handleSuccessResource()
            is Resource.Error<*> -> Toast.makeText(
                context,
                resource.error.message ?: getString(R.string.toast_connection_error),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A new adapter replaces the old one on every successful load, so the list after a pull shows
     * the reloaded shortcuts.
     */
    private fun handleSuccessResource() {
        val adapter = StudentHomeAdapter(viewModel)
        adapter.setOnItemClickListener { _, position: Int ->
            viewModel.onShortcutClicked(position)
        }
        recyclerViewShortcuts?.adapter = adapter
    }

    private fun initListeners() {
        toolbar?.setNavigationOnClickListener {
            // Same reflective lookup as navigation: openDrawerMenu takes no arguments and must be
            // declared on the activity's own class.
            activity?.javaClass?.getDeclaredMethod("openDrawerMenu")
                ?.apply { isAccessible = true }
                ?.invoke(activity)
        }
        swipeRefreshLayout?.setOnRefreshListener {
            // Each pull observes what getShortcuts() returns again; the Loading(false) it ends
            // with is what stops the refresh indicator in handleResource.
            viewModel.getShortcuts().observe(viewLifecycleOwner, Observer(::handleResource))
        }
    }

    private fun getUpcomingVCRs() {
        // Only Success is handled; Loading and Error leave the section as it is.
        viewModel.getUpcomingVCRs().observe(viewLifecycleOwner, Observer {
            if (it is Resource.Success) {
                val upcomingVcrsList = it.element<BaseWrapper<List<VcrResponse>>>()?.data
                // An empty list hides the section rather than showing an empty list.
                if (upcomingVcrsList.isNullOrEmpty()) {
                    recyclerViewUpcomingVcr?.visibility = View.GONE
                } else {
                    val adapter = StudentHomeVcrAdapter(viewModel)
                    adapter.setOnItemClickListener { _, position: Int ->
                        onVcrItemClicked(position)
                    }
                    recyclerViewUpcomingVcr?.adapter = adapter
                }
            }
        })
    }

    private fun onVcrItemClicked(position: Int) {
        // The position indexes the view model's list in the same order the adapter shows. The id
        // must be non-null, since !! throws otherwise, and each click observes a new request.
        viewModel.getUpcomingVcrUrl(viewModel.getVcr(position).id!!)
            .observe(viewLifecycleOwner, Observer {
                when (it) {
                    is Resource.Success -> {
                        val url = it.element<BaseWrapper<VcrConfirmResponse>>()?.data?.sessionUrl
                        // A success without a session address does nothing.
                        if (!url.isNullOrEmpty()) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                    is Resource.Error<*> -> Toast.makeText(context, it.error.message, Toast.LENGTH_LONG).show()
                    else -> {
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the addObserver in onViewCreated, so a recreated view does not register the
        // view model twice.
        lifecycle.removeObserver(viewModel)
        recyclerViewShortcuts = null
        recyclerViewUpcomingVcr = null
        progressBar = null
        toolbar = null
        swipeRefreshLayout = null
        imageViewUserIcon = null
    }

    /**
     * Constants shared by the avatar placement.
     */
    private companion object {
        /**
         * The fixed offset (dp) taken off the progress so that the avatar sits at its point, as on
         * the guardian's home.
         */
        const val USER_ICON_MARGIN = 36
    }
}
