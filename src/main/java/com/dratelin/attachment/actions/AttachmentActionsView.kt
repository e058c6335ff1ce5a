/*
 * Binds an attachment to a bar of action buttons, sends each tap to an AttachmentActionsViewModel,
 * and copies that view model's live data back into the binding. setUp must run before anything
 * else, because it stores the view model and registers the observers for the given lifecycle
 * owner. The binding's progress value drives the download button: null means idle, 0 up to below
 * 100 means a download is running, and 100 or more means a finished file that the next tap opens.
 */
package com.dratelin.attachment.actions

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.dratelin.attachment.R
import com.dratelin.attachment.databinding.ViewHorizontalAttachmentActionsBinding
import com.dratelin.attachment.rating.RatingBottomSheet
import com.dratelin.data.models.digitallibrary.Attachment

/**
 * The action bar of an opened attachment: like, understood, rate, share, and download (then
 * open) the file, each handled by an [AttachmentActionsViewModel].
 */
class AttachmentActionsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewHorizontalAttachmentActionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Told after a like or an understood tap, once the attachment holds its new state.
     */
    var onReactionListener: ((reaction: Int) -> Unit)? = null

    private var viewModel: AttachmentActionsViewModel? = null

    fun setUp(
        attachment: Attachment,
        viewModel: AttachmentActionsViewModel,
        owner: LifecycleOwner,
        fragmentManager: FragmentManager
    ) {
        this.viewModel = viewModel
        binding.attachment = attachment
        binding.executePendingBindings()
        binding.buttonAttachmentActionsLike.setOnClickListener {
            viewModel.onLikeClicked()
            onReactionListener?.invoke(R.id.button_attachment_actions_like)
        }
        binding.buttonAttachmentActionsUnderstand.setOnClickListener {
            viewModel.onUnderstandClicked()
            onReactionListener?.invoke(R.id.button_attachment_actions_understand)
        }
        binding.buttonAttachmentActionsRate.setOnClickListener {
            RatingBottomSheet.show(fragmentManager) { rating -> viewModel.onSubmitRatingClicked(rating) }
        }
        binding.buttonAttachmentActionsShare.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, attachment.title)
                .putExtra(Intent.EXTRA_TEXT, attachment.attachmentUrl)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.button_attachment_actions_share)))
        }
        binding.buttonAttachmentActionsDownload.setOnClickListener {
            val progress = binding.progress
            // The cases are checked in order. A progress of 100f opens the file, and a progress of
            // 42f cancels the download and clears it. With no progress, a true result from
            // checkIfCanDownloadAndStart sets progress to 0, so the next tap cancels; a false
            // result shows the cannot-download toast.
            when {
                progress != null && progress >= 100f -> viewModel.openFile()
                progress != null -> {
                    viewModel.cancelDownload()
                    binding.progress = null
                }
                viewModel.checkIfCanDownloadAndStart() -> binding.progress = 0f
                else -> Toast.makeText(context, R.string.toast_attachment_actions_cannot_download, Toast.LENGTH_LONG).show()
            }
        }
        viewModel.notifyLiveData.observe(owner) {
            binding.attachment = it
            // invalidateAll marks every expression dirty, so the whole bar is rebound from the new
            // attachment.
            binding.invalidateAll()
        }
        viewModel.downloadProgressLiveData.observe(owner) { binding.progress = it }
        viewModel.openFileLiveData.observe(owner) { uri ->
            if (uri != null) {
                // FLAG_GRANT_READ_URI_PERMISSION lets the app that opens the file read the uri it
                // is given.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
        }
        viewModel.toastLiveData.observe(owner) { message ->
            val text = if (message is Int) context.getString(message) else message.toString()
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
        showSelected()
    }

    /**
     * Shows the download action for the file the attachment now points at (its selected
     * sub-attachment, or itself): open when that file is saved already, download otherwise.
     */
    fun showSelected() {
        // Clearing progress first drops the state left by the previously selected file. Before
        // setUp the view model is null, so only the clear happens.
        binding.progress = null
        viewModel?.checkIfPathExists()
    }
}
