/*
 * Makes every remote DAO interface available to Dagger by asking a Retrofit instance to build an
 * implementation of it. Most providers take the unqualified Retrofit binding. The notification,
 * AmazonS3, chat service and W3w providers take a qualified one instead, so their requests go
 * through a separately bound instance. The repositories' DAO constructor parameters are the types
 * these providers return. None of the providers has a scope annotation, so Dagger runs a provider
 * each time its type is requested, and each run makes a new proxy.
 */
package com.dratelin.di

import com.dratelin.data.daos.authentication.RemoteAuthenticationDao
import com.dratelin.data.daos.home.RemoteHomeDao
import com.dratelin.data.daos.mailbox.RemoteMailboxDao
import com.dratelin.data.daos.profile.RemoteProfileDao
import com.dratelin.data.daos.mycard.RemoteMyCardDao
import com.dratelin.data.daos.announcements.RemoteAnnouncementsDao
import com.dratelin.data.daos.notification.RemoteNotificationsDao
import com.dratelin.data.daos.offlinevideos.RemoteOfflineVideosDao
import com.dratelin.data.daos.parent.RemoteParentChildsDao
import com.dratelin.data.daos.schedule.RemoteScheduleDao
import com.dratelin.data.daos.settings.RemoteSettingsDao
import com.dratelin.data.daos.switchroles.RemoteSwitchRolesDao
import com.dratelin.data.daos.switchschools.RemoteSwitchSchoolsDao
import com.dratelin.data.daos.switchsemester.RemoteSwitchSemestersDao
import com.dratelin.data.daos.user.RemoteUserDao
import com.dratelin.data.daos.vcr.RemoteVcrDao
import com.dratelin.data.qualifiers.Notification
import com.dratelin.data.daos.weeklyplan.RemoteWeeklyPlanDao
import com.dratelin.data.daos.attachment.RemoteAttachmentDao
import com.dratelin.data.daos.courses.RemoteCoursesDao
import com.dratelin.data.daos.discussions.RemoteDiscussionRoomsDao
import com.dratelin.data.daos.calendar.RemoteCalendarDao
import com.dratelin.data.daos.lectures.RemoteLecturesDao
import com.dratelin.data.daos.assessments.RemoteAssessmentsDao
import com.dratelin.data.daos.surveys.RemoteSurveysDao
import com.dratelin.data.daos.attachment.RemoteAmazonS3Dao
import com.dratelin.data.qualifiers.AmazonS3
import com.dratelin.data.daos.attendance.RemoteAttendancesDao
import com.dratelin.data.daos.classvisits.RemoteClassVisitsDao
import com.dratelin.data.daos.behaviours.RemoteBehavioursDao
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The Retrofit services of the app's back ends.
 */
@Module
class ApiModule {

    /**
     * retrofit.create throws IllegalArgumentException if the class is not an interface. Each
     * method's annotations are read on its first call, unless the Retrofit validates eagerly.
     */
    @Provides
    fun provideRemoteAnnouncementsDao(retrofit: Retrofit): RemoteAnnouncementsDao =
        retrofit.create(RemoteAnnouncementsDao::class.java)

    @Provides
    fun provideRemoteSettingsDao(retrofit: Retrofit): RemoteSettingsDao =
        retrofit.create(RemoteSettingsDao::class.java)

    @Provides
    fun provideRemoteSwitchSchoolsDao(retrofit: Retrofit): RemoteSwitchSchoolsDao =
        retrofit.create(RemoteSwitchSchoolsDao::class.java)

    /**
     * Supplies the DAO that ParentChildRepositoryImpl calls for the guardian's children list.
     */
    @Provides
    fun provideRemoteParentChildsDao(retrofit: Retrofit): RemoteParentChildsDao =
        retrofit.create(RemoteParentChildsDao::class.java)

