/*
 * Exposes the card as a LiveData whose block runs on the IO dispatcher. It signals loading,
 * fetches the card through safeApiCall and sends the result last.
 */
package com.dratelin.mycard

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.mycard.MyCardRepository
import kotlinx.coroutines.Dispatchers

/**
 * The signed-in user's school card, read once when first observed.
 */
class MyCardViewModel(
    private val myCardRepository: MyCardRepository
) : BaseViewModel() {

    val userCard: LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val result = safeApiCall { myCardRepository.getUserCard() }
        // Loading ends before the result arrives, so observers see the spinner stop first.
        emit(Resource.Loading(false))
        emit(result)
    }
}
