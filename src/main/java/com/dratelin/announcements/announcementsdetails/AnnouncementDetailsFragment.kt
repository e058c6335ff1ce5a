/*
 * Shows one announcement's HTML details in a WebView, fetched through the injected view model
 * using the id taken from the navigation arguments. Once the view exists, onViewCreated looks up
 * the progress bar and web view, then observes the LiveData the view model returns. Each Resource
 * it emits is routed by type: loading switches which of the two views is visible, success loads
 * the HTML, and an error shows a toast.
 */
package com.dratelin.announcements.announcementsdetails

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.dratelin.announcements.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.announcements.Announcement
import com.dratelin.data.network.errorhandling.Resource
import javax.inject.Inject

@Screen("Announcement Details")
class AnnouncementDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: AnnouncementDetailsViewModel
    /**
     * Both views are nullable and are set in findViews, so every handler reaches them through safe
     * calls and does nothing if a lookup found no view.
     */
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    override val layoutId: Int = R.layout.fragment_announcement_details
    private val args: AnnouncementDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews runs before the observer is registered so that the fields are set before any
        // handler uses them.
        findViews()
        loadDetails()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_announcements)
        webView = view?.findViewById(R.id.text_view_announcement_details)
    }

    private fun loadDetails() {
        // If the wrapper holds no announcement, a null id is passed to the view model.
        viewModel.getAnnouncementDetails(args.announcement.announcement?.id)
                .observe(this, Observer { handleResource(it) })
    }

    /**
     * Any other Resource subtype falls to the else branch and is ignored.
     */
    private fun handleResource(it: Resource<*>) = when (it) {
        is Resource.Loading -> handleLoadingResource(it)
        is Resource.Success<*> -> handleSuccessResource(it as Resource.Success<BaseWrapper<Announcement>>)
        is Resource.Error<*> -> handleErrorResource(it)
        else -> Unit
    }

    private fun handleLoadingResource(loading: Resource.Loading) {
        // When show is true the spinner replaces the content, and when it is false the web view is
        // shown again, so each emission leaves exactly one of the two visible.
        if (loading.show) {
            progressBar?.visibility = View.VISIBLE
            webView?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            webView?.visibility = View.VISIBLE
        }
    }

    private fun handleSuccessResource(success: Resource.Success<BaseWrapper<Announcement>>) {
        // If the wrapper, its data or its details is null, nothing is loaded and the web view
        // keeps whatever it already showed.
        success.data?.data?.details?.let {
            webView?.loadData(it, "text/html; charset=UTF-8", null)
        }
    }

    private fun handleErrorResource(error: Resource.Error<*>) {
        val message: CharSequence? = context?.getStringOrElse(
                error.error.resourceMessage,
                error.error.message
        )

        // A null or empty message, including the case where the fragment has no context, falls
        // back to a fixed string resource.
        if (message.isNullOrEmpty()) {
            Toast.makeText(
                    context,
                    getString(R.string.message_fragment_mailbox_empty),
                    Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_LONG
            ).show()
        }
    }
}
