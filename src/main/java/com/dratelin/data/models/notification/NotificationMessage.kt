package com.dratelin.data.models.notification

import com.squareup.moshi.Json

/**
 * One notification of the user's list: the event that names its kind (mail, homework,
 * announcement...), its texts, whether the user has seen it, and its body, which holds what the
 * event's screen needs and is kept as the server sent it (the list hands it on as JSON).
 */
data class NotificationMessage(
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "event")
    val event: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "seen")
    val seen: Boolean? = null,
    @Json(name = "body")
    val body: Any? = null
)
