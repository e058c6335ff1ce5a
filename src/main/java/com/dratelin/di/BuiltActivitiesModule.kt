package com.dratelin.di

import com.dratelin.authentication.login.LoginActivity
import com.dratelin.authentication.login.LoginActivityModule
import com.dratelin.filter.FilterActivity
import com.dratelin.filter.FilterActivityModule
import com.dratelin.main.MainActivity
import com.dratelin.main.MainActivityModule
import com.dratelin.main.parent.ParentChildActivity
import com.dratelin.main.parent.ParentChildModule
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
 * The injectors of the activities that are in the build while ActivityBuilderModule, which names
 * activities not written yet, is left out of it. It goes when ActivityBuilderModule joins.
 */
@Module
abstract class BuiltActivitiesModule {

    @ContributesAndroidInjector(modules = [LoginActivityModule::class])
    abstract fun bindLoginActivity(): LoginActivity

    @ContributesAndroidInjector(modules = [FilterActivityModule::class])
    abstract fun bindFilterActivity(): FilterActivity

    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [MultiSelectionActivityModule::class])
    abstract fun bindMultiSelectionActivity(): MultiSelectionActivity

    @ContributesAndroidInjector(modules = [MultiUserRoleSelectionActivityModule::class])
    abstract fun bindMultiUserRoleSelectionActivity(): MultiUserRoleSelectionActivity

    @ContributesAndroidInjector(modules = [ParentChildModule::class])
    abstract fun bindParentChildActivity(): ParentChildActivity

    @ContributesAndroidInjector(modules = [SplashActivityModule::class])
    abstract fun bindSplashActivity(): SplashActivity

    @ContributesAndroidInjector(modules = [PublicProfileModule::class])
    abstract fun bindPublicProfileActivity(): PublicProfileActivity
}
