/*
 * Binds each repository interface to its implementation, built from the DAOs and Prefs that Dagger
 * resolves from AppComponent's other modules. Almost every binding is @Singleton, so a repository
 * is created on first request and then shared by every screen and service the component injects.
 * ProfileRepository is the one unscoped binding. Some repositories take others from this module:
 * authentication takes user and settings, and chat service takes chat. Dagger builds those first,
 * and a dependency cycle among them would fail at compile time.
 */
package com.dratelin.di

import com.dratelin.data.daos.authentication.RemoteAuthenticationDao
import com.dratelin.data.daos.home.RemoteHomeDao
import com.dratelin.data.daos.mailbox.RemoteMailboxDao
import com.dratelin.data.daos.profile.RemoteProfileDao
import com.dratelin.data.daos.mycard.RemoteMyCardDao
import com.dratelin.data.daos.announcements.RemoteAnnouncementsDao
import com.dratelin.data.daos.notification.RemoteNotificationsDao
import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.offlinevideos.RemoteOfflineVideosDao
import com.dratelin.data.daos.parent.RemoteParentChildsDao
import com.dratelin.data.daos.schedule.RemoteScheduleDao
import com.dratelin.data.daos.settings.RemoteSettingsDao
import com.dratelin.data.daos.switchroles.RemoteSwitchRolesDao
import com.dratelin.data.daos.switchschools.RemoteSwitchSchoolsDao
import com.dratelin.data.daos.switchsemester.RemoteSwitchSemestersDao
import com.dratelin.data.daos.user.LocalUserDao
import com.dratelin.data.daos.user.RemoteUserDao
import com.dratelin.data.daos.vcr.RemoteVcrDao
import com.dratelin.data.daos.weeklyplan.RemoteWeeklyPlanDao
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.authentication.AuthenticationRepository
import com.dratelin.data.repositories.authentication.AuthenticationRepositoryImpl
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.home.HomeRepositoryImpl
import com.dratelin.data.repositories.mailbox.MailboxRepository
import com.dratelin.data.repositories.mailbox.MailboxRepositoryImpl
import com.dratelin.data.repositories.profile.ProfileRepository
import com.dratelin.data.repositories.profile.ProfileRepositoryImpl
import com.dratelin.data.repositories.mycard.MyCardRepository
import com.dratelin.data.repositories.mycard.MyCardRepositoryImpl
import com.dratelin.data.repositories.announcements.AnnouncementsRepository
import com.dratelin.data.repositories.announcements.AnnouncementsRepositoryImpl
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.data.repositories.notification.NotificationRepositoryImpl
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepositoryImpl
import com.dratelin.data.repositories.parent.ParentChildRepository
import com.dratelin.data.repositories.parent.ParentChildRepositoryImpl
import com.dratelin.data.repositories.schedule.ScheduleRepository
import com.dratelin.data.repositories.schedule.ScheduleRepositoryImpl
import com.dratelin.data.repositories.settings.SettingsRepository
import com.dratelin.data.repositories.settings.SettingsRepositoryImpl
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository
import com.dratelin.data.repositories.switchroles.SwitchRolesRepository
import com.dratelin.data.repositories.switchroles.SwitchRolesRepositoryImpl
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepositoryImpl
import com.dratelin.data.repositories.switchsemester.SwitchSemesterRepository
import com.dratelin.data.repositories.switchsemester.SwitchSemesterRepositoryImpl
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.data.repositories.user.UserRepositoryImpl
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.data.repositories.vcr.VcrRepositoryImpl
import com.dratelin.data.repositories.weeklyplan.WeeklyPlanRepository
import com.dratelin.data.repositories.weeklyplan.WeeklyPlanRepositoryImpl
import com.dratelin.data.daos.attachment.RemoteAttachmentDao
import com.dratelin.data.daos.courses.RemoteCoursesDao
import com.dratelin.data.daos.discussions.RemoteDiscussionRoomsDao
import com.dratelin.data.daos.attachment.RemoteAmazonS3Dao
import com.dratelin.data.repositories.attachment.AttachmentAmazonS3Repository
import com.dratelin.data.repositories.attachment.AttachmentAmazonS3RepositoryImpl
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.attachment.AttachmentRepositoryImpl
import com.dratelin.data.repositories.courses.CoursesRepository
import com.dratelin.data.repositories.courses.CoursesRepositoryImpl
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepositoryImpl
import com.dratelin.data.daos.calendar.RemoteCalendarDao
import com.dratelin.data.daos.lectures.RemoteLecturesDao
import com.dratelin.data.repositories.calendar.CalendarRepository
import com.dratelin.data.repositories.calendar.CalendarRepositoryImpl
import com.dratelin.data.repositories.lectures.LecturesRepository
import com.dratelin.data.repositories.lectures.LecturesRepositoryImpl
import com.dratelin.data.daos.assessments.RemoteAssessmentsDao
import com.dratelin.data.repositories.assessments.AssessmentsRepository
import com.dratelin.data.repositories.assessments.AssessmentsRepositoryImpl
import com.dratelin.data.daos.surveys.RemoteSurveysDao
import com.dratelin.data.repositories.surveys.SurveysRepository
import com.dratelin.data.repositories.surveys.SurveysRepositoryImpl
import com.dratelin.data.daos.attendance.RemoteAttendancesDao
import com.dratelin.data.repositories.attendance.AttendanceRepository
import com.dratelin.data.repositories.attendance.AttendanceRepositoryImpl
import com.dratelin.data.daos.classvisits.RemoteClassVisitsDao
import com.dratelin.data.repositories.classvisits.ClassVisitsRepository
import com.dratelin.data.repositories.classvisits.ClassVisitsRepositoryImpl
import com.dratelin.data.daos.behaviours.RemoteBehavioursDao
import com.dratelin.data.repositories.behaviours.BehavioursRepository
import com.dratelin.data.repositories.behaviours.BehavioursRepositoryImpl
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

    /**
     * Built over its remote DAO and the shared Prefs, and created once for the component.
     */
    @Provides
    @Singleton
    fun provideSwitchSchoolsRepository(remoteSwitchSchoolsDao: RemoteSwitchSchoolsDao, prefs: Prefs): SwitchSchoolsRepository =
        SwitchSchoolsRepositoryImpl(remoteSwitchSchoolsDao, prefs)

    /**
     * Built from the remote DAO alone, with no Prefs or local store passed in.
     */
    @Provides
    @Singleton
    fun provideParentChildRepository(remoteParentChildsDao: RemoteParentChildsDao): ParentChildRepository =
        ParentChildRepositoryImpl(remoteParentChildsDao)

    /**
     * The only binding here that combines a remote DAO, the Room-backed LocalUserDao from
     * DatabaseModule and Prefs. Its single instance is also the one handed to the authentication
     * repository below.
     */
    @Provides
    @Singleton
    fun provideUserRepository(remoteUserDao: RemoteUserDao, localUserDao: LocalUserDao, prefs: Prefs): UserRepository =
        UserRepositoryImpl(remoteUserDao, localUserDao, prefs)

    @Provides
    @Singleton
    fun provideAuthenticationRepository(
        remoteAuthenticationDao: RemoteAuthenticationDao,
        userRepository: UserRepository,
        settingsRepository: SettingsRepository,
        prefs: Prefs
    ): AuthenticationRepository =
        AuthenticationRepositoryImpl(remoteAuthenticationDao, userRepository, settingsRepository, prefs)

    /**
     * Takes the remote DAO plus the shared Prefs, and one instance serves the whole component.
     */
    @Provides
    @Singleton
    fun provideSwitchRolesRepository(remoteSwitchRolesDao: RemoteSwitchRolesDao, prefs: Prefs): SwitchRolesRepository =
        SwitchRolesRepositoryImpl(remoteSwitchRolesDao, prefs)

    /**
     * Takes the same pair of inputs as the roles binding: its remote DAO and the shared Prefs.
     */
    @Provides
    @Singleton
    fun provideSwitchSemesterRepository(
        remoteSwitchSemestersDao: RemoteSwitchSemestersDao,
        prefs: Prefs
    ): SwitchSemesterRepository = SwitchSemesterRepositoryImpl(remoteSwitchSemestersDao, prefs)

    /**
     * Built from its remote DAO only, and created lazily on the first injection.
     */
    @Provides
    @Singleton
    fun provideNotificationRepository(remoteNotificationsDao: RemoteNotificationsDao): NotificationRepository =
        NotificationRepositoryImpl(remoteNotificationsDao)

    /**
     * Built from its remote DAO only, and reused by every screen that asks for it.
     */
    @Provides
    @Singleton
    fun provideAnnouncementsRepository(remoteAnnouncementsDao: RemoteAnnouncementsDao): AnnouncementsRepository =
        AnnouncementsRepositoryImpl(remoteAnnouncementsDao)

    @Provides
    @Singleton
    fun provideOfflineVideosRepository(
        remoteOfflineVideosDao: RemoteOfflineVideosDao,
        localOfflineVideosDao: LocalOfflineVideosDao
    ): OfflineVideosRepository = OfflineVideosRepositoryImpl(remoteOfflineVideosDao, localOfflineVideosDao)

    /**
     * Built from a single remote DAO and kept for the component's life.
     */
    @Provides
    @Singleton
    fun provideHomeRepository(remoteHomeDao: RemoteHomeDao): HomeRepository = HomeRepositoryImpl(remoteHomeDao)

    @Provides
    fun provideProfileRepository(remoteProfileDao: RemoteProfileDao): ProfileRepository =
        ProfileRepositoryImpl(remoteProfileDao)

    /**
     * Built from a single remote DAO, with one shared instance.
     */
    @Provides
    @Singleton
    fun provideMyCardRepository(remoteMyCardDao: RemoteMyCardDao): MyCardRepository = MyCardRepositoryImpl(remoteMyCardDao)

    /**
     * Built from a single remote DAO, with one shared instance.
     */
    @Provides
    @Singleton
    fun provideVcrRepository(remoteVcrDao: RemoteVcrDao): VcrRepository = VcrRepositoryImpl(remoteVcrDao)

    /**
     * Its DAO and repository types are written fully qualified rather than imported. Otherwise it
     * behaves like the rest: one instance built from the DAO the graph provides.
     */
    @Provides
    @Singleton
    fun provideSmsRepository(smsDao: com.dratelin.data.daos.sms.SmsDao): com.dratelin.data.repositories.sms.SmsRepository =
        com.dratelin.data.repositories.sms.SmsRepositoryImpl(smsDao)

    /**
     * Built from its remote DAO only, and created on first request.
     */
    @Provides
    @Singleton
    fun provideScheduleRepository(remoteScheduleDao: RemoteScheduleDao): ScheduleRepository =
        ScheduleRepositoryImpl(remoteScheduleDao)

    /**
     * Built from its remote DAO only, and created on first request.
     */
    @Provides
    @Singleton
    fun provideWeeklyPlanRepository(remoteWeeklyPlanDao: RemoteWeeklyPlanDao): WeeklyPlanRepository =
        WeeklyPlanRepositoryImpl(remoteWeeklyPlanDao)

    /**
     * Besides its remote DAO, the mailbox takes the shared Prefs, the same instance the settings
     * and user repositories hold.
     */
    @Provides
    @Singleton
    fun provideMailboxRepository(remoteMailboxDao: RemoteMailboxDao, prefs: Prefs): MailboxRepository =
        MailboxRepositoryImpl(remoteMailboxDao, prefs)

    /**
     * Built from its remote DAO and shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideCoursesRepository(remoteCoursesDao: RemoteCoursesDao): CoursesRepository =
        CoursesRepositoryImpl(remoteCoursesDao)

    /**
     * Built over RemoteAttachmentDao. It is a separate singleton from the Amazon S3 attachment
     * repository further down.
     */
    @Provides
    @Singleton
    fun provideAttachmentRepository(remoteAttachmentDao: RemoteAttachmentDao): AttachmentRepository =
        AttachmentRepositoryImpl(remoteAttachmentDao)

    /**
     * Built from its remote DAO and shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideDiscussionRoomsRepository(remoteDiscussionRoomsDao: RemoteDiscussionRoomsDao): DiscussionRoomsRepository =
        DiscussionRoomsRepositoryImpl(remoteDiscussionRoomsDao)

    /**
     * Built from its remote DAO and shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideCalendarRepository(remoteCalendarDao: RemoteCalendarDao): CalendarRepository =
        CalendarRepositoryImpl(remoteCalendarDao)

    /**
     * Built from its remote DAO and shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideLecturesRepository(remoteLecturesDao: RemoteLecturesDao): LecturesRepository =
        LecturesRepositoryImpl(remoteLecturesDao)

    /**
     * Built from its remote DAO and shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideAssessmentsRepository(remoteAssessmentsDao: RemoteAssessmentsDao): AssessmentsRepository =
        AssessmentsRepositoryImpl(remoteAssessmentsDao)

    /**
     * Built from its remote DAO and shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideSurveysRepository(remoteSurveysDao: RemoteSurveysDao): SurveysRepository =
        SurveysRepositoryImpl(remoteSurveysDao)

    /**
     * Built over RemoteAmazonS3Dao rather than RemoteAttachmentDao, so it and AttachmentRepository
     * are two distinct singletons.
     */
    @Provides
    @Singleton
    fun provideAttachmentAmazonS3Repository(remoteAmazonS3Dao: RemoteAmazonS3Dao): AttachmentAmazonS3Repository =
        AttachmentAmazonS3RepositoryImpl(remoteAmazonS3Dao)

    /**
     * ChatRepository is injected both directly and into the chat service repository below, which
     * therefore receives this same singleton.
     */
    @Provides
    @Singleton
    fun provideChatRepository(remoteChatDao: com.dratelin.data.daos.chat.RemoteChatDao): com.dratelin.data.repositories.chat.ChatRepository =
        com.dratelin.data.repositories.chat.ChatRepositoryImpl(remoteChatDao)

    /**
     * Needs ChatRepository from the binding above, so Dagger creates that one first. Together with
     * the remote service DAO and the shared Prefs, that makes three inputs.
     */
    @Provides
    @Singleton
    fun provideChatServiceRepository(
        remoteChatServiceDao: com.dratelin.data.daos.chat.RemoteChatServiceDao,
        chatRepository: com.dratelin.data.repositories.chat.ChatRepository,
        prefs: Prefs
    ): com.dratelin.data.repositories.chat.ChatServiceRepository =
        com.dratelin.data.repositories.chat.ChatServiceRepositoryImpl(remoteChatServiceDao, chatRepository, prefs)

    /**
     * Takes the same RemoteChatDao type as ChatRepository. Whether both receive one DAO instance
     * depends on how that DAO's own binding is scoped.
     */
    @Provides
    @Singleton
    fun provideChatBlockedUsersRepository(remoteChatDao: com.dratelin.data.daos.chat.RemoteChatDao): com.dratelin.data.repositories.chat.ChatBlockedUsersRepository =
        com.dratelin.data.repositories.chat.ChatBlockedUsersRepositoryImpl(remoteChatDao)

    /**
     * Built from its remote DAO, with one instance per component.
     */
    @Provides
    @Singleton
    fun provideAttendanceRepository(remoteAttendancesDao: RemoteAttendancesDao): AttendanceRepository =
        AttendanceRepositoryImpl(remoteAttendancesDao)

    /**
     * Built from its remote DAO, with one instance per component.
     */
    @Provides
    @Singleton
    fun provideClassVisitsRepository(remoteClassVisitsDao: RemoteClassVisitsDao): ClassVisitsRepository =
        ClassVisitsRepositoryImpl(remoteClassVisitsDao)

    /**
     * Built from its remote DAO, with one instance per component.
     */
    @Provides
    @Singleton
    fun provideBehavioursRepository(remoteBehavioursDao: RemoteBehavioursDao): BehavioursRepository =
        BehavioursRepositoryImpl(remoteBehavioursDao)

    /**
     * Built from its remote DAO and created lazily on the first injection.
     */
    @Provides
    @Singleton
    fun provideSupportRepository(
        remoteSupportDao: com.dratelin.data.daos.support.RemoteSupportDao
    ): com.dratelin.data.repositories.support.SupportRepository =
        com.dratelin.data.repositories.support.SupportRepositoryImpl(remoteSupportDao)

    /**
     * Assignments combine the remote DAO with LocalLastQuestionDao, the Room DAO from
     * DatabaseModule's provideLocalLastQuestionDao, passed in that order.
     */
    @Provides
    @Singleton
    fun provideAssignmentsRepository(
        remoteAssignmentsDao: com.dratelin.data.daos.assignments.RemoteAssignmentsDao,
        localLastQuestionDao: com.dratelin.data.daos.assignments.LocalLastQuestionDao
    ): com.dratelin.data.repositories.assignments.AssignmentsRepository =
        com.dratelin.data.repositories.assignments.AssignmentsRepositoryImpl(remoteAssignmentsDao, localLastQuestionDao)

    /**
     * Built from its remote DAO and shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideDigitalLibraryRepository(
        remoteDigitalLibraryDao: com.dratelin.data.daos.digitallibrary.RemoteDigitalLibraryDao
    ): com.dratelin.data.repositories.digitallibrary.DigitalLibraryRepository =
        com.dratelin.data.repositories.digitallibrary.DigitalLibraryRepositoryImpl(remoteDigitalLibraryDao)

    /**
     * Built from its remote DAO and shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideCallChildRepository(remoteCallChildDao: com.dratelin.data.daos.callchild.RemoteCallChildDao): com.dratelin.data.repositories.callchild.CallChildRepository =
        com.dratelin.data.repositories.callchild.CallChildRepositoryImpl(remoteCallChildDao)

    /**
     * Draws on two remote sources, RemoteHomeLocationDao and RemoteW3WDao, both resolved from the
     * graph and passed in that order.
     */
    @Provides
    @Singleton
    fun provideHomeLocationRepository(
        remoteHomeLocationDao: com.dratelin.data.daos.homelocation.RemoteHomeLocationDao,
        remoteW3WDao: com.dratelin.data.daos.homelocation.RemoteW3WDao
    ): com.dratelin.data.repositories.homelocation.HomeLocationRepository =
        com.dratelin.data.repositories.homelocation.HomeLocationRepositoryImpl(remoteHomeLocationDao, remoteW3WDao)

    /**
     * Built from its remote DAO, which is the last repository binding of the module.
     */
    @Provides
    @Singleton
    fun provideEPortfolioRepository(
        remoteEPortfolioDao: com.dratelin.data.daos.eportfolio.RemoteEPortfolioDao
    ): com.dratelin.data.repositories.eportfolio.EPortfolioRepository =
        com.dratelin.data.repositories.eportfolio.EPortfolioRepositoryImpl(remoteEPortfolioDao)
}
