/*
 * Confirms a permanent delete by asking the fragment's view model to delete the message at the
 * swipe callback's stored position. The result goes to handleDeleteResource, and then
 * updateDeleteSwipe(false) clears the swipe flag. The swipe callback and its position must be set
 * beforehand.
 */
package com.dratelin.mailbox.trash

import android.content.DialogInterface
import androidx.lifecycle.Observer

internal class DeleteClickListener(private val fragment: TrashFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        fragment.viewModel
            .deleteMessage(fragment.swipeToRestoreDeleteBehavior?.position!!)
            .observe(fragment, Observer { fragment.handleDeleteResource(it) })

        fragment.swipeToRestoreDeleteBehavior?.updateDeleteSwipe(false)
    }
}
