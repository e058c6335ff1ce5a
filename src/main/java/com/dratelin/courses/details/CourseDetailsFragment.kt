package com.dratelin.courses.details

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.courses.R
import com.dratelin.data.network.errorhandling.Resource
import javax.inject.Inject

/**
 * One course: its preparations as a filter over its content, and its materials (of the whole
 * course, or of the preparation picked).
 */
@Screen("Course Details")
class CourseDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: CourseDetailsViewModel

    override val layoutId: Int = R.layout.fragment_course_details

    private var preparationsFilterView: QuickFilterView? = null
    private var progressBar: ProgressBar? = null
    private var recyclerViewMaterials: RecyclerView? = null
    private var textViewNoMaterials: TextView? = null
    private var errorView: ErrorView? = null

    private var materialsAdapter: CourseMaterialsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        materialsAdapter = CourseMaterialsAdapter(viewModel, CourseDetailsViewModel.MATERIAL_TYPE)
        recyclerViewMaterials?.adapter = materialsAdapter
        getPreparations()
        observeContent(viewModel.getBrowseContent(viewModel.selectedFilter?.filterId, true))
    }

    private fun findViews() {
        preparationsFilterView = view?.findViewById(R.id.quick_filter_view_fragment_course_details_preparations)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_course_details)
        recyclerViewMaterials = view?.findViewById(R.id.recycler_view_fragment_course_details_materials)
        textViewNoMaterials = view?.findViewById(R.id.text_view_fragment_course_details_no_materials)
        errorView = view?.findViewById(R.id.error_view_fragment_course_details)
    }

    /**
     * The preparations become the chips of the filter, after one for the whole course.
     */
    private fun getPreparations() {
        viewModel.getPreparation().observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success<*>) {
                val preparations = viewModel.getFilterPreparation()
                preparationsFilterView?.apply {
                    setAdapter1(
                        arrayOf(ALL_PREPARATIONS) + preparations.map { it.filterId.orEmpty() },
                        arrayOf(getString(R.string.text_fragment_course_details_all_preparations)) +
                            preparations.map { it.title.orEmpty() }
                    )
                    visibility = if (preparations.isEmpty()) View.GONE else View.VISIBLE
                    setOnFilterSelectedListener { key ->
                        val filter = viewModel.getFilterPreparation().firstOrNull { it.filterId == key }
                        viewModel.getBrowseContentListByFilter(filter)?.let { observeContent(it) }
                    }
                }
            }
        }
    }

    private fun observeContent(content: LiveData<Resource<*>>) {
        content.observe(viewLifecycleOwner) { handleContentResource(it) }
    }

    private fun handleContentResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
            is Resource.Success<*> -> {
                errorView?.visibility = View.GONE
                materialsAdapter?.notifyDataSetChanged()
                textViewNoMaterials?.visibility =
                    if (viewModel.getMaterialsCount() == 0) View.VISIBLE else View.GONE
            }
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        if (viewModel.getMaterialsCount() > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
        } else {
            errorView?.visibility = View.VISIBLE
            errorView?.setError(resource)
            errorView?.setOnRetryClickListener {
                observeContent(viewModel.getBrowseContent(viewModel.selectedFilter?.filterId, true))
            }
        }
    }

    override fun onDestroyView() {
        preparationsFilterView = null
        progressBar = null
        recyclerViewMaterials = null
        textViewNoMaterials = null
        errorView = null
        materialsAdapter = null
        super.onDestroyView()
    }

    private companion object {
        const val ALL_PREPARATIONS = ""
    }
}
