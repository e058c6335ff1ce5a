/*
 * Sets a menu item's title from an observed status name, choosing between the appear-online and
 * appear-offline labels.
 */
package com.dratelin.chat

import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dratelin.data.models.chat.UserStatus

/**
 * Titles the status menu item with the status that choosing it switches to.
 */
class ChatUserInverseStatusObserver(
    private val menuItem: MenuItem?,
    private val fragment: Fragment
) : Observer<String> {
    /**
     * Only ONLINE's name picks appear-online; any other value, null included, gives
     * appear-offline, and a null item is skipped.
     */
    override fun onChanged(inverseStatus: String?) {
        menuItem?.title = fragment.getString(
            if (inverseStatus == UserStatus.ONLINE.name) R.string.label_appear_online else R.string.label_appear_offline
        )
    }
}
