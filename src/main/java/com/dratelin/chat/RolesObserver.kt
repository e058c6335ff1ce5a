/*
 * An observer that ignores every value, used only so the roles LiveData has a subscriber while its
 * owner is active.
 */
package com.dratelin.chat

import androidx.lifecycle.Observer
import com.dratelin.data.network.errorhandling.Resource

/**
 * Keeps the chat roles request observed; the view model keeps the roles for the filter, so the
 * screen shows nothing of its own for them.
 */
class RolesObserver : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>?) = Unit
}
