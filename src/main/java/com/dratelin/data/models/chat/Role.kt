/*
 * A filter entry whose id and title come from JSON; selected is Transient, so Moshi neither reads
 * nor writes it and it defaults to false.
 */
package com.dratelin.data.models.chat

import com.dratelin.data.models.filter.Filterable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Role(

    @Json(name = "id")
    override val filterId: String? = null,

    @Json(name = "title")
    override val title: String? = null,

    @Transient
    override var selected: Boolean = false

) : Filterable
