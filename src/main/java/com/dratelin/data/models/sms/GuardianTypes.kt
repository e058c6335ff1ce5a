/*
 * Each guardian choice wraps only a string resource. getTitles resolves the titles in list order
 * and gives an empty string for each when there is no context.
 */
package com.dratelin.data.models.sms

import android.content.Context
import com.dratelin.data.R

/**
 * Which guardians of the student recipients get a copy; its place in [list] is the value sent.
 */
class GuardianTypes(val titleResId: Int) {

    companion object {
        /**
         * Reordering these entries changes the values that are sent.
         */
        val list = listOf(
            GuardianTypes(R.string.sms_guardian_type_all),
            GuardianTypes(R.string.sms_guardian_type_fathers),
            GuardianTypes(R.string.sms_guardian_type_mothers)
        )
    }
}

/**
 * The titles of the guardian types, in list order.
 */
fun List<GuardianTypes>.getTitles(context: Context?): List<String> = map { context?.getString(it.titleResId).orEmpty() }
