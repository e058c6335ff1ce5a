/*
 * Shows an attachment's comments in a fixed-height bottom sheet and lets the user add one.
 * onViewCreated finds views, sizes the sheet from its arguments, forwards outside touches to the
 * activity, attaches the paging adapter and loads page 1. Each page's Resource drives the spinner,
 * a list refresh plus a first-page count result, or an error toast. The companion show registers
 * the activity's result listeners before adding the sheet.
 */
package com.dratelin.attachment.comments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.attachment.R
import com.dratelin.attachment.databinding.FragmentAttachmentCommentsBottomSheetBinding
import com.dratelin.core.fragments.BaseBottomSheetDialogBindingFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.textview.MaterialTextView
import javax.inject.Inject

/**
 * A bottom sheet fragment that holds all comments ui
 *
 * @property viewModel instance of [AttachmentCommentsViewModel] injected
 * @property layoutId the layout of att fragment
 */
class AttachmentCommentsBottomSheetFragment : BaseBottomSheetDialogBindingFragment(),
    AttachmentCommentsHandler {

    @Inject
    lateinit var viewModel: AttachmentCommentsViewModel

    @Inject
    lateinit var commentsAdapter: AttachmentCommentsAdapter
    override val layoutId: Int = R.layout.fragment_attachment_comments_bottom_sheet
    private var parentConstraintLayout: ConstraintLayout? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var relativeLayoutAddCommentSubmit: View? = null
    private var editTextAddComment: EditText? = null
    private var commentCountTextView: MaterialTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViews runs first because every later step reads the fields it fills, and the adapter
        // is attached before getComments asks for page 1.
        findViews()
        setHeight()
        setPassOutsideTouchToBelowScreenListener()
        bindData()
        setupRecyclerView()

        initViewModelListeners()

        getComments()
    }

    private fun findViews() {
        view?.apply {
            parentConstraintLayout =
                findViewById(R.id.fragment_attachment_comments_cl_parent)
            recyclerView =
                findViewById(R.id.fragment_attachment_comments_recycler_view)
            progressBar =
                findViewById(R.id.fragment_attachment_comments_progress_bar)
            relativeLayoutAddCommentSubmit =
                findViewById(R.id.fragment_attachment_comments_rl_submit_add_comment)
            editTextAddComment =
                findViewById(R.id.fragment_attachment_comments_et_add_comment)
            commentCountTextView =
                findViewById(R.id.fragment_attachment_comments_txt_view_comment_count)
        }
    }

    private fun setPassOutsideTouchToBelowScreenListener() {
        // Touches on the dialog's outside area are handed to the activity's attachment frame, and
        // that frame's dispatch result becomes the handled flag.
        dialog!!.window?.decorView?.findViewById<View>(com.google.android.material.R.id.touch_outside)
            ?.setOnTouchListener { _, event ->
                activity?.findViewById<View?>(R.id.frame_layout_activity_attachment_details_attachment)
                    ?.dispatchTouchEvent(event)!!
            }
    }

    private fun bindData() {
        bind<FragmentAttachmentCommentsBottomSheetBinding> {
            it?.attachmentCommentsHandler = this
        }
    }

    private fun setHeight() {

        parentConstraintLayout?.layoutParams?.apply {
            // getInt gives 0 when HEIGHT is missing; the current height survives only when there
            // are no arguments. For example, show(height = 600) sets 600 pixels, and assigning the
            // params back below applies it.
            this.height = arguments?.getInt(HEIGHT) ?: this.height
        }
        parentConstraintLayout?.layoutParams = parentConstraintLayout?.layoutParams
    }

    private fun setupRecyclerView() {
        recyclerView?.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        commentsAdapter.setOnLoadMoreListener(::getComments)
        recyclerView?.adapter = commentsAdapter
    }

    private fun initViewModelListeners() {
        // Any emission resets the adapter's paging and reloads from page 1.
        viewModel.notifyCommentsAdapterLiveData.observe(this) {
            commentsAdapter.resetPaging()
            getComments()
        }
    }

    internal fun getComments(pageNumber: Int = 1) {
        // Each call observes the LiveData returned for that page under the view lifecycle, so
        // results stop arriving once the view is destroyed.
        viewModel.getComments(pageNumber).observe(viewLifecycleOwner) {
            handleCommentsResource(it)
        }
    }

    private fun handleCommentsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleCommentsLoadingResource(resource)
            is Resource.Success -> handleCommentsSuccessResource(resource)
            is Resource.Error -> handleCommentsErrorResource(resource)
        }
    }

    private fun handleCommentsLoadingResource(resource: Resource.Loading) {
        // The spinner shows only for the first page; for example, loading page 3 with show = true
        // still hides it.
        progressBar?.visibility =
            if (resource.show && commentsAdapter.isFirstPage()) View.VISIBLE else View.GONE
    }

    private fun handleCommentsSuccessResource(resource: Resource<*>) {
        // The list is redrawn from the view model's data before finishLoading ends the adapter's
        // loading state.
        recyclerView?.adapter?.notifyDataSetChanged()
        commentsAdapter.finishLoading()

        // The payload is unwrapped as BaseWrapper, then AttachmentCommentsWrapper; either being
        // null gives a null count.
        val comments = (resource.element() as BaseWrapper<*>?)
            ?.data as AttachmentCommentsWrapper?

        if (commentsAdapter.isFirstPage()) {
            // The header count and the fragment result are refreshed only for the first page. A
            // null count shows as 0 and is sent as null.
            setCommentCountText(comments?.count)
            setFragmentResult(DEFAULT_REQUEST_KEY, bundleOf(COMMENT_COUNT to comments?.count))
        }
    }

    private fun handleCommentsErrorResource(resource: Resource.Error<*>) {
        // The message comes from getStringOrElse with the error's resourceMessage and its plain
        // message.
        Toast.makeText(
            context,
            context?.getStringOrElse(
                resource.error.resourceMessage,
                resource.error.message,
            ),
            Toast.LENGTH_LONG
        )
            .show()
        // finishLoading also runs on error, so the adapter's loading state ends on failure as on
        // success.
        commentsAdapter.finishLoading()
    }

    override fun onSubmitAddCommentClicked(view: View) {
        // Empty text is rejected here and whitespace-only text by the next check, so three spaces
        // are never sent.
        if (editTextAddComment != null && editTextAddComment?.text != null && editTextAddComment?.text?.isNotEmpty()!!) {
            if (editTextAddComment?.text != null && !editTextAddComment?.text!!.isBlank()) {
                viewModel.addComment(
                    editTextAddComment?.text?.toString()
                )
                // The field is cleared only after a comment has been handed to the view model.
                editTextAddComment?.setText(null)
            }
        }
    }

    override fun onCloseClicked(view: View) {
        // The dismiss result is set before dismiss so the listener registered in show receives
        // true.
        setFragmentResult(DISMISS_REQUEST_KEY, bundleOf(IS_DISMISSED to true))
        dismiss()
    }

    private fun setCommentCountText(commentCount: Int?) {
        // A null count shows as 0, so the header reads the comment label, a space, then the
        // number.
        val commentCountString =
            "${getString(R.string.comment)} ${(commentCount ?: 0)}"
        commentCountTextView?.text = commentCountString
    }

    override fun enableDependencyInjection(): Boolean {
        return true
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    companion object {
        /**
         * Attachment Id; used as a key for the arguments bundle.
         */
        const val ATTACHMENT_ID = "attachmentId"
        /**
         * A variable which saves the height of bottom sheet dialog fragment;
         * Used as a key for arguments bundle.
         */
        const val HEIGHT = "height"

        /**
         * A constant value that identifies this dialog result request
         */
        private const val DEFAULT_REQUEST_KEY = "default_request_key"

        /**
         * Constant value used as a key for request dismiss listener as result from fragment
         */
        private const val DISMISS_REQUEST_KEY = "dismiss_request_key"

        /**
         * Constant value used as a key for the comments count in the fragment result
         */
        private const val COMMENT_COUNT = "comments_count"

        /**
         * Constant value used as a key for the dismissed flag in the dismiss result
         */
        private const val IS_DISMISSED = "is_dismissed"

        /**
         * A fun to show [AttachmentCommentsBottomSheetFragment]
         */
        fun show(
            activity: AppCompatActivity,
            attachmentId: String?,
            height: Int,
            dismissListener: ((Boolean) -> Unit)? = null,
            listener: ((Int?) -> Unit)? = null
        ) {
            // Both listeners sit on the activity's fragment manager, where this fragment's
            // setFragmentResult delivers. Registering again under a key replaces the earlier
            // listener, and delivery waits until the activity is started.
            activity.supportFragmentManager.setFragmentResultListener(DEFAULT_REQUEST_KEY, activity) { _, bundle ->
                listener?.invoke(bundle.get(COMMENT_COUNT) as Int?)
            }
            activity.supportFragmentManager.setFragmentResultListener(DISMISS_REQUEST_KEY, activity) { _, bundle ->
                dismissListener?.invoke(bundle.get(IS_DISMISSED) as Boolean)
            }
            val bottomSheetFragment = AttachmentCommentsBottomSheetFragment().apply {
                // HEIGHT is read back by setHeight when the view is created; ATTACHMENT_ID carries
                // the id as passed, which may be null.
                arguments = bundleOf(
                    ATTACHMENT_ID to attachmentId,
                    HEIGHT to height
                )
            }
            bottomSheetFragment.show(activity.supportFragmentManager, AttachmentCommentsBottomSheetFragment::class.simpleName)
        }
    }
}
