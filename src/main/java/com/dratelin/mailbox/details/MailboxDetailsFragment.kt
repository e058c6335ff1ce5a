/*
 * Shows one inbox or outbox message. On view creation it reads the navigation arguments, looks up
 * its views and wires the reply and attachment clicks, then observes the view model's result for
 * the message id and type. Loading toggles the progress bar, and an error shows the error view
 * with a retry. Success binds the data, caches the response for the click handlers and renders the
 * body in a WebView. The steps in onViewCreated must run in order, because getMsgDetails needs
 * msgId from extractArgs and the listeners need the views found by findViews.
 */
package com.dratelin.mailbox.details

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.InboxDetailsResponse
import com.dratelin.data.models.mailbox.OutboxDetailsResponse
import com.dratelin.data.models.mailbox.OutboxMessageDetails
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.R
import com.dratelin.mailbox.attachmentdialog.CustomAlertDialog
import com.dratelin.mailbox.databinding.FragmentMailboxDetailsBinding
import javax.inject.Inject

@Screen("MailboxDetails")
class MailboxDetailsFragment : BaseBindingFragment() {

    /**
     * A lateinit property, so reading it before injection throws
     * UninitializedPropertyAccessException; onCreate reads it right after super.onCreate.
     */
    @Inject
    lateinit var viewModel: MailboxDetailsViewModel

    private var msgId: String? = null
    private var type: String? = null
    private var progressBar: ProgressBar? = null
    private var relativeLayout: RelativeLayout? = null
    private var errorView: ErrorView? = null
    private var replyImageIcon: AppCompatImageView? = null
    private var downloadAttachmentButton: Button? = null
    /**
     * Filled by the latest success for its type and read later by the reply and attachment
     * handlers; both stay null until a success arrives.
     */
    private var inboxDetailsResponse: InboxDetailsResponse? = null
    private var outboxDetailsResponse: OutboxMessageDetails? = null

    private var webViewMessageDetails: WebView? = null

