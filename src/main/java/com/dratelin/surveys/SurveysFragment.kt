/*
 * Shows the surveys page by page, with a progress bar, an error view, an empty message and the
 * paging state of SurveysAdapter all driven by the LiveData that SurveysViewModel returns for each
 * request. Page 1 is requested on creation, on each debounced change of the search text and on
 * retry, and it resets paging. Later pages come from the adapter's load-more callback.
 * countBeforePage is set before every request and checked on success, so paging stops once a page
 * adds no rows.
 */
package com.dratelin.surveys

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.onDebounceTextChange
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.main.R
import javax.inject.Inject

/**
 * The surveys open to the user: a search field over a list that loads the next page as it is
 * scrolled to its end.
 */
@Screen("Surveys")
class SurveysFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SurveysViewModel

    override val layoutId: Int = R.layout.fragment_surveys

    private var editTextSearch: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var textViewNoSurveys: TextView? = null

    private var adapter: SurveysAdapter? = null

    /**
     * How many surveys were shown before the page on its way, to tell when a page adds none.
     */
    private var countBeforePage = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editTextSearch = view.findViewById(R.id.edit_text_fragment_surveys_search)
        recyclerView = view.findViewById(R.id.recycler_view_fragment_surveys)
        progressBar = view.findViewById(R.id.progress_bar_fragment_surveys)
        errorView = view.findViewById(R.id.error_view_fragment_surveys)
        textViewNoSurveys = view.findViewById(R.id.text_view_fragment_surveys_no_surveys)
        adapter = SurveysAdapter(viewModel).apply {
            disableEmptyView()
            // The callback's argument is passed on as the page number to request.
            setOnLoadMoreListener { getSurveys(it) }
        }
        recyclerView?.adapter = adapter
        editTextSearch?.onDebounceTextChange(viewLifecycleOwner.lifecycleScope) { getSurveys(1) }
        errorView?.setOnRetryClickListener { getSurveys(1) }
        getSurveys(1)
    }

    /**
     * Page 1 resets paging and sets the baseline to 0; any other page records the current count as
     * the baseline. Each call observes a fresh LiveData tied to the view's lifecycle.
     */
    private fun getSurveys(pageNumber: Int) {
        if (pageNumber == 1) {
            adapter?.resetPaging()
            countBeforePage = 0
        } else {
            countBeforePage = viewModel.getSurveysCount()
        }
        viewModel.getSurveys(pageNumber, editTextSearch?.text).observe(viewLifecycleOwner) { handleResource(it) }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> if (resource.show) {
                errorView?.visibility = View.GONE
                progressBar?.visibility = View.VISIBLE
            } else {
                progressBar?.visibility = View.GONE
            }
            is Resource.Success<*> -> {
                adapter?.notifyDataSetChanged()
                textViewNoSurveys?.visibility = if (viewModel.getSurveysCount() == 0) View.VISIBLE else View.GONE
                // A page that adds nothing is past the last one.
                if (viewModel.getSurveysCount() == countBeforePage) {
                    // With 20 rows shown, a request for page 3 sets countBeforePage to 20; if the
                    // success still leaves 20 rows, paging ends. An empty first page (0 against 0)
                    // ends paging and shows the no-surveys text.
                    adapter?.finishPaging()
                }
                adapter?.finishLoading()
            }
            is Resource.Error<*> -> {
                adapter?.finishLoading()
                // The error view only replaces an empty list; with rows already loaded, a failed
                // page just ends loading and keeps them.
                if (viewModel.getSurveysCount() == 0) {
                    errorView?.visibility = View.VISIBLE
                    errorView?.setError(resource)
                }
            }
        }
    }

    /**
     * The fragment outlives its view, so the view references and the adapter are dropped here and
     * the destroyed hierarchy is not held.
     */
    override fun onDestroyView() {
        editTextSearch = null
        recyclerView = null
        progressBar = null
        errorView = null
        textViewNoSurveys = null
        adapter = null
        super.onDestroyView()
    }
}
