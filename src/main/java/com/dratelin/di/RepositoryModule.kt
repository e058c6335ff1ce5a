package com.dratelin.di

import com.dratelin.data.daos.parent.RemoteParentChildsDao
import com.dratelin.data.daos.settings.RemoteSettingsDao
import com.dratelin.data.daos.switchschools.RemoteSwitchSchoolsDao
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.parent.ParentChildRepository
import com.dratelin.data.repositories.parent.ParentChildRepositoryImpl
import com.dratelin.data.repositories.settings.SettingsRepository
import com.dratelin.data.repositories.settings.SettingsRepositoryImpl
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The repositories: each interface with its implementation over its data sources.
 */
@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideSettingsRepository(remoteSettingsDao: RemoteSettingsDao, prefs: Prefs): SettingsRepository =
        SettingsRepositoryImpl(remoteSettingsDao, prefs)

    @Provides
    @Singleton
    fun provideSwitchSchoolsRepository(remoteSwitchSchoolsDao: RemoteSwitchSchoolsDao, prefs: Prefs): SwitchSchoolsRepository =
        SwitchSchoolsRepositoryImpl(remoteSwitchSchoolsDao, prefs)

    @Provides
    @Singleton
    fun provideParentChildRepository(remoteParentChildsDao: RemoteParentChildsDao): ParentChildRepository =
        ParentChildRepositoryImpl(remoteParentChildsDao)
}
