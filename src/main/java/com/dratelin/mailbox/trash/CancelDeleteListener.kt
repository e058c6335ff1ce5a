/*
 * Cancelling the permanent-delete dialog reloads trash from page one, which resets the adapter's
 * paging.
 */
package com.dratelin.mailbox.trash

import android.content.DialogInterface

internal class CancelDeleteListener(private val fragment: TrashFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.
        getTrash()
    }
}
