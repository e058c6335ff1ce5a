/*
 * Shows one support ticket's details and its comment thread, and lets the user add comments and
 * change the ticket's status, priority, type and module. onViewCreated finds the views, wires
 * click and scroll listeners, observes the view model's comment-refresh signal, and then observes
 * the details and comments LiveData. A successful details result binds the ticket and starts
 * observing the status list, plus the type, module and priority lists for non-admin users. Each
 * list's success fills a ListPopupWindow; picking an item updates the label and passes the chosen
 * position to the matching view model update. The shared progressBar and the canLoadMoreComments
 * flag tie loading results to the spinner and to scroll paging.
 */
package com.dratelin.support.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.core.utils.android.PAGINATION_SCROLL_DIFF
import com.dratelin.core.utils.android.isCorrectUrl
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.support.SupportWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.support.R
import com.dratelin.support.databinding.FragmentSupportDetailsBinding
import com.dratelin.support.dialog.CustomAlertDialog
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

/**
 * View references are nullable fields filled by findViews, and the code reaches them through safe
 * calls, so an id missing from the layout disables that feature instead of throwing.
 */
@Screen("SupportDetails")
class SupportDetailsFragment : BaseBindingFragment() {

    private var cardViewRoot: CardView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var recyclerViewComments: RecyclerView? = null
    private var editTextAddComment: EditText? = null
    private var relativeLayoutAddCommentSubmit: View? = null
    var scrollView: NestedScrollView? = null
    var viewActionsLine: View? = null
    /**
     * Paging gate. It starts false and becomes true only when a comments Loading result with show
     * false arrives. It is cleared just before each paging request, so reaching the bottom
     * triggers at most one getComments call until loading ends.
     */
    var canLoadMoreComments: Boolean = false
    private var supportDetailsInfoLayout: View? = null
    private var checkBoxShowDetailsInfo: AppCompatCheckBox? = null
    private var buttonAttachmentButton: MaterialButton? = null
    private var textViewModule: AppCompatTextView? = null
    private var textViewStatus: AppCompatTextView? = null
    private var textViewPriority: AppCompatTextView? = null
    private var textViewType: AppCompatTextView? = null
    private var textViewProblemLink: AppCompatTextView? = null
    private var commentsAdapter: SupportDetailsCommentsAdapter? = null

    @Inject
    lateinit var viewModel: SupportDetailsViewModel

    @Inject
    lateinit var customTabsIntent: CustomTabsIntent

    @Inject
    lateinit var prefs: Prefs

    override val layoutId: Int
        get() = R.layout.fragment_support_details

