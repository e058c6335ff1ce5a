/*
 * Declares the single call that fetches the user's card data; it takes no arguments.
 */
package com.dratelin.data.repositories.mycard

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mycard.MyCardResponse

/**
 * The signed-in user's school card.
 */
interface MyCardRepository {
    suspend fun getUserCard(): BaseWrapper<MyCardResponse>
}