    @Provides
    fun provideRemoteAuthenticationDao(retrofit: Retrofit): RemoteAuthenticationDao =
        retrofit.create(RemoteAuthenticationDao::class.java)

    /**
     * Uses the same unqualified Retrofit as most others, so its calls share that instance's base
     * URL and client.
     */
    @Provides
    fun provideRemoteUserDao(retrofit: Retrofit): RemoteUserDao = retrofit.create(RemoteUserDao::class.java)

    @Provides
    fun provideRemoteSwitchRolesDao(retrofit: Retrofit): RemoteSwitchRolesDao =
        retrofit.create(RemoteSwitchRolesDao::class.java)

    @Provides
    fun provideRemoteSwitchSemestersDao(retrofit: Retrofit): RemoteSwitchSemestersDao =
        retrofit.create(RemoteSwitchSemestersDao::class.java)

    @Provides
    fun provideRemoteOfflineVideosDao(retrofit: Retrofit): RemoteOfflineVideosDao =
        retrofit.create(RemoteOfflineVideosDao::class.java)

    @Provides
    fun provideRemoteHomeDao(retrofit: Retrofit): RemoteHomeDao = retrofit.create(RemoteHomeDao::class.java)

    /**
     * Backs ProfileRepositoryImpl, whose multipart picture upload also goes through this
     * Retrofit's client.
     */
    @Provides
    fun provideRemoteProfileDao(retrofit: Retrofit): RemoteProfileDao = retrofit.create(RemoteProfileDao::class.java)

    @Provides
    fun provideRemoteMyCardDao(retrofit: Retrofit): RemoteMyCardDao = retrofit.create(RemoteMyCardDao::class.java)

    /**
     * Backs VcrRepositoryImpl, whose form maps mix String and Int values.
     */
    @Provides
    fun provideRemoteVcrDao(retrofit: Retrofit): RemoteVcrDao = retrofit.create(RemoteVcrDao::class.java)

    /**
     * The SMS DAO is named by its full package path and lacks the Remote prefix the others use. It
     * comes from the unqualified Retrofit.
     */
    @Provides
    fun provideSmsDao(retrofit: Retrofit): com.dratelin.data.daos.sms.SmsDao = retrofit.create(com.dratelin.data.daos.sms.SmsDao::class.java)

    @Provides
    fun provideRemoteNotificationsDao(@Notification retrofit: Retrofit): RemoteNotificationsDao =
        retrofit.create(RemoteNotificationsDao::class.java)

    @Provides
    fun provideRemoteScheduleDao(retrofit: Retrofit): RemoteScheduleDao =
        retrofit.create(RemoteScheduleDao::class.java)

    @Provides
    fun provideRemoteWeeklyPlanDao(retrofit: Retrofit): RemoteWeeklyPlanDao =
        retrofit.create(RemoteWeeklyPlanDao::class.java)

    @Provides
    fun provideRemoteMailboxDao(retrofit: Retrofit): RemoteMailboxDao =
        retrofit.create(RemoteMailboxDao::class.java)

    @Provides
    fun provideRemoteCoursesDao(retrofit: Retrofit): RemoteCoursesDao =
        retrofit.create(RemoteCoursesDao::class.java)

    @Provides
    fun provideRemoteAttachmentDao(retrofit: Retrofit): RemoteAttachmentDao =
        retrofit.create(RemoteAttachmentDao::class.java)

    @Provides
    fun provideRemoteDiscussionRoomsDao(retrofit: Retrofit): RemoteDiscussionRoomsDao =
        retrofit.create(RemoteDiscussionRoomsDao::class.java)

    @Provides
    fun provideRemoteCalendarDao(retrofit: Retrofit): RemoteCalendarDao =
        retrofit.create(RemoteCalendarDao::class.java)

    @Provides
    fun provideRemoteLecturesDao(retrofit: Retrofit): RemoteLecturesDao =
        retrofit.create(RemoteLecturesDao::class.java)

