/*
 * Shows one assignment's details, loaded through the injected view model, with a loading state, a
 * retryable error view and data-bound content. onViewCreated looks up the views, wires the
 * listeners and then requests the details. The resulting LiveData toggles progress and content,
 * and on success binds the assignment into the layout and relabels the action button when answers
 * may be shown. The action button either navigates to the solve screen or shows an access-denied
 * dialog. The view references are cleared in onDestroyView so they do not outlive the fragment's
 * view.
 */
package com.dratelin.assignments.details

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.dratelin.assignments.R
import com.dratelin.assignments.databinding.FragmentAssignmentDetailsBinding
import com.dratelin.assignments.rating.RatingBottomSheet
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentStatus
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import javax.inject.Inject

@Screen(" Assignment Details")
class AssignmentDetailsFragment : BaseBindingFragment() {

    @Inject
    lateinit var viewModel: AssignmentDetailsViewModel

    @Inject
    lateinit var prefs: Prefs

    /**
     * Nullable view references, filled in findViews and reset to null in onDestroyView; every use
     * goes through safe calls.
     */
    private var linearLayoutContent: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var linearLayoutRating: LinearLayout? = null
    private var ratingBar: RatingBar? = null
    private var animationView: LottieAnimationView? = null
    private var textViewCongrats: TextView? = null
    private var buttonAction: Button? = null

    override val layoutId: Int = R.layout.fragment_assignment_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are found before listeners attach to them, and details are requested last so the
        // first emitted resource finds every view in place.
        findViews()
        initListeners()
        getDetails()
    }

    /**
     * Uses the fragment's view, so it must run only once a view exists, as it does from
     * onViewCreated.
     */
    private fun findViews() {
        linearLayoutContent =
            view?.findViewById(R.id.linear_layout_fragment_assignment_details_content)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_assignment_details)
        errorView = view?.findViewById(R.id.error_view_fragment_assignment_details)
        linearLayoutRating =
            view?.findViewById(R.id.linear_layout_fragment_assignment_details_rating)
        ratingBar = view?.findViewById(R.id.rating_bar_fragment_assignment_details_rating)
        animationView = view?.findViewById(R.id.animation_view_fragment_assignment_details)
        textViewCongrats =
            view?.findViewById(R.id.text_view_fragment_assignment_details_congrats)
        buttonAction = view?.findViewById(R.id.button_fragment_assignment_details_action)
        // Rating is hidden for guardians and for assignments that are still launchable
        if (prefs.userRole == UserRole.GUARDIAN || viewModel.assignment?.status == AssignmentStatus.LAUNCH) {
            // The decision is made once, from the view model's assignment as it stands when the
            // view is created; it is not re-evaluated when details later arrive.
            linearLayoutRating?.visibility = View.GONE
        }
    }

    private fun initListeners() {
        errorView?.setOnRetryClickListener {
            // Retrying calls getDetails again, which adds another observer on the newly returned
            // LiveData.
            getDetails()
        }
        linearLayoutRating?.setOnClickListener {
            RatingBottomSheet.show(childFragmentManager) { }
        }
        animationView?.setOnClickListener {
            // Tapping the animation dismisses both it and the congratulations text together.
            animationView?.visibility = View.GONE
            textViewCongrats?.visibility = View.GONE
        }
        buttonAction?.setOnClickListener {
            // An assignment with LAUNCH status always navigates; for any other status, navigation
            // depends on canShowAnswers, e.g. a non-LAUNCH assignment with canShowAnswers false
            // gets the dialog.
            if (viewModel.assignment?.status == AssignmentStatus.LAUNCH || viewModel.canShowAnswers()) {
                startExamOrShowAnswers()
            } else {
                showAnswersAccessDeniedMessage()
            }
        }
    }

    private fun showAnswersAccessDeniedMessage() {
        // A plain informational dialog whose OK button has no handler and simply dismisses it.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_dialog_answers_access_denied)
            .setMessage(R.string.message_dialog_answers_access_denied)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun startExamOrShowAnswers() {
        // Passes the title and the whole assignment as navigation arguments; both are null if the
        // view model holds no assignment.
        findNavController().navigate(
            AssignmentDetailsFragmentDirections.solveAssignmentDirection(viewModel.assignment?.title, viewModel.assignment)
        )
    }

    private fun getDetails() {
        viewModel.getAssignmentDetails().observe(
            this,
            Observer {
                handleResource(it)
            }
        )
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource(resource as Resource.Success<BaseWrapper<Assignment>>)
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // Content is hidden only while loading is shown; once loading ends, content becomes
        // visible on both success and error.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutContent?.visibility = View.GONE
        } else {
            linearLayoutContent?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<Assignment>>) {
        bind<FragmentAssignmentDetailsBinding> {
            // The binding may be null, hence the safe call; the layout receives the inner
            // assignment unwrapped from BaseWrapper.
            this?.assignment = resource.data?.data
        }
        // Only switches to the show-answers label; otherwise the button keeps the text set in the
        // layout.
        if (viewModel.canShowAnswers()) {
            buttonAction?.setText(R.string.button_show_answers)
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // The error view renders the failed resource and offers the retry wired in initListeners.
        errorView?.setError(resource)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every view reference once the view is destroyed, so the next onViewCreated looks
        // them up afresh.
        errorView = null
        progressBar = null
        linearLayoutContent = null
        linearLayoutRating = null
        ratingBar = null
        animationView = null
        textViewCongrats = null
        buttonAction = null
    }
}
