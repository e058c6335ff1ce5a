/*
 * Turns a name into initials plus the last word, e.g. "john ronald smith" gives "J. R. Smith", and
 * null gives "".
 */
package com.dratelin.data

fun String?.getFormalUserName(): String {
    val names = this?.split(" ")?.filter {
        it.isNotEmpty()
    }
    return names?.mapIndexed { index, s ->
        when (index) {
            names.lastIndex -> s
            else -> "${s.toCharArray().firstOrNull()}"
        }
    }?.joinToString(". ", transform = { it.replaceFirstChar { char -> char.uppercaseChar() } }) ?: ""
}
