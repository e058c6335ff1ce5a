/*
 * Maps a message sender id to a ViewType in both directions, choosing RIGHT for the stored user's
 * id and LEFT otherwise. The id is kept on the returned constant.
 */
package com.dratelin.data.models.chat.moshi

import com.dratelin.data.prefs.Prefs
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ViewTypeAdapter(private val prefs: Prefs) {

    @ToJson
    fun toJson(@ViewType viewType: com.dratelin.data.models.chat.ViewType?): String?{
        if (viewType == null) return null
        return viewType.senderId
    }

    @ViewType
    @FromJson
    fun fromJson(senderId: String?): com.dratelin.data.models.chat.ViewType {
        // A null senderId compared with a null prefs.userId counts as equal, which gives RIGHT.
        val viewType = if (senderId == prefs.userId) {
            com.dratelin.data.models.chat.ViewType.RIGHT
        } else {
            com.dratelin.data.models.chat.ViewType.LEFT
        }
        viewType.senderId = senderId
        return viewType
    }

}
