/*
 * Renders discussion posts in a paging list. The row count comes from viewModel.postCount, and
 * each row binds the post at its position through data binding. The post's HTML body is loaded
 * into a WebView, wrapped in one of two head and style templates chosen by whether the content
 * contains Arabic. Role and closed-state checks in init hide the comment and approval widgets once
 * per holder. bind sets the more icon's visibility per post and routes clicks on the more icon,
 * the comment area and the comment text to onItemClicked together with the holder.
 */
package com.dratelin.discussionrooms.details

import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.core.utils.android.isContainsArabic
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.prefs.Prefs
import com.dratelin.discussionrooms.R
import com.dratelin.discussionrooms.databinding.RowDiscussionPostBinding

class DiscussionDetailsAdapter(
    private val viewModel: DiscussionDetailsViewModel,
    private val closedValue: String?,
    private val prefs: Prefs
) : BasePagingAdapter<DiscussionDetailsAdapter.ViewHolder>() {

    /**
     * attachToParent is false: the parent only provides layout params, and the row isn't attached
     * here.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                RowDiscussionPostBinding.inflate(
                        inflater!!,
                        parent,
                        false
                )
        )
    }

    /**
     * The adapter holds no list, so postCount must agree with what getPost returns for every
     * position below it.
     */
    override fun getItemsCount(): Int {
        return viewModel.postCount
    }

    /**
     * The holder is inner so it can read viewModel, closedValue and prefs.
     */
    inner class ViewHolder(binding: RowDiscussionPostBinding) : BaseBindingViewHolder(binding) {
        /**
         * Views are looked up by id as nullable, so every later use is null-safe.
         */
        private var commentLayout: LinearLayout? = itemView.findViewById(R.id.comment_layout)

        private var imageViewMore: ImageView? =
            itemView.findViewById(R.id.image_view_row_discussion_post_more)

        private var imageViewApproved: ImageView? =
            itemView.findViewById(R.id.image_view_row_discussion_post_approved)

        private var textViewApproved: TextView? =
            itemView.findViewById(R.id.text_view_row_discussion_post_approved)

        private var textViewComment: TextView? = itemView.findViewById(R.id.comment)

        private var content: WebView? = itemView.findViewById(R.id.web_view_post_content)

        private val mimeType = "text/html"

        private val encoding = "UTF-8"

        /**
         * bind parses this with toInt, giving a default font size of 14.
         */
        private val webViewDefaultTextSize = "14"

        /**
         * bind applies this one flag to several WebView settings at once.
         */
        private val webViewAllowSettings = true

        /**
         * Opens the left-to-right template with a fixed-scale viewport and CSS that forces tables,
         * links and images to 50% width with automatic height. It opens a div that formatEnd
         * closes.
         */
        private val formatEng = "<head><meta name='viewport' content='width=device-width, " +
                "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                "<style>table,a,img " +
                "{width: 50% !important; word-break: break-all;height:auto !important;}" +
                "</style> " +
                "</head>" +
                "<body>" +
                "<div id='height'>"

        /**
         * Closes the div and body opened by either template.
         */
        private val formatEnd = "</div></body>"

        /**
         * The right-to-left template also styles p, right-aligns text and sets the body direction
         * to rtl.
         */
        private val formatAra = "<head><meta name='viewport' content='width=device-width, " +
                "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no" +
                "'><style>table,a,img,p {width: 50% !important; text-align: right !important;" +
                " " +
                "word-break: break-all;" +
                "height:auto !important;}</style> " +
                "</head>" +
                "<body dir='rtl'>" +
                "<div id='height'>"

        /**
         * Sets each img element's inline height and width to the same values the template CSS
         * uses.
         */
        private val jsEvaluateFormatCode = "var images = document.getElementsByTagName('img'); " +
                "\nvar srcList = [];" +
                "\nfor(var i = 0; i < images.length; i++) {" +
                "\n    srcList.push(images[i].style.height= 'auto !important');" +
                "\n    srcList.push(images[i].style.width= '50% !important');" +
                "\n}"

        /**
         * This runs once per holder, not per bind, and never restores visibility. Guardians lose
         * the comment and approval views, students lose only the approval views, and closedValue
         * "1" hides comments for every role.
         */
        init {
            if (viewModel.settings.userRole == UserRole.GUARDIAN) {
                commentLayout?.visibility = View.GONE
            }
            if (viewModel.settings.userRole == UserRole.GUARDIAN || viewModel.settings.userRole == UserRole.STUDENT) {
                imageViewApproved?.visibility = View.GONE
                textViewApproved?.visibility = View.GONE
            }
            // Only the exact string "1" counts; null or any other value leaves the comment layout
            // as it is.
            if (closedValue == "1") {
                commentLayout?.visibility = View.GONE
            }

        }

        override fun bind(position: Int) {
            imageViewMore?.setOnClickListener {
                // adapterPosition is -1 while the holder is detached or awaiting layout, so clicks
                // in that state are ignored.
                if (adapterPosition != -1) {
                    onItemClicked(it, this)
                }
            }
            commentLayout?.setOnClickListener {
                if (adapterPosition != -1) {
                    onItemClicked(it, this)
                }
            }
            textViewComment?.setOnClickListener {
                if (adapterPosition != -1) {
                    onItemClicked(it, this)
                }
            }

            val currentUserId = viewModel.getPost(position)?.creatorId.toString() == prefs.userId
            // Both branches set visibility because holders are reused. The icon shows for the
            // post's creator, teachers and teacher supervisors.
            if (currentUserId || prefs.userRole == UserRole.TEACHER || prefs.userRole == UserRole.TEACHER_SUPERVISOR) {
                imageViewMore?.visibility = View.VISIBLE
            } else {
                imageViewMore?.visibility = View.GONE
            }

            (viewDataBinding as RowDiscussionPostBinding).apply {
                discussionPost = viewModel.getPost(position)
                userImageUrl = viewModel.userImageUrl
                Log.v("creator", discussionPost?.creatorId.toString())
                // Applies the binding immediately, so the row shows this post before it is
                // measured.
                executePendingBindings()
            }


            // WebView settings are reapplied on every bind.
            content?.apply {
                setBackgroundColor(Color.TRANSPARENT)
                settings?.javaScriptEnabled = false
                webChromeClient = WebChromeClient()
                settings?.defaultFontSize = webViewDefaultTextSize.toInt()
                settings?.allowFileAccess = webViewAllowSettings
                settings?.loadsImagesAutomatically = webViewAllowSettings
                settings?.javaScriptCanOpenWindowsAutomatically = webViewAllowSettings
                settings?.mediaPlaybackRequiresUserGesture = webViewAllowSettings
                settings?.javaScriptCanOpenWindowsAutomatically = webViewAllowSettings
                settings?.loadWithOverviewMode = webViewAllowSettings
            }



            // When the post or its content is null, this is false and the left-to-right template
            // is used.
            val isArabicLocale = viewModel.getPost(position)?.postContent?.let { isContainsArabic(it) } ?: false
            if (isArabicLocale) {
                content?.loadDataWithBaseURL(
                        null, formatAra + viewModel.getPost(position)
                    ?.postContent + formatEnd, mimeType, encoding, null
                )
                // The script runs right after the load call in both branches.
                evaluateJSCode()
            } else {
                content?.loadDataWithBaseURL(
                        null, formatEng + viewModel.getPost(position)
                    ?.postContent + formatEnd, mimeType, encoding, null
                )
                evaluateJSCode()
            }
        }

        /**
         * evaluateJavascript is used from KitKat up; older versions pass the same script to
         * loadUrl.
         */
        private fun evaluateJSCode() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                content?.evaluateJavascript(jsEvaluateFormatCode, null)
            } else {
                content?.loadUrl(jsEvaluateFormatCode)
            }
        }
    }
}
