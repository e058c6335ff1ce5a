/*
 * Lists the school's sent SMS messages page by page through SmsReportFragmentAdapter, which reads
 * its rows from the view model, and reloads from page 1 whenever a filter changes. The status
 * choices come from the report's init request and feed a QuickFilterView; the other filters come
 * back from the search screen as a fragment result. Every load observes a fresh LiveData from the
 * view model and drives the progress bar, the adapter's paging state and error toasts. Rows and
 * filters live in the view model, so they outlive the view, while the adapter and view references
 * are rebuilt with each new view.
 */
package com.dratelin.sms.smsreport

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.sms.smsreport.Sms
import com.dratelin.data.models.sms.smsreportinit.SmsReportInit
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.sms.R
import javax.inject.Inject

/**
 * The school's SMS report: the sent messages page by page, filtered by the delivery status (the
 * statuses the report's init answers) and by the search screen, whose reset clears its filters.
 */
@Screen("SmsReport")
internal class SmsReportFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SmsReportFragmentViewModel

    override val layoutId: Int = R.layout.fragment_sms_report

    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var statusFilter: QuickFilterView? = null
    private var adapter: SmsReportFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered once per fragment instance in onCreate. The result is delivered only while
        // this fragment is started, so its view exists again and the reload can observe with
        // viewLifecycleOwner. A reset clears the view model's filters; otherwise the returned Sms,
        // possibly null, becomes the new filters.
        setFragmentResultListener(SEARCH_REQUEST_KEY) { _, data ->
            if (data.getBoolean(RESET)) viewModel.resetSms() else viewModel.sms = data.get("data") as Sms?
            getSmsReportList(1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.sms_report)
        recyclerView = view.findViewById(R.id.fragment_sms_report_recycler_view)
        progressBar = view.findViewById(R.id.fragment_sms_report_progress_bar)
        statusFilter = view.findViewById(R.id.fragment_sms_report_status_filter)
        // The adapter of a previous view is not reused. A new one is made below, or on the first
        // successful page.
        adapter = null
        viewModel.getSmsReportInit().observe(viewLifecycleOwner) { resource ->
            (resource.element() as BaseWrapper<SmsReportInit>?)?.data?.statuses?.let(::showStatuses)
        }
        // Back from the search, the rows already read stay; the search's answer reloads them.
        if (viewModel.getItemsCount() == 0) {
            getSmsReportList(1)
        } else {
            initAdapter()
        }
    }

    private fun getSmsReportList(pageNumber: Int) {
        if (pageNumber == 1) {
            // Page 1 starts a new listing, so the adapter's paging state is reset. On the very
            // first load there is no adapter yet, and this does nothing.
            adapter?.resetPaging()
        }
        viewModel.getSmsReportList(pageNumber).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
                is Resource.Success<*> -> {
                    // The adapter is created on the first successful page, and initAdapter also
                    // wires its load-more listener. Later pages only refresh it.
                    if (adapter == null) {
                        initAdapter()
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                    adapter?.finishLoading()
                    // A page with no rows is the end of the report.
                    if ((resource.element() as BaseWrapper<List<Sms>>?)?.data.isNullOrEmpty()) {
                        adapter?.finishPaging()
                    }
                }
                is Resource.Error<*> -> {
                    adapter?.finishLoading()
                    // On failure only the loading is finished, not the paging, and the error's
                    // message is shown as a long toast.
                    Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun showStatuses(statuses: List<String>) {
        // The old listener is removed while the choices and selection are set. Any callback they
        // raise then reaches no listener and does not reload.
        statusFilter?.setOnFilterSelectedListener(null)
        // Keys and labels run in parallel, with an extra first pair: key "" under the all-statuses
        // label. For example, statuses [Sent, Failed] give keys ["", Sent, Failed] and labels
        // [all-statuses label, Sent, Failed].
        statusFilter?.setAdapter((listOf("") + statuses).toTypedArray(), (listOf(getString(R.string.sms_status_all)) + statuses).toTypedArray())
        // A null status selects the "" key, which is the all-statuses choice.
        statusFilter?.setSelectedFilter(viewModel.sms?.status.orEmpty())
        statusFilter?.setOnFilterSelectedListener { status ->
            viewModel.sms = (viewModel.sms ?: Sms()).copy(status = status.takeIf { it.isNotEmpty() })
            getSmsReportList(1)
        }
    }

    private fun initAdapter() {
        adapter = SmsReportFragmentAdapter(viewModel)
        recyclerView?.adapter = adapter
        // Load-more hands the adapter's next page number straight to getSmsReportList.
        adapter?.setOnLoadMoreListener { getSmsReportList(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_sms_report, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_menu_fragment_sms_report_search) {
            // The current filters, status included, go to the search screen, which sends the
            // status back unchanged.
            findNavController().navigate(SmsReportFragmentDirections.searchSmsReportDirection(viewModel.sms))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The adapter is detached and every view reference is dropped, so nothing holds the old
        // view. The next view builds a new adapter.
        recyclerView?.adapter = null
        recyclerView = null
        progressBar = null
        statusFilter = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The key that the search screen answers on with the filters.
         */
        const val SEARCH_REQUEST_KEY = "search_sms_report_request_key"

        /**
         * The search screen's answer when its reset was tapped: the report's own filters are
         * reset (the status stays).
         */
        const val RESET = "reset"
    }
}
