/*
 * Callback contract for a comments click, receiving the clicked view.
 */
package com.dratelin.attachment

import android.view.View

internal interface AttachmentDetailsHandler {

    fun onCommentsClicked(view: View)
}
