package com.dratelin.data.models.callchildren

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A student whom the signed-in personal driver picks up.
 */
@Parcelize
data class DriverStudent(
    @Json(name = "id")
    override val id: String? = null,

    @Json(name = "name")
    override val studentName: String? = null,

    @Json(name = "profile_picture")
    override val profileImage: String? = null,

    @Json(name = "status")
    override var status: String? = null,

    @Json(name = "status_name")
    override val statusName: String? = null,

    @Json(name = "request_id")
    override var requestId: String? = null,

    override var isLoading: Boolean? = null,

    override var isCancelling: Boolean? = null
) : BaseStudent()
