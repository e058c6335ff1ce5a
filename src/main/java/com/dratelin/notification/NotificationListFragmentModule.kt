/*
 * Dagger wiring for the notification list screen. The fragment is bound as a plain Fragment so
 * that the view model can be obtained through a ViewModelProvider scoped to it. The navigation
 * handler is built from a fixed set of per-feature processors. NotificationListFragment receives
 * both through its @Inject fields.
 */
package com.dratelin.notification

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratelin.notigation.AnnouncementNavigationProcessor
import com.dratelin.notigation.AssignmentNavigationProcessor
import com.dratelin.notigation.AttachmentNavigationProcessor
import com.dratelin.notigation.DiscussionCommentNavigationProcessor
import com.dratelin.notigation.MailNavigationProcessor
import com.dratelin.notigation.NavigationHandler
import com.dratelin.notigation.NavigationHandlerImpl
import com.dratelin.notigation.NavigationProcessor
import com.dratelin.notigation.TicketNavigationProcessor
import com.dratelin.notigation.VCRNavigationProcessor
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class NotificationListFragmentModule {

    /**
     * Lets providers that ask for a Fragment receive this fragment.
     */
    @Binds
    abstract fun bindActivity(activity: NotificationListFragment): Fragment

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(fragment: Fragment, factory: NotificationListViewModelFactory): NotificationListViewModel {
            // ViewModelProvider returns the instance already stored for this fragment if one
            // exists, and otherwise creates one with the factory.
            return ViewModelProvider(fragment, factory)[NotificationListViewModel::class.java]
        }

        @Provides
        @JvmStatic
        fun provideNavigationHandler(): NavigationHandler {
            // Builds a new set of seven processors each time this is provided and wraps it in
            // NavigationHandlerImpl.
            val navigationProcessorSet = mutableSetOf<NavigationProcessor>()
            navigationProcessorSet.add(MailNavigationProcessor())
            navigationProcessorSet.add(AssignmentNavigationProcessor())
            navigationProcessorSet.add(VCRNavigationProcessor())
            navigationProcessorSet.add(AttachmentNavigationProcessor())
            navigationProcessorSet.add(TicketNavigationProcessor())
            navigationProcessorSet.add(DiscussionCommentNavigationProcessor())
            navigationProcessorSet.add(AnnouncementNavigationProcessor())
            return NavigationHandlerImpl(navigationProcessorSet)
        }

    }

}
