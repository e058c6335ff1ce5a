/*
 * Lists the share-with choices, each with a numeric id and an optional label resource, and turns
 * them into ShareWithStatus items for selection.
 */
package com.dratelin.data.models.vcr.sharewith

import android.content.Context
import androidx.annotation.StringRes
import com.dratelin.data.R
import com.dratelin.data.moshi.enums.Json

enum class ShareWithStatusTypes (val id: Int, @StringRes val title: Int?) {

    @Json(name = "0")
    NONE(0, R.string.none),

    @Json(name = "1")
    CURRENT_SCHOOL(1, R.string.current_school),

    @Json(name = "2")
    WHOLE_COMMUNITY(2, R.string.whole_community),

    UNKNOWN(-1, null);

    companion object {

        /**
         * Drops UNKNOWN and numbers the rest by position, giving NONE "0", CURRENT_SCHOOL "1" and
         * WHOLE_COMMUNITY "2". Titles stay null when context is null, and every item starts
         * unselected.
         */
        fun getList(context: Context?): List<ShareWithStatus> {
            return ShareWithStatusTypes.values()
                .filter { it != UNKNOWN }
                .mapIndexed { index, it ->
                    ShareWithStatus(
                        it,
                        index.toString(),
                        it.title?.let { context?.getString(it) },
                        false
                    )
                }

        }

    }
}
