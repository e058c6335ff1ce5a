package com.dratelin.home.admin.activesections

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel

import javax.inject.Inject

/**
 * The [AdminHomeSchoolActiveSectionsFragment] responsible for handling the logic of the active sections in school .
 *
 */
class AdminHomeSchoolActiveSectionsFragment : BaseFragment() {

    /**
     * The viewModel object.
     */
    @Inject
    lateinit var viewModel: AdminHomeViewModel

    /**
     * The layoutId of the fragment.
     */
    override val layoutId: Int = R.layout.fragment_admin_home_school_active_section

    /**
     * The [RecyclerView] to display the school active sections .
     */
    private var recyclerViewActiveSections: RecyclerView? = null

    /**
     * The progressBarSchoolActiveSection responsible for handling the loading resource of the school active sections .
     */
    private var progressBarSchoolActiveSection: ProgressBar? = null

    /**
     * findViews must run before the listeners, because the handlers write to these views and their
     * safe calls would silently skip a result that arrives while the references are still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initViewModelListeners()
    }

    /**
     * Initialize view.
     */
    private fun findViews() {
        recyclerViewActiveSections =
            view?.findViewById(R.id.recycler_view_admin_home_school_active_section)
        progressBarSchoolActiveSection =
            view?.findViewById(R.id.progress_bar_fragment_home_dashboard_school_active_section)
    }

    /**
     * Init viewModel listener.
     */
    private fun initViewModelListeners() {
        // Observed with the view lifecycle as owner, so updates stop when the view is destroyed
        // and a recreated view registers a single new observer.
        viewModel.getSchoolActiveSection().observe(viewLifecycleOwner, Observer { handleSchoolActiveSectionResource(it) })
    }

    /**
     * check schoolActiveSection resources
     * @param resource [Resource] object.
     */
    private fun handleSchoolActiveSectionResource(resource: Resource<*>) {
        // Each of the three resource kinds goes to its own handler; the same Loading kind both
        // shows and hides the progress bar.
        when (resource) {
            is Resource.Loading -> handleContentStatisticsLoadingResource(resource)
            is Resource.Success -> handleContentStatisticsSuccessResource()
            is Resource.Error -> handleContentStatisticsErrorResource(resource)
        }
    }

    /**
     * Hide/show the school active section progress bar.
     *
     * @param resource show/hide resource.
     */
    private fun handleContentStatisticsLoadingResource(resource: Resource.Loading) {
        // Loading carries a show flag, so one resource kind drives both the start and the end of
        // loading.
        if (resource.show) {
            progressBarSchoolActiveSection?.visibility = View.VISIBLE
        } else {
            progressBarSchoolActiveSection?.visibility = View.GONE
        }
    }

    /**
     * init recycleViewer adapter
     */
    private fun handleContentStatisticsSuccessResource() {
        // A new adapter is set on every Success. It reads its count and items from the view model,
        // so replacing it shows the latest data.
        val result  =
            AdminHomeSchoolActiveSectionsAdapter(viewModel)
        recyclerViewActiveSections?.adapter = result
    }

    /**
     * Show error message.
     *
     * @param resource [Resource.Error] object.
     */
    private fun handleContentStatisticsErrorResource(resource: Resource.Error<*>) {
        // Prefers the string resource and falls back to the raw message. If the fragment is
        // detached, context is null and so is the message.
        val errorMessage =
            context?.getStringOrElse(resource.error.resourceMessage, resource.error.message)
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Dropping the view references keeps the fragment from holding a destroyed view hierarchy
     * between onDestroyView and a later onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
        recyclerViewActiveSections = null
        progressBarSchoolActiveSection = null
    }
}
