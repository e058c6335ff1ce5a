/*
 * Shows one e-portfolio's details and its paginated comment list, driven by an injected view model
 * whose LiveData streams feed the views. onViewCreated fixes the order: views are looked up, then
 * the background-color and adapter-notification observers are attached, then the details and
 * comments observers. Details resources swap a progress bar against the card, bind the e-portfolio
 * into the data binding, or hand errors to the error view. Comment resources gate pagination
 * through canLoadMoreComments, which the scroll listener reads and clears before asking for more.
 * Comment submission and attachment navigation also go through the view model.
 */
package com.dratelin.eportfolio.details

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.core.utils.android.PAGINATION_SCROLL_DIFF
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.eportfolio.details.EPortfolioDetailsWraper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.eportfolio.R
import com.dratelin.eportfolio.databinding.FragmentEPotfolioDetailsBinding

import javax.inject.Inject

@Screen("EPortfolio Details")
class EPortfolioDetailsFragment : BaseBindingFragment() {

    override val layoutId: Int = R.layout.fragment_e_potfolio_details

    @Inject
    lateinit var viewModel: EPortfolioDetailViewModel

    private var cardViewRoot: CardView? = null
    private var imageViewRowEPortfolioImage: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var recyclerViewComments: RecyclerView? = null
    private var editTextAddComment: EditText? = null
    private var relativeLayoutAddCommentSubmit: View? = null
    private var scrollView: NestedScrollView? = null
    private var viewActionsLine: View? = null
    private var buttonViewAttachment: View? = null
    /**
     * Starts false, so no page is requested until a comments Loading resource with show=false
     * arrives. It is set back to true only by handleCommentsLoadingResource.
     */
    private var canLoadMoreComments = false
    private var commentsAdapter: EPortfolioCommentsAdapter? = null

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the setup calls below, since they all use the cached view fields; called
        // later, their safe calls would silently do nothing.
        findViews()
        initBackgroundColor()
        initViewsListeners()
        initViewModelListeners()
        getDetails()
    }

    /**
     * Find all Views by id
     */
    private fun findViews() {
        view?.apply {
            imageViewRowEPortfolioImage = findViewById(R.id.imageViewRowEPortfolioImage)
            cardViewRoot = findViewById(R.id.card_view_fragment_e_portfolio_details_root)
            progressBar = findViewById(R.id.progress_bar_fragment_e_portfolio_details)
            errorView = findViewById(R.id.error_view_fragment_e_portfolio_details)
            recyclerViewComments =
                findViewById(R.id.recycler_view_fragment_e_portfolio_details_comments)
            editTextAddComment =
                findViewById(R.id.edit_text_fragment_e_portfolio_details_add_comment)
            scrollView = findViewById(R.id.scroll_view_fragment_e_portfolio_details)
            viewActionsLine = findViewById(R.id.view_fragment_e_portfolio_details_actions_line)
            buttonViewAttachment =
                findViewById(R.id.button_fragment_e_portfolio_details_view_attachment)
            relativeLayoutAddCommentSubmit =
                findViewById(R.id.relative_layout_fragment_e_portfolio_details_add_comment_submit_parent)
        }
    }

    private fun initBackgroundColor() {
        viewModel.backgroundColor.observe(viewLifecycleOwner, Observer {
            setBackgroundColor(it)
        })
    }

    private fun setBackgroundColor(backgroundColor: BackgroundColor?) {
        // A null color falls back to resource id 0, which setBackgroundResource treats as removing
        // the background.
        imageViewRowEPortfolioImage?.setBackgroundResource(backgroundColor?.resId ?: 0)
    }

    /**
     * Setup all Views click listeners
     */
    private fun initViewsListeners() {
        errorView?.setOnRetryClickListener {
            getDetails()
        }
        relativeLayoutAddCommentSubmit?.setOnClickListener {
            // Empty or whitespace-only input such as "   " returns early, so nothing is sent and
            // the field keeps its text.
            if (editTextAddComment?.text.isNullOrEmpty() ||
                editTextAddComment?.text
                    .isNullOrBlank()
            ) {
                return@setOnClickListener
            }
            viewModel.addComment(editTextAddComment?.text?.toString())
            // Cleared only after the text has been turned into a String and passed on, so the
            // submitted value is not lost.
            editTextAddComment?.setText(null)
        }
        scrollView?.setOnScrollChangeListener { view: NestedScrollView, _, scrollY, _, _ ->
            val diff = view.getChildAt(view.childCount - 1).bottom - (view.height + scrollY)
            if (diff <= PAGINATION_SCROLL_DIFF && canLoadMoreComments) {
                // Cleared before getComments, so further scroll events while a page loads do not
                // request again.
                canLoadMoreComments = false
                getComments()
            }
        }
        buttonViewAttachment?.setOnClickListener {
            if (viewModel.ePortfolio?.attachmentId == null) {
                Toast.makeText(
                    context,
                    getString(R.string.toast_fragment_eportfolio_details_no_attachment),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            // Reached only after attachmentId was non-null at the check above. The attachment
            // screen always opens with a gray background.
            val attachmentId = viewModel.ePortfolio?.attachmentId!!
            val title = viewModel.ePortfolio?.title
            findNavController()
                .navigate(
                    EPortfolioDetailsFragmentDirections
                        .actionNavigationFragmentMainActivityAttachmentDetails(
                            attachmentId, title, BackgroundColor.GRAY
                        )
                )
        }
    }

    /**
     * Setup View Model listeners
     */
    private fun initViewModelListeners() {
        viewModel.notifyCommentsAdapterLiveData.observe(viewLifecycleOwner, Observer {
            commentsAdapter?.notifyDataSetChanged()
            // Posted so the scroll runs after the adapter change is laid out and viewActionsLine's
            // y reflects the new rows. If that view is missing, it scrolls to the top.
            scrollView?.post {
                scrollView?.smoothScrollTo(0, viewActionsLine?.y?.toInt() ?: 0)
            }
        })
    }

    /**
     * Get details
     */
    private fun getDetails() {
        // Also called by the error view's retry button. It uses the fragment itself as lifecycle
        // owner, unlike the viewLifecycleOwner used by the other observers.
        viewModel.details.observe(this, Observer {
            handleDetailsResource(it)
        })
        getComments()
    }

    private fun getComments() {
        // Called from getDetails and from the scroll listener when the bottom is near.
        viewModel.comments.observe(this, Observer {
            handleCommentsResource(it)
        })
    }

    private fun handleDetailsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                handleDetailsLoadingResource(resource)
            }
            is Resource.Success<*> -> {
                // Unchecked cast. Because of generic erasure, a differently typed payload would
                // only fail when its fields are read in handleDetailsSuccessResource.
                handleDetailsSuccessResource(resource as Resource.Success<BaseWrapper<EPortfolioDetailsWraper>>)
            }
            is Resource.Error<*> -> {
                handleDetailsErrorResource(resource)
            }
        }
    }

    private fun handleDetailsLoadingResource(resource: Resource.Loading) {
        progressBar?.post {
            // Posted onto the progress bar's queue. The bar and the card always get opposite
            // visibility, so show=true hides the card.
            progressBar?.visibility =
                if (resource.show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            cardViewRoot?.visibility =
                if (resource.show) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    private fun handleDetailsSuccessResource(
        resource: Resource.Success<BaseWrapper<EPortfolioDetailsWraper>>
    ) {
        bind<FragmentEPotfolioDetailsBinding> {
            // The binding may be null, hence the safe call. ePortfolio becomes null when the
            // wrapper or its data is missing.
            this?.ePortfolio = resource.data?.data?.ePortfolio
        }
    }

    private fun handleDetailsErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    private fun handleCommentsResource(resource: Resource<*>) {
        // Error resources for comments match no branch and are ignored.
        when (resource) {
            is Resource.Loading -> {
                handleCommentsLoadingResource(resource)
            }
            is Resource.Success<*> -> {
                handleCommentsSuccessResource()
            }
        }
    }

    private fun handleCommentsLoadingResource(resource: Resource.Loading) {
        // show=true means a page is loading, which blocks pagination; show=false allows the next
        // scroll trigger.
        canLoadMoreComments = !resource.show
    }

    private fun handleCommentsSuccessResource() {
        // The first success creates the adapter; later ones only refresh it.
        if (commentsAdapter == null) {
            initAdapter()
        } else {
            commentsAdapter?.notifyDataSetChanged()
        }
    }

    private fun initAdapter() {
        // The adapter receives the view model, so comment rows are read from there rather than
        // from a list held here.
        commentsAdapter = EPortfolioCommentsAdapter(viewModel)
        recyclerViewComments?.adapter = commentsAdapter
    }
}
