/*
 * Lists the user's experiences and lets them add, edit or swipe-delete entries. When the view is
 * created it finds its views, observes the view model's experiences, wires the add button and
 * starts listening for swipes. Loading, success and error results switch between the progress bar,
 * the content and the error view. A success builds the adapter and attaches swipe-to-delete. A
 * swipe opens a confirmation dialog, and confirming it observes a delete request whose result
 * either removes the swiped row or restores it.
 */
package com.dratelin.profile.experiences

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.custom.callbacks.SwipeToDeleteCallback
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.profile.R
import com.dratelin.profile.experiences.addExperiences.AddExperienceBottomSheet
import com.github.florent37.expansionpanel.ExpansionHeader
import javax.inject.Inject

class ExperiencesFragment : BaseFragment(),ExperiencesFragmentRefresh{

    @Inject
    lateinit var viewModel: ExperiencesViewModel

    override val layoutId = R.layout.fragment_experiences

    private var experiencesExpansionHeader: ExpansionHeader? = null
    private var experiencesRecyclerview: RecyclerView? = null
    private var experiencesAdapter: ExperiencesAdapter? = null
    private var errorView: ErrorView? = null
    private var progressBar: ProgressBar? = null
    private var addExperiences: AppCompatImageView? = null
    private var content: LinearLayout? = null


    /**
     * One callback instance is shared by the swipe observer, the ItemTouchHelper and the delete
     * handler, which reads the swiped position back from it.
     */
    private var swipeToDeleteExperiences: SwipeToDeleteCallback? = null

    /**
     * Holds the latest confirmation dialog so it can be dismissed when a delete result arrives or
     * when the fragment resumes.
     */
    private var dialog: AlertDialog? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        getData()
        initListeners()
        observeSwipeToDeleteListener()
    }

    private fun findViews() {
        experiencesExpansionHeader = view?.findViewById(R.id.profile_experiences_expansion_header_experiences)
        experiencesRecyclerview = view?.findViewById(R.id.profile_experiences_recycler_view_education)
        addExperiences = view?.findViewById(R.id.profile_experiences_add_experiences)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_experiences)
        errorView = view?.findViewById(R.id.error_view_fragment_experiences)
        content = view?.findViewById(R.id.profile_experiences_content)
        // This must run after the recycler view is found, because the callback receives that view.
        // Passing 0 for drag and LEFT for swipe means rows can only be swiped left. The call
        // throws if the fragment has no context.
        swipeToDeleteExperiences = SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, this.context!!, experiencesRecyclerview)

    }

    private fun getData() {
        // Each call registers an observer owned by this fragment, and every result is routed to
        // handleResource. Retry and refresh both come back through here.
        viewModel.getExperiences().observe(this, Observer { resource: Resource<*> ->
            handleResource(resource)
        })
    }


    private fun initListeners(){

        // mode 0 opens the sheet for a new experience
        addExperiences?.setOnClickListener {
            AddExperienceBottomSheet(this, AddExperienceBottomSheet.MODE_CREATE, null).show(fragmentManager!!, "")
        }

    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // A Loading with show set hides both the content and the error view. A Loading without it
        // only hides the spinner and leaves the other views as they were.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            content?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleSuccessResource() {
        content?.visibility = View.VISIBLE

        // A new adapter is built on each success, so the list shows the view model's current
        // contents.
        initAdapters()
        initSwipeToDeleteListener()

    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        progressBar?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        content?.visibility = View.GONE
        errorView?.setError(resource)
        // Retry re-runs the same request and observer path as the first load.
        errorView?.setOnRetryClickListener {
            getData()
        }
    }

    private fun initAdapters() {
        experiencesAdapter = ExperiencesAdapter(viewModel)
        experiencesRecyclerview?.adapter = experiencesAdapter

        // mode 1 opens the sheet to edit the tapped experience
        experiencesAdapter?.setOnItemClickListener { _, position ->
            val experiences = viewModel.getExperience(position)
            AddExperienceBottomSheet(this, AddExperienceBottomSheet.MODE_MODIFY, experiences).show(fragmentManager!!, "")
        }
    }


    /*********************** swipe to delete implementation ******************* */


    private fun observeSwipeToDeleteListener() {
        // The flag is reset to false before the dialog opens, so the same swipe event does not
        // open a second dialog.
        swipeToDeleteExperiences?.getSwiped()?.observe(this, Observer {
            if (it) {
                swipeToDeleteExperiences?.updateSwipe(false)
                showConfirmToDeleteDialog(swipeToDeleteExperiences?.getPosition()!!)
            }
        })

    }

    private fun initSwipeToDeleteListener() {
        // A touch helper is attached only when there is at least one experience to swipe.
        if (viewModel.getExperiencesCount() != 0) {
            val itemTouchHelper = ItemTouchHelper(swipeToDeleteExperiences!!)
            itemTouchHelper.attachToRecyclerView(experiencesRecyclerview)
        }
    }

    private fun showConfirmToDeleteDialog(position: Int) {
        dialog = null
        // The dialog cannot be cancelled, so the user must press confirm or cancel. On cancel,
        // notifyItemChanged redraws the swiped row back in place.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete))
            .setMessage(R.string.confirm_delete)
            .setPositiveButton(R.string.discard) { _, _ ->
                val data = viewModel.deleteExperience(position)
                // The delete call returns an observable result, which is handled by
                // handleDeleteExperienceResource.
                data.observe(this, Observer { resource: Resource<*> ->
                    handleDeleteExperienceResource(resource)
                })
                dialog?.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                experiencesAdapter?.notifyItemChanged(position)
                dialog?.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The position is read from the swipe callback, not taken from the dialog's argument. On an
     * error, the message is shown and the row is redrawn; any other result removes the row through
     * the adapter.
     */
    private fun handleDeleteExperienceResource(resource: Resource<*>) {
        dismissDialog()
        if (resource is Resource.Error<*>) {
            Toast.makeText(getContext(), resource.error.message, Toast.LENGTH_LONG).show()
            experiencesAdapter?.notifyItemChanged(swipeToDeleteExperiences?.getPosition()!!)
        } else {
            experiencesAdapter?.removeItem(swipeToDeleteExperiences?.getPosition()!!)
        }
    }

    override fun refresh() {
        getData()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onResume() {
        // Closes any confirmation dialog still open before the fragment resumes.
        dismissDialog()
        super.onResume()
    }


    override fun onDestroy() {
        // Clears the view references so the fragment stops holding its views once it is destroyed.
        experiencesExpansionHeader = null
        experiencesRecyclerview = null
        addExperiences = null
        progressBar = null
        errorView = null
        content = null
        super.onDestroy()
    }
}
