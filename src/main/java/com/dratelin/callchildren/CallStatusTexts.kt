/*
 * Maps each call status type to the string resource shown for it. The JvmName makes the function
 * reachable from Java as CallStatusTexts.statusTextRes, which is how the row binding calls it.
 */
@file:JvmName("CallStatusTexts")

package com.dratelin.callchildren

import com.dratelin.callchild.R
import com.dratelin.data.models.callchildren.CallStatusTypes

/**
 * The text shown for a call's status.
 */
fun statusTextRes(type: CallStatusTypes): Int = when (type) {
    CallStatusTypes.ACTIVE -> R.string.call_status_active
    CallStatusTypes.DISMISSED -> R.string.call_status_dismissed
    CallStatusTypes.CANCELED -> R.string.call_status_canceled
    CallStatusTypes.CHECKEDOUT -> R.string.call_status_checked_out
    CallStatusTypes.ARRIVED -> R.string.call_status_arrived
    // The when has no else branch, so any new status type will not compile until it is mapped
    // here.
    CallStatusTypes.UNKNOWN -> R.string.call_status_none
}
