package com.dratelin.di

import com.dratelin.attachment.comments.AttachmentCommentsModule
import com.dratelin.notification.NotificationListFragment
import com.dratelin.notification.NotificationListFragmentModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the application's graph that ActivityBuilderModule lacks: the notification list
 * and the attachment details' comments sheet.
 */
@Module(includes = [AttachmentCommentsModule::class])
abstract class BuiltActivitiesModule {

    /**
     * The notification list, shown in MainActivity's graphs, is injected from the application's
     * graph: its module provides its own NavigationHandler, which MainActivityModule provides too,
     * and a subcomponent of MainActivity's may not bind it again.
     */
    @ContributesAndroidInjector(modules = [NotificationListFragmentModule::class])
    abstract fun bindNotificationListFragment(): NotificationListFragment
}
