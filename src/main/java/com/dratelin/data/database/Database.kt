/*
 * Declares the Room database: the ten entity classes that become its tables, the converters Room
 * applies to column types it cannot store directly, and five abstract accessors through which
 * Room's generated subclass hands out each local DAO. A new table must be listed in entities, and
 * a new DAO needs its own abstract accessor here, before Room will build code for it.
 */
package com.dratelin.data.database

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dratelin.data.daos.assignments.LocalLastQuestionDao
import com.dratelin.data.daos.mailbox.LocalMailboxDao
import com.dratelin.data.daos.offlinevideos.LocalCoursesDao
import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.user.LocalUserDao
import com.dratelin.data.database.converters.AbsenceStatusConverter
import com.dratelin.data.database.converters.CountryLangListConverter
import com.dratelin.data.database.converters.PhraseConverter
import com.dratelin.data.database.converters.RolesConverter
import com.dratelin.data.database.converters.ScoreClassConverter
import com.dratelin.data.database.converters.SettingsWrapperConverter

/**
 * Room compares this schema version with the one in the existing database file when it opens it,
 * so changing an entity's columns while keeping version 1 makes Room reject that file.
 */
@androidx.room.Database(
    entities = [
        UserDBWrapper::class,
        OfflineVideoDBItem::class,
        MailboxDBFolder::class,
        MailboxDBInbox::class,
        MailboxDBSendBox::class,
        MailboxPathDB::class,
        LastChooseQuestionSubject::class,
        CourseSubject::class,
        ResourcePath::class,
        OfflineSubjectDownloadsStatus::class
    ],
    version = 1
)
/**
 * Room uses these converters for any column or query parameter of a matching type; for example,
 * AbsenceStatusConverter stores an AbsenceStatus as its enum name and rebuilds it with valueOf,
 * which throws if the stored text is no longer a constant name.
 */
@TypeConverters(
    PhraseConverter::class,
    SettingsWrapperConverter::class,
    RolesConverter::class,
    AbsenceStatusConverter::class,
    CountryLangListConverter::class,
    ScoreClassConverter::class
)
/**
 * Room generates the concrete subclass at build time, and each abstract accessor below returns
 * that subclass's DAO for the tables above.
 */
abstract class Database : RoomDatabase() {
    /**
     * Get [LocalUserDao] instance
     *
     * @return [LocalUserDao]
     */
    abstract fun localUserDao(): LocalUserDao

    /**
     * Get [LocalOfflineVideosDao] instance
     *
     * @return [LocalOfflineVideosDao]
     */
    abstract fun localOfflineVideosDao(): LocalOfflineVideosDao

    /**
     * Get [LocalMailboxDao] instance
     *
     * @return [LocalMailboxDao]
     */
    abstract fun localMailboxDao(): LocalMailboxDao

    /**
     * get [LocalLastQuestionDao]
     *
     * @return [LocalLastQuestionDao]
     * */
    abstract fun localLastQuestionDao(): LocalLastQuestionDao

    /**
     * Get [LocalCoursesDao] instance
     *
     * @return [LocalCoursesDao]
     */
    abstract fun localCoursesDao(): LocalCoursesDao

    /**
     * Companion object
     */
    companion object {
        /**
         * Version 1 of the database
         */
        const val DATABASE_VERSION_1 = 1


        /**
         * Version 2 of the database
         */
        const val DATABASE_VERSION_2 = 2


        /**
         * Version 3 of the database
         */
        const val DATABASE_VERSION_3 = 3


        /**
         * Version 4 of the database
         */
        const val DATABASE_VERSION_4 = 4
    }
}
