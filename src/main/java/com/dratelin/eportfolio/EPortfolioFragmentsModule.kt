/*
 * Supplies the e-portfolio screens' view models through Dagger. Each provider builds a
 * ViewModelProvider scoped to the fragment and gives it a one-off factory. A fragment therefore
 * gets the same view model back after a configuration change, and the factory's lambda runs only
 * when none exists yet.
 */
package com.dratelin.eportfolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.eportfolio.EPortfolioRepository
import com.dratelin.eportfolio.add.AddEportfolioFragment
import com.dratelin.eportfolio.add.AddEportfolioViewModel
import com.dratelin.eportfolio.details.EPortfolioDetailViewModel
import com.dratelin.eportfolio.details.EPortfolioDetailsFragment
import com.dratelin.eportfolio.details.EPortfolioDetailsFragmentArgs
import dagger.Module
import dagger.Provides

/**
 * A factory that makes one view model with [create].
 */
@Suppress("UNCHECKED_CAST")
private fun <V : ViewModel> factoryOf(create: () -> V) = object : ViewModelProvider.Factory {
    // The requested class is ignored; the unchecked cast holds only because each provider asks for
    // the class that create() makes.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}

/**
 * The view model of the e-portfolio entry form.
 */
@Module
object AddEportfolioFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AddEportfolioFragment, repository: EPortfolioRepository): AddEportfolioViewModel =
        ViewModelProvider(fragment, factoryOf { AddEportfolioViewModel(repository) })[AddEportfolioViewModel::class.java]
}

/**
 * The view model of an entry's details, made from the fragment's arguments.
 */
@Module
object EPortfolioDetailsFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: EPortfolioDetailsFragment, repository: EPortfolioRepository): EPortfolioDetailViewModel {
        // requireArguments throws if the fragment was opened without arguments; the args are read
        // first so the view model receives them when it is created.
        val args = EPortfolioDetailsFragmentArgs.fromBundle(fragment.requireArguments())
        return ViewModelProvider(fragment, factoryOf { EPortfolioDetailViewModel(args, repository) })[EPortfolioDetailViewModel::class.java]
    }
}
