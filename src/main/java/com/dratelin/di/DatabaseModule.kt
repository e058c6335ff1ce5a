/*
 * Room builds the database once per component. Each DAO provider is unscoped and asks that single
 * Database for its DAO at every injection.
 */
package com.dratelin.di

import android.app.Application
import androidx.room.Room
import com.dratelin.data.daos.assignments.LocalLastQuestionDao
import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.user.LocalUserDao
import com.dratelin.data.database.Database
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The app's Room database and the local DAOs that the repositories take.
 */
@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(application: Application): Database =
        Room.databaseBuilder(application, Database::class.java, DATABASE_NAME).build()

    @Provides
    fun provideLocalUserDao(database: Database): LocalUserDao = database.localUserDao()

    @Provides
    fun provideLocalOfflineVideosDao(database: Database): LocalOfflineVideosDao = database.localOfflineVideosDao()

    @Provides
    fun provideLocalLastQuestionDao(database: Database): LocalLastQuestionDao = database.localLastQuestionDao()

    /**
     * Changing this name makes Room open a different file, and rows stored under the old name are
     * no longer read.
     */
    companion object {
        const val DATABASE_NAME = "dratelin.db"
    }
}
