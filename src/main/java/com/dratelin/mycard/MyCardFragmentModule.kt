/*
 * Provides the card screen's MyCardViewModel, scoped to its fragment.
 */
package com.dratelin.mycard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.mycard.MyCardRepository
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the user's card screen.
 */
@Module
object MyCardFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: MyCardFragment, myCardRepository: MyCardRepository): MyCardViewModel {
        // The factory ignores modelClass and always builds MyCardViewModel, so the unchecked cast
        // holds only for the MyCardViewModel request below. ViewModelProvider calls it only when
        // the fragment has no such view model yet.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = MyCardViewModel(myCardRepository) as T
        }
        return ViewModelProvider(fragment, factory)[MyCardViewModel::class.java]
    }
}
