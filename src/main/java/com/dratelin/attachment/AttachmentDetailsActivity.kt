/*
 * Shows one attachment. It loads the details through the injected view model and, on success,
 * fills the bound layout and draws the attachment in a Litho view. It then sets up the actions
 * view with its own view model and lists any sub attachments. The attachment object from the view
 * model is shared by these parts: picking a sub attachment changes it in place and redraws the
 * Litho view. The activity also acts as the layout's handler and opens the comments sheet.
 */
package com.dratelin.attachment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.attachment.actions.AttachmentActionsViewModel
import com.dratelin.attachment.comments.AttachmentCommentsBottomSheetFragment
import com.dratelin.attachment.databinding.ActivityAttachmentDetailsBinding
import com.dratelin.attachmentcomponents.AttachmentLayout
import com.dratelin.core.activities.BaseBindingActivity
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.network.errorhandling.Resource
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import javax.inject.Inject

/**
 * An opened attachment: its details, the attachment itself drawn by the Litho component that
 * [AttachmentLayout] picks for its type, its actions, and its comments in a sheet.
 */
class AttachmentDetailsActivity : BaseBindingActivity(), AttachmentDetailsHandler {

    @Inject
    lateinit var viewModel: AttachmentDetailsViewModel

    /**
     * Null until bind hands it over, so every use goes through a safe call and does nothing
     * without it.
     */
    private var binding: ActivityAttachmentDetailsBinding? = null

    /**
     * The Litho view the attachment is drawn in, once the details are loaded.
     */
    var lithoView: LithoView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attachment_details)
        bind<ActivityAttachmentDetailsBinding> {
            binding = it
            // Makes this activity the layout's handler, which is how onCommentsClicked gets
            // called.
            it?.attachmentDetailsHandler = this
        }
        // The title from the arguments wins; with no extras, or a null title in them, the fallback
        // string is used.
        title = intent.extras?.let { AttachmentDetailsActivityArgs.fromBundle(it).title } ?: getString(R.string.title_notification_attachment_details)
        viewModel.notifyViewLiveData.observe(this) {
            binding?.library = it
            // Runs the bindings at once so the layout shows the new data now instead of on the
            // next frame.
            binding?.executePendingBindings()
        }
        getDetails()
    }

    private fun getDetails() {
        // Also called by the retry button; each call observes whatever the view model's getDetails
        // returns at that moment.
        viewModel.getDetails().observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> binding?.progressBarActivityAttachmentDetails?.visibility =
                    if (resource.show) View.VISIBLE else View.GONE
                is Resource.Success<*> -> showAttachment()
                is Resource.Error<*> -> binding?.errorViewActivityAttachmentDetails?.apply {
                    visibility = View.VISIBLE
                    setError(resource)
                    setOnRetryClickListener {
                        // Hides the error before asking again; a new error makes it visible again.
                        visibility = View.GONE
                        getDetails()
                    }
                }
            }
        }
    }

    private fun showAttachment() {
        // Reads the attachment from the view model, not from the resource; with none, the screen
        // is left as it is.
        val attachment = viewModel.getAttachmentDetails() ?: return
        binding?.library = attachment
        binding?.executePendingBindings()
        if (attachment.title != null) title = attachment.title

        showInLitho(attachment)

        // Tied to the activity, so the factory runs once; if showAttachment runs again, the
        // actions keep the attachment they were first made with.
        val actionsViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = AttachmentActionsViewModel(
                application,
                attachment,
                viewModel.attachmentRepository,
                viewModel.storage,
                viewModel.offlineVideosRepository,
                viewModel.offlineStorage
            ) as T
        })[AttachmentActionsViewModel::class.java]
        binding?.attachmentActionsViewActivityAttachmentDetails?.apply {
            // The like button calls onLikeClicked; any other reaction id counts as understand.
            onReactionListener = { reaction ->
                if (reaction == R.id.button_attachment_actions_like) viewModel.onLikeClicked() else viewModel.onUnderstandClicked()
            }
            setUp(attachment, actionsViewModel, this@AttachmentDetailsActivity, supportFragmentManager)
        }
        // Runs after the actions view is set up, because a tap in the list asks that view to show
        // the new selection.
        showSubAttachments(attachment)
    }

    private fun showInLitho(attachment: Attachment) {
        val componentContext = ComponentContext(this)
        val view = LithoView.create(
            componentContext,
            AttachmentLayout.create(componentContext).attachment(attachment).build()
        )
        // Clears the frame first, so it holds only the newest Litho view and not one for each sub
        // attachment picked.
        binding?.frameLayoutActivityAttachmentDetailsAttachment?.removeAllViews()
        binding?.frameLayoutActivityAttachmentDetailsAttachment?.addView(view)
        lithoView = view
    }

    /**
     * The attachment's files (or videos) when it has several, the main one first: a tap shows one
     * and makes it the one that the actions download and open (the actions read the attachment's
     * selected position and address).
     */
    private fun showSubAttachments(attachment: Attachment) {
        // With no sub attachments, the list is left without a layout manager or adapter.
        if (viewModel.getSubAttachmentCount() == 0) return
        val list = binding?.recyclerViewActivityAttachmentDetailsSubVideos ?: return
        list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        list.adapter = SubAttachmentsAdapter(viewModel, attachment.isVideo).apply {
            setOnItemClickListener { _, position ->
                val subAttachment = viewModel.getSubAttachment(position) ?: return@setOnItemClickListener
                attachment.selectedSubAttachmentPosition = position
                attachment.attachmentUrl = subAttachment.attachmentUrl
                attachment.coverImgUrl = subAttachment.coverImgUrl
                // Rebinds every row so the list shows the new selection.
                notifyDataSetChanged()
                showInLitho(attachment)
                binding?.attachmentActionsViewActivityAttachmentDetails?.showSelected()
            }
        }
    }

    override fun onCommentsClicked(view: View) {
        val attachment = viewModel.getAttachmentDetails()
        if (attachment == null) {
            Toast.makeText(this, R.string.toast_attachment_details_not_loaded, Toast.LENGTH_LONG).show()
            return
        }
        // Sheet height is 70% of the screen: on a screen 2000 pixels tall that is 1400, with any
        // fraction cut off by toInt.
        val height = (resources.displayMetrics.heightPixels * 0.7f).toInt()
        // The callback writes the sheet's comment count into the label; a null count shows as 0.
        AttachmentCommentsBottomSheetFragment.show(this, attachment.id, height) { count ->
            binding?.activityAttachmentDetailsTvCommentCount?.text =
                getString(R.string.label_activity_attachment_details_comment_count, count ?: 0)
        }
    }
}
