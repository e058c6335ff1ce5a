/*
 * Loads the education list from EducationViewModel and switches between progress, error and
 * content views according to each Resource state. On every success it rebuilds the adapter and
 * sets up swipe-to-delete. A swipe opens a confirmation dialog, and confirming it runs a delete
 * request whose result either removes the row or restores it. Add and edit both open
 * AddEducationBottomSheet with this fragment passed in. The fragment also implements
 * EducationFragmentRefresh, whose refresh reloads the data.
 */
package com.dratelin.profile.education

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.core.custom.callbacks.SwipeToDeleteCallback
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.profile.R
import com.dratelin.profile.education.addEducation.AddEducationBottomSheet
import com.github.florent37.expansionpanel.ExpansionHeader
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import javax.inject.Inject

/**
 * Displays the education list with add, edit and swipe-to-delete support.
 *
 */
class EducationFragment : BaseFragment(), EducationFragmentRefresh {

    override val layoutId: Int = R.layout.fragment_education

    @Inject
    lateinit var viewModel: EducationViewModel

    private var educationExpansionHeader: ExpansionHeader? = null
    private var educationRecylerview: RecyclerView? = null
    private var addEducation: AppCompatImageView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var content: LinearLayout? = null
    private var educationAdapter: EducationAdapter? = null
    private var swipeToDeleteEducation: SwipeToDeleteCallback? = null
    private var educationTouchHelper: ItemTouchHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews must run before getData, because the resource handlers and the swipe setup use
        // the views, callback and helper it creates.
        findViews()
        getData()
        initListeners()
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    private fun handleSuccessResource() {
        content?.visibility = View.VISIBLE
        initAdapters()
        initSwipeToDeleteListener()
    }

    private fun initSwipeToDeleteListener() {
        if (viewModel.getEducationsCount() != 0)
           // The helper is attached only when the list is non-empty; later success results reuse
           // the same helper and a single swipe observer.
           educationTouchHelper?.attachToRecyclerView(educationRecylerview)
        swipeToDeleteEducation?.swiped?.removeObservers(this)
        swipeToDeleteEducation?.swiped?.observe(this, Observer<Any>{
            if (it as Boolean) {
                // The flag is reset before the dialog opens. The next success removes the observer
                // and observes again, which redelivers the latest value, and a value left true
                // would open the dialog a second time.
                swipeToDeleteEducation?.updateSwipe(false)
                // The swiped position comes from the callback. The !! throws if no position was
                // recorded.
                showConfirmToDeleteDialog(swipeToDeleteEducation?.position!!)
            }
        })
    }

    private fun showConfirmToDeleteDialog(position: Int) {
        this.context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(getString((R.string.delete)))
                .setMessage(R.string.confirm_delete)
                .setPositiveButton(R.string.discard) { _, _ ->
                    viewModel.delete(position).observe(this, Observer {
                        handleDeleteEducationResource(it)
                    })
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    educationAdapter?.notifyItemChanged(position)
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * An Error result toasts its message and redraws the row. Any other resource removes the row
     * through the adapter. Both paths read the position from the callback, not from the dialog's
     * argument.
     */
    private fun handleDeleteEducationResource(resource: Resource<*>) {
        val msg: String?
        when (resource) {
            is Resource.Error -> {
                msg = resource.error.message
                Toast.makeText(
                    this.context, msg,
                    Toast.LENGTH_LONG
                ).show()
                educationAdapter?.notifyItemChanged(swipeToDeleteEducation?.position!!)
            }
            else -> educationAdapter?.removeItem(swipeToDeleteEducation?.position!!)
        }
    }

    private fun initAdapters() {
        // A fresh adapter replaces any previous one on every success, so the list redraws from the
        // view model's current data.
        educationAdapter = EducationAdapter(viewModel).apply {
            educationRecylerview?.adapter = this
        }

        // A tapped row opens the sheet in modify mode with that row's education.
        educationAdapter?.setOnItemClickListener { _, position ->
            val addEducationBottomSheet =
                AddEducationBottomSheet(
                    this,
                    AddEducationBottomSheet.MODE_MODIFY,
                    viewModel.getEducation(position),
                    "edit"
                )
            addEducationBottomSheet.show(this.fragmentManager!!, "")
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // When show is true, error and content are hidden behind the progress bar. When it is
        // false, only the progress bar is hidden, and content stays hidden until a success makes
        // it visible.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            content?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        progressBar?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        content?.visibility = View.GONE
        errorView?.setError(resource)
        // Retry calls getData again, which observes a new request.
        errorView?.setOnRetryClickListener { getData() }
    }

    private fun initListeners() {
        addEducation?.setOnClickListener {
            // Create mode passes no existing education.
            val addEducationBottomSheet =
                AddEducationBottomSheet(
                    this,
                    AddEducationBottomSheet.MODE_CREATE,
                    null,
                    "save"
                )
            addEducationBottomSheet.show(this.fragmentManager!!, "")
        }
    }

    private fun findViews() {
        educationExpansionHeader = view?.findViewById(R.id.profile_education_expansion_header_education)
        educationRecylerview = view?.findViewById(R.id.profile_education_rv_education)
        addEducation = view?.findViewById(R.id.profile_education_add_education)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_education)
        errorView = view?.findViewById(R.id.error_view_fragment_education)
        content = view?.findViewById(R.id.profile_education_content)
        // Swipe left only, no drag directions
        swipeToDeleteEducation = SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, context!!, educationRecylerview)
        // The helper is built once here but attached only on success, when the list has items.
        educationTouchHelper = ItemTouchHelper(swipeToDeleteEducation!!)
    }

    /**
     * Reloads the data the same way as the first load.
     */
    override fun refresh() {
        getData()
    }

    private fun getData() {
        // Every call adds an observer to the LiveData the view model returns, bound to the
        // fragment's lifecycle.
        viewModel.getEducation().observe(this, Observer { handleResource(it) })
    }

    override fun onDestroy() {
        // Drops the view references before the base class finishes destroying the fragment.
        educationExpansionHeader = null
        educationRecylerview = null
        addEducation = null
        progressBar = null
        errorView = null
        content = null
        super.onDestroy()
    }
}
