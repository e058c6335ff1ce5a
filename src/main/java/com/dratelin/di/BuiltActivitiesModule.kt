package com.dratelin.di

import com.dratelin.authentication.login.LoginActivity
import com.dratelin.authentication.login.LoginActivityModule
import com.dratelin.fcm.FirebaseMessagingServiceModule
import com.dratelin.fcm.MyFirebaseMessagingService
import com.dratelin.filter.FilterActivity
import com.dratelin.filter.FilterActivityModule
import com.dratelin.mailbox.compose.ComposeActivity
import com.dratelin.mailbox.compose.ComposeActivityModule
import com.dratelin.mailbox.recipients.RecipientActivity
import com.dratelin.mailbox.recipients.RecipientActivityModule
import com.dratelin.main.MainActivity
import com.dratelin.main.MainActivityModule
import com.dratelin.main.parent.ParentChildActivity
import com.dratelin.main.parent.ParentChildModule
import com.dratelin.notification.NotificationListFragment
import com.dratelin.notification.NotificationListFragmentModule
import com.dratelin.selection.MultiSelectionActivity
import com.dratelin.selection.MultiSelectionActivityModule
import com.dratelin.selection.userrole.MultiUserRoleSelectionActivity
import com.dratelin.selection.userrole.MultiUserRoleSelectionActivityModule
import com.dratelin.splash.SplashActivity
import com.dratelin.splash.SplashActivityModule
import dagger.Module
import com.dratelin.profile.publicprofile.PublicProfileActivity
import com.dratelin.profile.publicprofile.PublicProfileModule
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the activities and the push service that are in the build while
 * ActivityBuilderModule, which names activities not written yet, is left out of it. It goes when
 * ActivityBuilderModule joins.
 */
@Module(includes = [com.dratelin.assignments.QuestionEditorsModule::class])
abstract class BuiltActivitiesModule {

    @ContributesAndroidInjector(modules = [LoginActivityModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    @ContributesAndroidInjector(modules = [FilterActivityModule::class])
    abstract fun bindFilterActivity(): FilterActivity

    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [ComposeActivityModule::class])
    abstract fun bindComposeActivity(): ComposeActivity

    @ContributesAndroidInjector(modules = [RecipientActivityModule::class])
    abstract fun bindRecipientActivity(): RecipientActivity

    @ContributesAndroidInjector(modules = [MultiSelectionActivityModule::class])
    abstract fun bindMultiSelectionActivity(): MultiSelectionActivity

    @ContributesAndroidInjector(modules = [MultiUserRoleSelectionActivityModule::class])
    abstract fun bindMultiUserRoleSelectionActivity(): MultiUserRoleSelectionActivity

    @ContributesAndroidInjector(modules = [ParentChildModule::class])
    abstract fun bindParentChildActivity(): ParentChildActivity

    @ContributesAndroidInjector(modules = [SplashActivityModule::class])
    abstract fun bindSplashActivity(): SplashActivity

    @ContributesAndroidInjector(modules = [FirebaseMessagingServiceModule::class])
    abstract fun bindMyFirebaseMessagingService(): MyFirebaseMessagingService

    /**
     * The notification list, shown in MainActivity's graphs, is injected from the application's
     * graph: its module provides its own NavigationHandler, which MainActivityModule provides too,
     * and a subcomponent of MainActivity's may not bind it again.
     */
    @ContributesAndroidInjector(modules = [NotificationListFragmentModule::class])
    abstract fun bindNotificationListFragment(): NotificationListFragment

    @ContributesAndroidInjector(modules = [PublicProfileModule::class])
    abstract fun bindPublicProfileActivity(): PublicProfileActivity

    @ContributesAndroidInjector(
        modules = [
            com.dratelin.attachment.AttachmentDetailsActivityModule::class,
            com.dratelin.attachment.comments.AttachmentCommentsModule::class
        ]
    )
    abstract fun bindAttachmentDetailsActivity(): com.dratelin.attachment.AttachmentDetailsActivity

    @ContributesAndroidInjector(modules = [com.dratelin.attachmentcomponents.fullscreen.FullScreenActivityModule::class])
    abstract fun bindFullScreenActivity(): com.dratelin.attachmentcomponents.fullscreen.FullScreenActivity
}
