package com.dratelin.data.models.mycard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "DratelinCardsUsers" key leaves the property null rather than failing the parse.
 */
@JsonClass(generateAdapter = true)
data class MyCardResponse(

    @field:Json(name = "DratelinCardsUsers")
    val dratelinCardsUsers: DratelinCardsUsers? = null
)