    /**
     * Each popup is created on first access with requireContext, so it must not be touched before
     * the fragment is attached. A later success for the same list replaces its adapter and item
     * listener.
     */
    private val listTypePopupView by lazy { ListPopupWindow(requireContext()) }
    private val listModulePopupView by lazy { ListPopupWindow(requireContext()) }
    private val listPriorityPopupView by lazy { ListPopupWindow(requireContext()) }
    private val listStatusPopupView by lazy { ListPopupWindow(requireContext()) }
    /**
     * The order matters: findViews must fill the fields before listeners are attached. getDetails
     * runs last because its observers may deliver at once and then touch the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initViewsListeners()
        initViewModelListeners()
        getDetails()
    }

    private fun findViews() {
        cardViewRoot = view?.findViewById(R.id.card_view_fragment_support_details_root)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_support_details)
        errorView = view?.findViewById(R.id.error_view_fragment_support_details)
        recyclerViewComments = view?.findViewById(R.id.recycler_view_fragment_support_details_comments)
        editTextAddComment = view?.findViewById(R.id.edit_text_fragment_support_details_add_comment)
        scrollView = view?.findViewById(R.id.scroll_view_fragment_support_details)
        viewActionsLine = view?.findViewById(R.id.view_fragment_support_details_actions_line)
        relativeLayoutAddCommentSubmit =
            view?.findViewById(R.id.relative_layout_fragment_support_details_add_comment_submit_parent)
        supportDetailsInfoLayout = view?.findViewById(R.id.support_details)
        checkBoxShowDetailsInfo =
            view?.findViewById(R.id.check_box_support_details_section_show_hide)
        buttonAttachmentButton =
            view?.findViewById(R.id.button_support_details_section_ticket_download_button)
        textViewPriority =
            view?.findViewById(R.id.text_view_support_details_section_ticket_priority_value)
        textViewType =
            view?.findViewById(R.id.text_view_support_details_section_ticket_type_value)
        textViewModule =
            view?.findViewById(R.id.text_view_support_details_section_ticket_module_value)
        textViewStatus  = view?.findViewById(R.id.text_view_row_support_type_value)
        textViewProblemLink = view?.findViewById(R.id.text_view_support_details_section_ticket_problem_link_value)
    }

    private fun initViewsListeners() {
        errorView?.setOnRetryClickListener { getDetails() }
        relativeLayoutAddCommentSubmit?.setOnClickListener {
            // isNullOrBlank already covers null and empty text, so input of only spaces is never
            // sent. The field is cleared only after its text has been passed to addComment.
            if (!editTextAddComment?.text.isNullOrEmpty() && !editTextAddComment?.text.isNullOrBlank()) {
                viewModel.addComment(editTextAddComment?.text?.toString())
                editTextAddComment?.setText(null)
            }
        }

        scrollView?.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
            // on scroll change we are checking when users scroll to bottom.
            val view = v.getChildAt(v.childCount - 1)
            // The pixel gap between the bottom of the scroll content and the bottom of the visible
            // area. For example, a content bottom of 3000 with a viewport height of 1000 and
            // scrollY 1960 gives a diff of 40. Paging runs when the gap is at or below
            // PAGINATION_SCROLL_DIFF.
            val diff = view.bottom - (v.height + scrollY)

            if (diff <= PAGINATION_SCROLL_DIFF && canLoadMoreComments) {
                // The flag is cleared before the request so that further scroll events in the same
                // gesture do not start another load.
                canLoadMoreComments = false
                getComments()
            }
        }
        textViewProblemLink?.setOnClickListener {
            val fullLink = viewModel.supportProblemFullLink
            // The validity check uses the view model's full link, while the URI launched is built
            // from the link text view's content. The NEW_TASK flag is added to the injected intent
            // on each click.
            if (fullLink.isCorrectUrl(fullLink)) {
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.launchUrl(
                    requireContext(),
                    Uri.parse(textViewProblemLink?.text.toString())
                )
            } else {
                // An invalid link only shows this toast; nothing is launched.
                Toast.makeText(
                    context,
                    getString(R.string.validation_fragment_add_support_invalid_url),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    }

    /**
     * Runs from handleSuccessResource, so these listeners and the toast observer are registered
     * after a successful details delivery. When checked, the info section is VISIBLE and the
     * checkbox shows the hide icon; when unchecked, the section is GONE and takes no space.
     */
    private fun supportDetailsInfoSectionListener() {
        checkBoxShowDetailsInfo?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                checkBoxShowDetailsInfo?.setButtonDrawable(R.drawable.ic_keyboard_arrow_hide_black)
                supportDetailsInfoLayout?.visibility = View.VISIBLE
            } else {
                checkBoxShowDetailsInfo?.setButtonDrawable(R.drawable.ic_arrow_drop_show_black)
                supportDetailsInfoLayout?.visibility = View.GONE
            }
        }
        buttonAttachmentButton?.setOnClickListener {
            // The dialog opens only when the view model returns an attachment list. The list is
            // fetched twice, so the non-null assertion relies on it not becoming null between the
            // two calls.
            if (viewModel.getSupportAttachmentList() != null) {
                CustomAlertDialog(
                    requireActivity(),
                    viewModel.getSupportAttachmentList()!!
                ).show()
            }
        }

        // An Int message is treated as a string resource id, and anything else is cast to String,
        // so a message of another type throws ClassCastException. The observer uses the fragment,
        // not the view, as lifecycle owner.
        viewModel.toastLiveData.observe(this) { message ->
            val text = if (message is Int) getString(message) else message as String
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The status, priority, type and module handlers share this three-way dispatch: Loading
     * toggles the shared progress bar, Success builds the popup, and Error shows the error message
     * as a toast.
     */
    private fun handleSupportStatusesResource(supportStatusesResource: Resource<*>) {
        when (supportStatusesResource) {
            is Resource.Loading -> {
                handleSupportStatusesLoadingResource(supportStatusesResource)
            }
            is Resource.Success<*> -> {
                handleSupportStatusesSuccessResource()
            }
            is Resource.Error<*> -> {
                handleSupportStatusesErrorResource(supportStatusesResource)
            }
        }
    }

    private fun handleSupportStatusesErrorResource(supportStatusesResource: Resource.Error<*>) {
        Toast.makeText(requireContext(), supportStatusesResource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSupportStatusesLoadingResource(supportStatusesResource: Resource.Loading) {
        // The same progress bar serves the details, status, priority, type and module results, so
        // whichever Loading result arrives last decides its visibility.
        progressBar?.visibility = if (supportStatusesResource.show) View.VISIBLE else View.GONE
    }

    /**
     * The adapter and the click handler read the same titles list, so a clicked position maps both
     * to the shown title and to the index passed to updateStatus. Unlike the other three lists,
     * the status label gets a click listener without any creator or role check.
     */
    private fun handleSupportStatusesSuccessResource() {
        val statusTitles = viewModel.supportStatusesTitles
        listStatusPopupView.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                statusTitles
            )
        )
        listStatusPopupView.setOnItemClickListener { _, _, position, _ ->
            textViewStatus?.text = statusTitles[position]
            listStatusPopupView.dismiss()
            viewModel.updateStatus(position)
        }
        listStatusPopupView.setAnchorView(textViewStatus)
        listStatusPopupView.width = ViewGroup.LayoutParams.MATCH_PARENT
        textViewStatus?.setOnClickListener {
            listStatusPopupView.show()
        }
    }

    private fun handleSupportPriorityResource(supportPriorityResource: Resource<*>) {
        when (supportPriorityResource) {
            is Resource.Loading -> {
                handleSupportPriorityLoadingResource(supportPriorityResource)
            }
            is Resource.Success<*> -> {
                handleSupportPrioritySuccessResource()
            }
            is Resource.Error<*> -> {
                handleSupportPriorityErrorResource(supportPriorityResource)
            }
        }
    }

    private fun handleSupportPriorityErrorResource(supportPriorityResource: Resource.Error<*>) {
        Toast.makeText(requireContext(), supportPriorityResource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSupportPriorityLoadingResource(supportPriorityResource: Resource.Loading) {
        progressBar?.visibility = if (supportPriorityResource.show) View.VISIBLE else View.GONE
    }

    private fun handleSupportPrioritySuccessResource() {
        val priornities = viewModel.supportPrioritiesTitles
        listPriorityPopupView.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                priornities
            )
        )
        listPriorityPopupView.setOnItemClickListener { _, _, position, _ ->
            textViewPriority?.text = priornities[position]
            listPriorityPopupView.dismiss()
            viewModel.updatePriority(position)
        }
        listPriorityPopupView.setAnchorView(textViewPriority)
        listPriorityPopupView.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Only the ticket creator, found by matching prefs.userId against viewModel.creatorId,
        // gets a click listener that opens the popup. For anyone else the label's compound
        // drawables are removed and the label stays read-only.
        if (prefs.userId == viewModel.creatorId) {
            textViewPriority?.setOnClickListener {
                listPriorityPopupView.show()
            }
        } else {
            textViewPriority?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    private fun handleSupportTypeResource(supportTypeResource: Resource<*>) {
        when (supportTypeResource) {
            is Resource.Loading -> {
                handleSupportTypeLoadingResource(supportTypeResource)
            }
            is Resource.Success<*> -> {
                handleSupportTypeSuccessResource()
            }
            is Resource.Error<*> -> {
                handleSupportTypeErrorResource(supportTypeResource)
            }
        }
    }

    private fun handleSupportTypeErrorResource(supportTypeResource: Resource.Error<*>) {
        Toast.makeText(requireContext(), supportTypeResource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSupportTypeLoadingResource(supportTypeResource: Resource.Loading) {
        progressBar?.visibility = if (supportTypeResource.show) View.VISIBLE else View.GONE
    }

    private fun handleSupportTypeSuccessResource() {
        val types = viewModel.supportTypeTitles
        listTypePopupView.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                types
            )
        )
        listTypePopupView.setOnItemClickListener { _, _, position, _ ->
            textViewType?.text = types[position]
            listTypePopupView.dismiss()
            viewModel.updateType(position)
        }
        listTypePopupView.setAnchorView(textViewType)
        listTypePopupView.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (prefs.userId == viewModel.creatorId) {
            textViewType?.setOnClickListener {
                listTypePopupView.show()
            }
        } else {
            textViewType?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    private fun handleSupportModuleResource(supportModuleResource: Resource<*>) {
        when (supportModuleResource) {
            is Resource.Loading -> {
                handleSupportModuleLoadingResource(supportModuleResource)
            }
            is Resource.Success<*> -> {
                handleSupportModuleSuccessResource()
            }
            is Resource.Error<*> -> {
                handleSupportModuleErrorResource(supportModuleResource)
            }
        }
    }

    private fun handleSupportModuleErrorResource(supportModuleResource: Resource.Error<*>) {
        Toast.makeText(requireContext(), supportModuleResource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSupportModuleLoadingResource(supportModuleResource: Resource.Loading) {
        progressBar?.visibility = if (supportModuleResource.show) View.VISIBLE else View.GONE
    }

    private fun handleSupportModuleSuccessResource() {
        val modules = viewModel.supportModulesTitles
        listModulePopupView.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                modules
            )
        )
        listModulePopupView.setOnItemClickListener { _, _, position, _ ->
            textViewModule?.text = modules[position]
            listModulePopupView.dismiss()
            viewModel.updateModule(position)
        }
        listModulePopupView.setAnchorView(textViewModule)
        listModulePopupView.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (prefs.userId == viewModel.creatorId) {
            textViewModule?.setOnClickListener {
                listModulePopupView.show()
            }
        } else {
            textViewModule?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }


    fun getComments() {
        // Each call replaces this view's observer on the LiveData returned by getComments(). Paging
        // therefore depends on the view model returning a fresh or reused LiveData, and on
        // handleCommentsResource tolerating repeated deliveries.
        val comments = viewModel.getComments()
        comments.removeObservers(viewLifecycleOwner)
        comments.observe(viewLifecycleOwner) { commentsResource: Resource<*> ->
            handleCommentsResource(commentsResource)
        }
    }

    fun getDetails() {
        // Observing with the view lifecycle owner drops the observer when the view is destroyed.
        // Calling this again from the retry button replaces the previous observer on the details
        // LiveData.
        viewModel.details.removeObservers(viewLifecycleOwner)
        viewModel.details.observe(viewLifecycleOwner) { detailsResource: Resource<*> ->
            handleDetailsResource(detailsResource)
        }
        getComments()
    }

    private fun initViewModelListeners() {
        // Observed with the fragment as lifecycle owner, so this observer is not tied to the view
        // lifecycle used for details and comments.
        viewModel.notifyCommentsAdapterLiveData.observe(this) {
            commentsAdapter?.notifyDataSetChanged()
            // Scroll down to the actions line once the comments are refreshed
            scrollView?.post {
                // Posting defers the scroll to the view's message queue, after the notify call can
                // trigger a relayout. If the actions line is missing, the target falls back to 0,
                // the top.
                scrollView?.smoothScrollTo(0, viewActionsLine?.y?.toInt() ?: 0)
            }
        }
    }

    /**
     * The Success payload is cast unchecked to BaseWrapper<SupportWrapper>; a payload of another
     * type fails only later, when its fields are read.
     */
    private fun handleDetailsResource(detailsResource: Resource<*>) {
        when (detailsResource) {
            is Resource.Loading -> {
                handleDetailsLoadingResource(detailsResource)
            }
            is Resource.Success<*> -> {
                handleSuccessResource(detailsResource as Resource.Success<BaseWrapper<SupportWrapper>>)
            }
            is Resource.Error<*> -> {
                handleDetailsErrorResource(detailsResource)
            }
        }
    }

    private fun handleDetailsLoadingResource(detailsResource: Resource.Loading) {
        // The progress bar and the card toggle inversely: while show is true the card is GONE, and
        // when it is false the card is VISIBLE and the spinner hidden.
        progressBar?.post {
            progressBar?.visibility = if (detailsResource.show) View.VISIBLE else View.GONE
            cardViewRoot?.visibility = if (detailsResource.show) View.GONE else View.VISIBLE
        }
    }

    private fun handleSuccessResource(success: Resource.Success<BaseWrapper<SupportWrapper>>) {
        // The binding is set only when both the wrapper and its inner data are non-null.
        // handleAdminView, the statuses observer and the section listeners still run when the data
        // is null.
        success.data?.data?.let { bind<FragmentSupportDetailsBinding> { this?.supportWrapper = it } }
        handleAdminView()
        // Each successful details delivery adds another statuses observer, with the fragment as
        // owner.
        viewModel.supportStatuses.observe(this)
        { supportStatusesResource: Resource<*> ->
            handleSupportStatusesResource(supportStatusesResource)
        }
        supportDetailsInfoSectionListener()
    }

    private fun handleDetailsErrorResource(detailsResource: Resource.Error<*>) {
        // ErrorView shows the error; its retry button calls getDetails, which re-observes both
        // details and comments.
        errorView?.setError(detailsResource)
    }

    /**
     * Comment Error results have no branch, so a failed page shows nothing and leaves
     * canLoadMoreComments as the last Loading result set it.
     */
    private fun handleCommentsResource(commentsResource: Resource<*>) {
        when (commentsResource) {
            is Resource.Loading -> {
                handleCommentsLoadingResource(commentsResource)
            }
            is Resource.Success<*> -> {
                handleCommentsSuccessResource()
            }
        }
    }

    private fun handleAdminView() {
        // Admins never observe the type, module and priority lists, so those labels never get
        // popup listeners and only lose their compound drawables. The status list is observed for
        // every role in handleSuccessResource.
        if (prefs.userRole != UserRole.ADMIN) {
            viewModel.supportTypes.observe(this) { supportTypeResource: Resource<*> ->
                handleSupportTypeResource(supportTypeResource)
            }
            viewModel.supportModules.observe(this)
            { supportModuleResource: Resource<*> ->
                handleSupportModuleResource(supportModuleResource)
            }
            viewModel.supportPriorities.observe(this) { supportPriorityResource: Resource<*> ->
                handleSupportPriorityResource(supportPriorityResource)
            }

        } else {
            textViewPriority?.setCompoundDrawables(null, null, null, null)
            textViewModule?.setCompoundDrawables(null, null, null, null)
            textViewType?.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun handleCommentsLoadingResource(commentsResource: Resource.Loading) {
        // Loading with show true turns paging off, and Loading with show false turns it back on,
        // so the scroll listener can fetch again only after the view model reports that loading
        // has ended.
        canLoadMoreComments = !commentsResource.show
    }

    private fun handleCommentsSuccessResource() {
        // The first comments success creates and attaches the adapter; later successes, such as
        // further pages, only notify the existing adapter.
        when (commentsAdapter) {
            null -> {
                initAdapter()
            }
            else -> {
                commentsAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initAdapter() {
        // The adapter is given the view model itself rather than a list of comments, so a notify
        // call is enough for it to show newly loaded pages.
        commentsAdapter = SupportDetailsCommentsAdapter(requireActivity(), viewModel)
        recyclerViewComments?.adapter = commentsAdapter
    }
}
