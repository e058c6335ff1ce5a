/*
 * Confirms a restore by asking the fragment's view model to restore the message at the swipe
 * callback's stored position. The result goes to handleRestoreResource, and then
 * updateDeleteSwipe(false) is called. The swipe callback and its position must be set beforehand.
 */
package com.dratelin.mailbox.trash

import android.content.DialogInterface
import androidx.lifecycle.Observer

internal class RestoreClickListener(private val fragment: TrashFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        fragment.viewModel
            .restoreMessage(fragment.swipeToRestoreDeleteBehavior?.position!!)
            .observe(fragment, Observer { fragment.handleRestoreResource(it) })

        fragment.swipeToRestoreDeleteBehavior?.updateDeleteSwipe(false)
    }
}
