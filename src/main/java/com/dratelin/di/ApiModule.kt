package com.dratelin.di

import com.dratelin.data.daos.parent.RemoteParentChildsDao
import com.dratelin.data.daos.settings.RemoteSettingsDao
import com.dratelin.data.daos.switchschools.RemoteSwitchSchoolsDao
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The Retrofit services of the app's back ends.
 */
@Module
class ApiModule {

    @Provides
    fun provideRemoteSettingsDao(retrofit: Retrofit): RemoteSettingsDao =
        retrofit.create(RemoteSettingsDao::class.java)

    @Provides
    fun provideRemoteSwitchSchoolsDao(retrofit: Retrofit): RemoteSwitchSchoolsDao =
        retrofit.create(RemoteSwitchSchoolsDao::class.java)

    @Provides
    fun provideRemoteParentChildsDao(retrofit: Retrofit): RemoteParentChildsDao =
        retrofit.create(RemoteParentChildsDao::class.java)
}
