/*
 * Registers, for each activity and the messaging service below, a Dagger subcomponent that injects
 * that one class using the module named beside it. At compile time Dagger turns every annotated
 * abstract method into a subcomponent plus a factory keyed by the returned class, so the methods
 * themselves are never called. At run time, when an object asks for injection, its class is looked
 * up among those factories, a fresh subcomponent is built and the object's injected fields are
 * filled.
 */
package com.dratelin.di

import com.dratelin.assignments.create.essay.EssayQuestionActivity
import com.dratelin.assignments.create.essay.EssayQuestionModule
import com.dratelin.assignments.mcq.MultipleQuestionActivity
import com.dratelin.assignments.mcq.MultipleQuestionModule
import com.dratelin.assignments.truefalse.TrueFalseQuestionActivity
import com.dratelin.assignments.truefalse.TrueFalseQuestionModule
import com.dratelin.attachment.AttachmentDetailsActivity
import com.dratelin.attachment.AttachmentDetailsActivityModule
import com.dratelin.attachmentcomponents.fullscreen.FullScreenActivity
import com.dratelin.attachmentcomponents.fullscreen.FullScreenActivityModule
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
import com.dratelin.profile.publicprofile.PublicProfileActivity
import com.dratelin.profile.publicprofile.PublicProfileModule
import com.dratelin.selection.MultiSelectionActivity
import com.dratelin.selection.MultiSelectionActivityModule
import com.dratelin.selection.userrole.MultiUserRoleSelectionActivity
import com.dratelin.selection.userrole.MultiUserRoleSelectionActivityModule
import com.dratelin.splash.SplashActivity
import com.dratelin.splash.SplashActivityModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * An abstract class that has methods that bind Dagger with the activities and services in the application.
 */
@Module
internal abstract class ActivityBuilderModule {

    /**
     * Every method here has the same shape: no parameters, and a concrete return type that is the
     * class to inject. The listed modules are visible only inside that class's own subcomponent,
     * in addition to whatever the parent component exposes.
     */
    @ContributesAndroidInjector(modules = [LoginActivityModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    @ContributesAndroidInjector(modules = [SplashActivityModule::class])
    abstract fun bindSplashActivity(): SplashActivity

    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [ComposeActivityModule::class])
    abstract fun bindComposeActivity(): ComposeActivity

    @ContributesAndroidInjector(modules = [FilterActivityModule::class])
    abstract fun bindFilterActivity(): FilterActivity

    @ContributesAndroidInjector(modules = [RecipientActivityModule::class])
    abstract fun bindRecipientActivity(): RecipientActivity

    /**
     * The service is registered the same way as the activities. It gets its dependencies only when
     * it requests injection itself.
     */
    @ContributesAndroidInjector(modules = [FirebaseMessagingServiceModule::class])
    abstract fun bindMyFirebaseMessagingService(): MyFirebaseMessagingService

    @ContributesAndroidInjector(modules = [MultiUserRoleSelectionActivityModule::class])
    abstract fun bindMultiUserRoleSelectionActivity(): MultiUserRoleSelectionActivity

    /**
     * The method name does not match the returned class. Dagger keys the binding on
     * ParentChildActivity, so renaming the method changes nothing at run time.
     */
    @ContributesAndroidInjector(modules = [ParentChildModule::class])
    abstract fun bindMyParentChildsActivity(): ParentChildActivity

    @ContributesAndroidInjector(modules = [AttachmentDetailsActivityModule::class])
    abstract fun bindAttachmentDetailsActivity(): AttachmentDetailsActivity

    @ContributesAndroidInjector(modules = [PublicProfileModule::class])
    abstract fun bindPublicProfileActivity(): PublicProfileActivity

    @ContributesAndroidInjector(modules = [MultipleQuestionModule::class])
    abstract fun bindMultipleQuestionActivity(): MultipleQuestionActivity

    @ContributesAndroidInjector(modules = [TrueFalseQuestionModule::class])
    abstract fun bindTrueFalseQuestionActivity(): TrueFalseQuestionActivity

    @ContributesAndroidInjector(modules = [EssayQuestionModule::class])
    abstract fun bindEssayQuestionActivity(): EssayQuestionActivity

    @ContributesAndroidInjector(modules = [FullScreenActivityModule::class])
    abstract fun bindFullScreenActivity(): FullScreenActivity

    /**
     * Each new injectable activity needs its own method here. If an activity requests injection
     * without one, it fails at run time, because no factory is bound for its class.
     */
    @ContributesAndroidInjector(modules = [MultiSelectionActivityModule::class])
    abstract fun bindMultiSelectionActivity(): MultiSelectionActivity

}
