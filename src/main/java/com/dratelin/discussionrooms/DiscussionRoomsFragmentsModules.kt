/*
 * Supplies each discussion screen's view model to dependency injection. Every provider wraps a
 * lambda in a one-off factory and asks the fragment's own ViewModelProvider for the class. The
 * model therefore lives in the fragment's store and survives configuration changes. Three of the
 * providers first read navigation arguments from the fragment's bundle. They pass those arguments,
 * along with repositories and preferences, into the view model's constructor.
 */
package com.dratelin.discussionrooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.discussionrooms.addpost.AddPostFragment
import com.dratelin.discussionrooms.addpost.AddPostViewModel
import com.dratelin.discussionrooms.addroom.AddDiscussionFragment
import com.dratelin.discussionrooms.addroom.AddDiscussionFragmentArgs
import com.dratelin.discussionrooms.addroom.AddDiscussionViewModel
import com.dratelin.discussionrooms.comments.DiscussionCommentsFragment
import com.dratelin.discussionrooms.comments.DiscussionCommentsFragmentArgs
import com.dratelin.discussionrooms.comments.DiscussionCommentsViewModel
import com.dratelin.discussionrooms.details.DiscussionDetailsFragment
import com.dratelin.discussionrooms.details.DiscussionDetailsFragmentArgs
import com.dratelin.discussionrooms.details.DiscussionDetailsViewModel
import dagger.Module
import dagger.Provides

/**
 * A factory that makes one view model with [create].
 */
@Suppress("UNCHECKED_CAST")
private fun <V : ViewModel> factoryOf(create: () -> V) = object : ViewModelProvider.Factory {
    // modelClass is ignored and the result is cast unchecked. This works because each provider
    // asks only for the class that its own lambda builds.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}

/**
 * The view model of the teacher's room editor, made from the fragment's arguments.
 */
@Module
object AddDiscussionFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AddDiscussionFragment, repository: DiscussionRoomsRepository): AddDiscussionViewModel {
        // requireArguments throws when the fragment has no arguments. A missing title or room
        // simply becomes null.
        val args = AddDiscussionFragmentArgs.fromBundle(fragment.requireArguments())
        // The lambda runs only if the fragment's store has no AddDiscussionViewModel yet. On later
        // calls the existing instance comes back, and these args go unused.
        return ViewModelProvider(fragment, factoryOf { AddDiscussionViewModel(repository, args) })[AddDiscussionViewModel::class.java]
    }
}

/**
 * The view model of a room's posts, made from the fragment's arguments.
 */
@Module
object DiscussionDetailsFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(
        fragment: DiscussionDetailsFragment,
        repository: DiscussionRoomsRepository,
        prefs: Prefs
    ): DiscussionDetailsViewModel {
        val args = DiscussionDetailsFragmentArgs.fromBundle(fragment.requireArguments())
        // The args, repository and prefs reach the view model only when it is first created for
        // this fragment.
        return ViewModelProvider(fragment, factoryOf { DiscussionDetailsViewModel(args, repository, prefs) })[DiscussionDetailsViewModel::class.java]
    }
}

/**
 * The view model of the new post screen.
 */
@Module
object AddPostFragmentModule {

    /**
     * There are no arguments here: the room id and the text are passed to onSaveClicked on each
     * call instead.
     */
    @JvmStatic
    @Provides
    fun provideViewModel(fragment: AddPostFragment, repository: DiscussionRoomsRepository): AddPostViewModel =
        ViewModelProvider(fragment, factoryOf { AddPostViewModel(repository) })[AddPostViewModel::class.java]
}

/**
 * The view model of a post's comments, made from the fragment's arguments.
 */
@Module
object DiscussionCommentsFragmentModule {

    @JvmStatic
    @Provides
    fun provideViewModel(
        fragment: DiscussionCommentsFragment,
        repository: DiscussionRoomsRepository,
        userRepository: UserRepository,
        prefs: Prefs
    ): DiscussionCommentsViewModel {
        // The bundle keys are those of DiscussionCommentsFragmentArgs, including its capitalised
        // ApproveValue key.
        val args = DiscussionCommentsFragmentArgs.fromBundle(fragment.requireArguments())
        return ViewModelProvider(
            fragment,
            factoryOf { DiscussionCommentsViewModel(args, repository, userRepository, prefs) }
        )[DiscussionCommentsViewModel::class.java]
    }
}