    override val layoutId: Int
        get() = R.layout.fragment_mailbox_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated so the view model is added as a lifecycle
        // observer once per fragment instance, not once per recreated view.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extractArgs()
        findViews()
        initListeners()
        getMsgDetails()
    }

    private fun initListeners() {
        replyImageIcon?.setOnClickListener {
            // Every reply argument comes from inboxDetailsResponse, so when an outbox message is
            // shown those values are null.
            findNavController().navigate(
                MailboxDetailsFragmentDirections.mailboxReplyDirection(
                    true,
                    msgId,
                    inboxDetailsResponse?.title,
                    inboxDetailsResponse?.senderId,
                    "${inboxDetailsResponse?.firstName} ${inboxDetailsResponse?.familyName}",
                    inboxDetailsResponse?.imageUrl,
                    null
                )
            )
        }
        downloadAttachmentButton?.setOnClickListener {
            // run executes only when the attachment list is non-null; an empty list still opens
            // the dialog.
            getMailBoxAttachments()?.run {
                val alertDialog = CustomAlertDialog(
                    requireActivity(),
                    this
                )
                alertDialog.show()
            }
        }
    }

    private fun extractArgs() {
        // The navArgs delegate is lazy, and reading args here parses the fragment's argument
        // bundle.
        val args by navArgs<MailboxDetailsFragmentArgs>()
        msgId = args.msgId
        type = args.type
        bind<FragmentMailboxDetailsBinding> {
            this?.args = args
        }
    }

    private fun getMsgDetails() {
        // msgId!! throws if the argument was absent, and a null type is sent as "INBOX". Each
        // call, including each retry, registers a new observer tied to the fragment's lifecycle.
        viewModel.getMsgDetails(msgId!!, type ?: "INBOX")
            .observe(
                this,
                Observer {
                    handleResource(it)
                }
            )
    }

    private fun handleResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> {
                handleLoadingResource(resource)
            }
            is Resource.Success<*> -> {
                progressBar?.visibility = View.GONE
                relativeLayout?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
                // This local val shadows the field. If type is null, the request was sent as
                // "INBOX" but neither branch matches, so the content shows and nothing is bound.
                when (val type = type) {
                    "INBOX" -> {
                        // The cast is unchecked because of erasure, so a payload of the wrong
                        // shape fails only when its fields are read.
                        handleInboxSuccessResource(resource as Resource.Success<BaseWrapper<InboxDetailsResponse>>)
                    }
                    "OUTBOX" -> {
                        handleOutboxSuccessResource(resource as Resource.Success<BaseWrapper<OutboxDetailsResponse>>)
                    }
                }
            }
            is Resource.Error -> {
                handleErrorResource(resource)
            }
        }
    }

    private fun handleInboxSuccessResource(resource: Resource.Success<BaseWrapper<InboxDetailsResponse>>) {
        bind<FragmentMailboxDetailsBinding> {
            this?.user = viewModel.user
            this?.inbox = resource.data?.data
            this?.hasAttachment = resource.data?.data?.hasAttachments ?: false
        }
        // A senderId of "0" hides the reply icon, and nothing in this fragment shows it again.
        if (resource.data?.data?.senderId == "0") {
            replyImageIcon?.visibility = View.GONE
        }
        inboxDetailsResponse = resource.data?.data
        loadMessageDetails(resource.data?.data?.body)
    }

    private fun handleOutboxSuccessResource(resource: Resource.Success<BaseWrapper<OutboxDetailsResponse>>) {
        bind<FragmentMailboxDetailsBinding> {
            this?.user = viewModel.user
            // get(0) returns null through the safe call when the list is null, but it throws
            // IndexOutOfBoundsException when the list is empty.
            this?.outbox = resource.data?.data?.message?.get(0)?.messageDetails
            this?.recipients = viewModel.formRecipients(resource)
            this?.hasAttachment = resource.data?.data?.message
                ?.get(0)?.messageDetails?.hasAttachments ?: false
        }
        outboxDetailsResponse =
            resource.data?.data?.message?.get(0)?.messageDetails

        loadMessageDetails(resource.data?.data?.message?.get(0)?.messageDetails?.body)
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // The Loading resource's show flag alone decides the progress bar. Success also hides the
        // bar, and Error leaves it unchanged.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        // Retry repeats the whole fetch through getMsgDetails, which adds one more observer.
        errorView?.setOnRetryClickListener {
            getMsgDetails()
        }
    }

    private fun findViews() {
        // view is non-null here because this runs from onViewCreated. A missing id leaves its
        // field null, and the safe calls then skip that view.
        progressBar = view?.findViewById(R.id.progress_bar_fragment_mailbox_details)
        relativeLayout = view?.findViewById(R.id.mailbox_details_content)
        errorView = view?.findViewById(R.id.error_view_fragment_mailbox_details)
        replyImageIcon = view?.findViewById(R.id.mailbox_details_reply)
        downloadAttachmentButton =
            view?.findViewById(R.id.button_mailbox_details_download_attachment_button)
        webViewMessageDetails = view?.findViewById(R.id.mailbox_details_body)
    }

    private fun getMailBoxAttachments(): List<String>? {
        // Any type other than "INBOX", including null, reads the outbox attachments.
        return if (type == "INBOX") {
            inboxDetailsResponse?.attachments
        } else {
            outboxDetailsResponse?.attachments
        }
    }

    @Suppress("DEPRECATION")
    private fun loadMessageDetails(message: String?) {
        webViewMessageDetails?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            it.settings?.javaScriptEnabled = WEB_VIEW_DISALLOW_SETTINGS
            it.webChromeClient = WebChromeClient()
            it.settings?.defaultFontSize = WEB_VIEW_DEFAULT_TEXT_SIZE
            it.settings?.allowFileAccess = WEB_VIEW_DISALLOW_SETTINGS
            it.settings?.loadsImagesAutomatically = WEB_VIEW_ALLOW_SETTINGS
            // SCROLLBARS_OUTSIDE_OVERLAY is set further down in this block and overrides this
            // value.
            it.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            it.settings?.javaScriptCanOpenWindowsAutomatically = WEB_VIEW_DISALLOW_SETTINGS
            it.settings?.mediaPlaybackRequiresUserGesture = WEB_VIEW_ALLOW_SETTINGS
            it.settings?.javaScriptCanOpenWindowsAutomatically = WEB_VIEW_DISALLOW_SETTINGS
            it.settings?.loadWithOverviewMode = WEB_VIEW_ALLOW_SETTINGS
            it.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            it.isScrollbarFadingEnabled = WEB_VIEW_DISALLOW_SETTINGS
            it.isScrollContainer = WEB_VIEW_DISALLOW_SETTINGS
        }
        // A null message becomes the text "null", which has no code point in the range, so the LTR
        // template renders that literal text. A body containing any code point from LOWER_LETTER
        // to UPPER_LETTER gets the RTL template.
        if (isContainsArabic(message.toString())) {
            // With a null base URL the HTML has no origin to resolve relative links against. The
            // body sits inside the div with id height, between the template and FORMAT_END.
            webViewMessageDetails?.loadDataWithBaseURL(null, "$FORMAT_ARA$message$FORMAT_END", MIME_TYPE, ENCODING, null)
            evaluateJSCode()
        } else {
            webViewMessageDetails?.loadDataWithBaseURL(null, "$FORMAT_ENG$message$FORMAT_END", MIME_TYPE, ENCODING, null)
            evaluateJSCode()
        }
    }

    private fun evaluateJSCode() {
        // evaluateJavascript exists from API 19. Older versions fall back to loadUrl with the
        // script text.
        if (Build.VERSION.SDK_INT >= 19) {
            webViewMessageDetails?.evaluateJavascript(JS_EVALUATE_FORMAT_CODE, null)
        } else {
            webViewMessageDetails?.loadUrl(JS_EVALUATE_FORMAT_CODE)
        }
    }

    // True if any code point falls in the Arabic Unicode block range.
    private fun isContainsArabic(str: String): Boolean {
        // codePointAt runs at every UTF-16 index, so for a surrogate pair the second index yields
        // the low surrogate alone. That unit is outside the range, so the result does not change.
        val arr: ArrayList<Int> = ArrayList(str.length)
        for (index in str.indices) {
            arr.add(str.codePointAt(index))
        }
        var isArabic = false
        // The loop scans the whole string with no early exit; a single match anywhere sets the
        // result to true. For example, "Hi" plus one code point in range returns true.
        for (chars in arr) {
            if (chars in LOWER_LETTER..UPPER_LETTER) {
                isArabic = true
            }
        }
        return isArabic
    }

    private companion object {
        /**
         * The RTL template right-aligns tables, links, images and paragraphs and sets dir='rtl'.
         * The LTR template does not style p. Both fix the viewport scale and force content to full
         * width with auto height.
         */
        private const val FORMAT_ARA = "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>table,a,img,p {width: 100% !important; text-align: right !important; word-break: break-all;height:auto !important;}</style> </head><body dir='rtl'><div id='height'>"
        private const val FORMAT_ENG =
            "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>table,a,img {width: 100% !important; word-break: break-all;height:auto !important;}</style> </head><body><div id='height'>"
        /**
         * For every img, the script assigns inline height and width styles and pushes each
         * assignment's result into srcList.
         */
        private const val JS_EVALUATE_FORMAT_CODE =
            "var images = document.getElementsByTagName('img'); \nvar srcList = [];\nfor(var i = 0; i < images.length; i++) {\n    srcList.push(images[i].style.height= 'auto !important');\n    srcList.push(images[i].style.width= '100% !important');\n}"
        private const val FORMAT_END = "</div></body>"
        private const val LOWER_LETTER = 1536
        private const val UPPER_LETTER = 1760
        private const val ZERO = "0"
        private const val MIME_TYPE = "text/html"
        private const val ENCODING = "UTF-8"
        /**
         * Named booleans fed to the WebView setters above: true turns a setting on and false turns
         * it off.
         */
        private const val WEB_VIEW_ALLOW_SETTINGS = true
        private const val WEB_VIEW_DISALLOW_SETTINGS = false
        private const val WEB_VIEW_DEFAULT_TEXT_SIZE = 14
    }
}
