/*
 * Pairs each online state with the string resource id shown as its label.
 */
package com.dratelin.data.models.chat

import com.dratelin.data.R

/**
 * Whether a chat user shows as online; the label is the status's string resource.
 */
enum class UserStatus(val label: Int) {
    ONLINE(R.string.label_online),
    OFFLINE(R.string.label_offline)
}
