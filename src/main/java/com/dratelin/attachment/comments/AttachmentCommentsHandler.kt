/*
 * Receives the comments sheet's two button clicks, each with the tapped view.
 */
package com.dratelin.attachment.comments

import android.view.View

/**
 * Clicks of the comments sheet: send the typed comment, close the sheet.
 */
interface AttachmentCommentsHandler {

    fun onSubmitAddCommentClicked(view: View)

    fun onCloseClicked(view: View)
}
