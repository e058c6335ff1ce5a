@file:JvmName("RecipientViewModelKt")

package com.dratelin.mailbox.recipients

/**
 * The max size of recipients records.
 */
const val MAX_RECIPIENTS_RECORDS = 10
