/*
 * Prepares a possibly absent title for display next to text in other scripts.
 */
package com.dratelin.discussionrooms.addroom

import com.dratelin.core.utils.android.isContainsArabic

/**
 * The text as a right-to-left run when it holds Arabic, so that a joined list of Arabic and Latin
 * titles keeps each title whole; an absent text gives "".
 */
internal fun String?.wrapInSpanForArabic(): String {
    val text = this ?: return ""
    // U+2067 opens a right-to-left isolate and U+2069 closes it. Text without Arabic comes back
    // unchanged.
    return if (isContainsArabic(text)) "\u2067$text\u2069" else text
}
