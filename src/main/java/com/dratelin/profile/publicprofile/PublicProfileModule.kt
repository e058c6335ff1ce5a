/*
 * Provides PublicProfileViewModel with its repository, scoped to the activity's ViewModelStore.
 */
package com.dratelin.profile.publicprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.profile.ProfileRepository
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the public profile screen.
 */
@Module
object PublicProfileModule {

    @JvmStatic
    @Provides
    fun provideViewModel(activity: PublicProfileActivity, profileRepository: ProfileRepository): PublicProfileViewModel {
        // Ignores modelClass and always builds PublicProfileViewModel, so this factory serves only
        // that class.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = PublicProfileViewModel(profileRepository) as T
        }
        // The provider returns the instance already stored for the activity and calls the factory
        // only when there is none; after a rotation, for example, the same ViewModel comes back.
        return ViewModelProvider(activity, factory)[PublicProfileViewModel::class.java]
    }
}
