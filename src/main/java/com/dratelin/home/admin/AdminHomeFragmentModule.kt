/*
 * Registers Dagger injectors for the admin home's nested statistics fragments and provides what
 * they and the admin home inject. Each @ContributesAndroidInjector method lets Dagger's Android
 * support inject one fragment type. The companion's view model provider resolves the model from
 * AdminHomeFragment's store, so any injection that asks for AdminHomeViewModel receives the
 * parent's instance rather than a model of its own.
 */
package com.dratelin.home.admin

import androidx.lifecycle.ViewModelProvider
import com.dratelin.home.admin.activesections.AdminHomeSchoolActiveSectionsFragment
import com.dratelin.home.admin.allschoolsactiveusers.AdminHomeAllSchoolActiveUsersFragment
import com.dratelin.home.admin.contentstatistic.AdminHomeContentStatisticsFragment
import com.dratelin.home.admin.schoolactiveusers.AdminHomeSchoolActiveUsersFragment
import com.dratelin.home.admin.schoolambassadors.AdminHomeSchoolAmbassadorsFragment
import com.dratelin.home.admin.schoolgroupactiveusers.AdminHomeSchoolGroupActiveUsersFragment
import com.dratelin.home.admin.smsusage.AdminHomeSchoolSmsUsageFragment
import com.snapics.screenshot.Screenshot
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the admin's home: its statistics screens, nested in it, share its view model.
 */
@Module
abstract class AdminHomeFragmentModule {

    @ContributesAndroidInjector
    abstract fun bindAdminHomeContentStatisticsFragment(): AdminHomeContentStatisticsFragment

    @ContributesAndroidInjector
    abstract fun bindAdminHomeSchoolAmbassadorsFragment(): AdminHomeSchoolAmbassadorsFragment

    @ContributesAndroidInjector
    abstract fun bindAdminHomeSchoolActiveSectionsFragment(): AdminHomeSchoolActiveSectionsFragment

    @ContributesAndroidInjector
    abstract fun bindAdminHomeSchoolActiveUsersFragment(): AdminHomeSchoolActiveUsersFragment

    @ContributesAndroidInjector
    abstract fun bindAdminHomeAllSchoolActiveUsersFragment(): AdminHomeAllSchoolActiveUsersFragment

    @ContributesAndroidInjector
    abstract fun bindAdminHomeSchoolGroupActiveUsersFragment(): AdminHomeSchoolGroupActiveUsersFragment

    @ContributesAndroidInjector
    abstract fun bindAdminHomeSchoolSmsUsageFragment(): AdminHomeSchoolSmsUsageFragment

    @Module
    companion object {

        /**
         * Unscoped, so each injection that asks for a Screenshot gets a new one.
         */
        @JvmStatic
        @Provides
        fun provideScreenshot(): Screenshot = Screenshot()

        @JvmStatic
        @Provides
        fun provideViewModel(fragment: AdminHomeFragment, factory: AdminHomeViewModelFactory): AdminHomeViewModel {
            // Resolving through AdminHomeFragment's store, not the nested fragment's, is what
            // makes the statistics screens receive the admin home's instance;
            // AdminHomeViewModelFactory runs only while that store holds no AdminHomeViewModel.
            return ViewModelProvider(fragment, factory)[AdminHomeViewModel::class.java]
        }
    }
}
