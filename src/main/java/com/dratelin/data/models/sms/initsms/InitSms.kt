package com.dratelin.data.models.sms.initsms

import com.squareup.moshi.Json

/**
 * What the send form offers: the schools, the message templates and the recipient roles.
 */
data class InitSms(
    @Json(name = "schools")
    val schools: List<School>? = null,

    @Json(name = "templates")
    val templates: List<Template>? = null,

    @Json(name = "roles")
    val roles: List<Role>? = null,

    /**
     * Whether the school sends templates only, so that a template must be chosen.
     */
    @Json(name = "using_sms_only")
    val usingSmsOnly: Boolean = false
)