    @Provides
    fun provideRemoteAssessmentsDao(retrofit: Retrofit): RemoteAssessmentsDao =
        retrofit.create(RemoteAssessmentsDao::class.java)

    /**
     * Backs SurveysRepositoryImpl, whose page and search map it receives.
     */
    @Provides
    fun provideRemoteSurveysDao(retrofit: Retrofit): RemoteSurveysDao =
        retrofit.create(RemoteSurveysDao::class.java)

    @Provides
    fun provideRemoteAmazonS3Dao(@AmazonS3 retrofit: Retrofit): RemoteAmazonS3Dao =
        retrofit.create(RemoteAmazonS3Dao::class.java)

    @Provides
    fun provideRemoteChatDao(retrofit: Retrofit): com.dratelin.data.daos.chat.RemoteChatDao =
        retrofit.create(com.dratelin.data.daos.chat.RemoteChatDao::class.java)

    /**
     * The qualifier is written by its full name, com.dratelin.data.qualifiers.Chat, because that
     * annotation is not imported.
     */
    @Provides
    fun provideRemoteChatServiceDao(@com.dratelin.data.qualifiers.Chat retrofit: Retrofit): com.dratelin.data.daos.chat.RemoteChatServiceDao =
        retrofit.create(com.dratelin.data.daos.chat.RemoteChatServiceDao::class.java)

    @Provides
    fun provideRemoteAttendancesDao(retrofit: Retrofit): RemoteAttendancesDao =
        retrofit.create(RemoteAttendancesDao::class.java)

    @Provides
    fun provideRemoteClassVisitsDao(retrofit: Retrofit): RemoteClassVisitsDao =
        retrofit.create(RemoteClassVisitsDao::class.java)

    @Provides
    fun provideRemoteBehavioursDao(retrofit: Retrofit): RemoteBehavioursDao =
        retrofit.create(RemoteBehavioursDao::class.java)

    /**
     * Backs SupportRepositoryImpl, including its multipart upload of new tickets with attachments.
     */
    @Provides
    fun provideRemoteSupportDao(retrofit: Retrofit): com.dratelin.data.daos.support.RemoteSupportDao =
        retrofit.create(com.dratelin.data.daos.support.RemoteSupportDao::class.java)

    @Provides
    fun provideRemoteAssignmentsDao(retrofit: Retrofit): com.dratelin.data.daos.assignments.RemoteAssignmentsDao =
        retrofit.create(com.dratelin.data.daos.assignments.RemoteAssignmentsDao::class.java)

    @Provides
    fun provideRemoteDigitalLibraryDao(retrofit: Retrofit): com.dratelin.data.daos.digitallibrary.RemoteDigitalLibraryDao =
        retrofit.create(com.dratelin.data.daos.digitallibrary.RemoteDigitalLibraryDao::class.java)

    @Provides
    fun provideRemoteCallChildDao(retrofit: Retrofit): com.dratelin.data.daos.callchild.RemoteCallChildDao =
        retrofit.create(com.dratelin.data.daos.callchild.RemoteCallChildDao::class.java)

    @Provides
    fun provideRemoteHomeLocationDao(retrofit: Retrofit): com.dratelin.data.daos.homelocation.RemoteHomeLocationDao =
        retrofit.create(com.dratelin.data.daos.homelocation.RemoteHomeLocationDao::class.java)

    @Provides
    fun provideRemoteW3WDao(@com.dratelin.data.qualifiers.W3w retrofit: Retrofit): com.dratelin.data.daos.homelocation.RemoteW3WDao =
        retrofit.create(com.dratelin.data.daos.homelocation.RemoteW3WDao::class.java)

    @Provides
    fun provideRemoteEPortfolioDao(retrofit: Retrofit): com.dratelin.data.daos.eportfolio.RemoteEPortfolioDao =
        retrofit.create(com.dratelin.data.daos.eportfolio.RemoteEPortfolioDao::class.java)
}
