/*
 * Builds the activity's view model for Dagger. The url extra is read from the intent and handed to
 * a view model made by a one-off factory scoped to the activity.
 */
package com.dratelin.selection.userrole

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.user.UserRepository
import dagger.Module
import dagger.Provides

@Module
object MultiUserRoleSelectionActivityModule {

    /**
     * The view model loads from the url that start put in the intent.
     */
    @JvmStatic
    @Provides
    fun provideViewModel(
        activity: MultiUserRoleSelectionActivity,
        userRepository: UserRepository
    ): MultiUserRoleSelectionViewModel {
        // Null when the activity was started without the url extra; the view model then gets null
        // as is.
        val url = activity.intent.getStringExtra(MultiUserRoleSelectionActivity.EXTRA_URL)
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return MultiUserRoleSelectionViewModel(userRepository, url) as T
            }
        })[MultiUserRoleSelectionViewModel::class.java]
    }
}
