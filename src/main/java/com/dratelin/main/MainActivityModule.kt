/*
 * Wires the dependency graph for MainActivity and the fragments it hosts, using dagger-android.
 * Each abstract method generates a fragment subcomponent whose parent is the graph that installs
 * this module, so a fragment sees this module's bindings plus any module listed on its own
 * contributor. The companion supplies the MainViewModel tied to the activity and the
 * NavigationHandler. A fragment reaches these bindings only after its generated injector runs, so
 * a new screen needs a contributor before it can be injected.
 */
package com.dratelin.main

import com.dratelin.discussionrooms.AddDiscussionFragmentModule
import com.dratelin.discussionrooms.AddPostFragmentModule
import com.dratelin.discussionrooms.DiscussionCommentsFragmentModule
import com.dratelin.discussionrooms.DiscussionDetailsFragmentModule
import com.dratelin.discussionrooms.DiscussionsFragment
import com.dratelin.discussionrooms.addpost.AddPostFragment
import com.dratelin.discussionrooms.addroom.AddDiscussionFragment
import com.dratelin.discussionrooms.comments.DiscussionCommentsFragment
import com.dratelin.discussionrooms.details.DiscussionDetailsFragment

import com.dratelin.attachment.add.AddAttachmentFragment
import com.dratelin.attachment.add.AddAttachmentFragmentModule
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dratelin.announcements.announcementsdetails.AnnouncementDetailsFragment
import com.dratelin.announcements.announcementsdetails.AnnouncementDetailsFragmentModule
import com.dratelin.home.HomeFragmentsModule
import com.dratelin.home.admin.AdminHomeFragment
import com.dratelin.home.admin.AdminHomeFragmentModule
import com.dratelin.home.driver.DriverRolesHomeFragment
import com.dratelin.home.guardian.GuardianHomeFragment
import com.dratelin.home.other.OtherRolesHomeFragment
import com.dratelin.home.student.StudentHomeFragment
import com.dratelin.home.teacher.TeacherHomeFragment
import com.dratelin.mailbox.MailboxFragment
import com.dratelin.mailbox.MailboxFragmentsModule
import com.dratelin.mailbox.details.MailboxDetailsFragment
import com.dratelin.mailbox.draft.DraftFragment
import com.dratelin.mailbox.inbox.InboxFragment
import com.dratelin.mailbox.outbox.OutboxFragment
import com.dratelin.mailbox.trash.TrashFragment
import com.dratelin.main.fragment.MainFragment
import com.dratelin.mycard.MyCardFragment
import com.dratelin.mycard.MyCardFragmentModule
import com.dratelin.notigation.AnnouncementNavigationProcessor
import com.dratelin.notigation.AssignmentNavigationProcessor
import com.dratelin.notigation.AttachmentNavigationProcessor
import com.dratelin.notigation.DiscussionCommentNavigationProcessor
import com.dratelin.notigation.MailNavigationProcessor
import com.dratelin.notigation.NavigationHandler
import com.dratelin.notigation.NavigationHandlerImpl
import com.dratelin.notigation.TicketNavigationProcessor
import com.dratelin.notigation.VCRNavigationProcessor

import com.dratelin.notigation.NavigationProcessor
import com.dratelin.profile.ProfileFragment
import com.dratelin.profile.ProfileFragmentModule
import com.dratelin.schedule.ScheduleFragment
import com.dratelin.schedule.ScheduleFragmentModule
import com.dratelin.settings.SettingsFragment
import com.dratelin.switchroles.SwitchRolesFragment
import com.dratelin.switchroles.SwitchRolesFragmentModule
import com.dratelin.switchschools.SwitchSchoolsFragment
import com.dratelin.switchschools.SwitchSchoolsFragmentModule
import com.dratelin.switchsemester.SwitchSemesterFragment
import com.dratelin.switchsemester.SwitchSemesterFragmentModule
import com.dratelin.weeklyplan.WeeklyPlanFragment
import com.dratelin.weeklyplan.WeeklyPlanFragmentModule
import com.dratelin.courses.CoursesFragment
import com.dratelin.courses.CoursesFragmentModule
import com.dratelin.courses.details.CourseDetailsFragment
import com.dratelin.courses.details.CourseDetailsFragmentModule
import com.dratelin.calendar.AcademicCalendarFragment
import com.dratelin.calendar.add.AddEventFragment
import com.dratelin.calendar.add.AddEventFragmentModule
import com.dratelin.asessments.AssessmentsFragment
import com.dratelin.asessments.AssessmentsFragmentModule
import com.dratelin.surveys.SurveysFragment
import com.dratelin.surveys.SurveysFragmentModule
import com.dratelin.attendance.AttendanceFragment
import com.dratelin.attendance.AttendanceFragmentModule
import com.dratelin.attendance.teacher.TakeAttendanceFragment
import com.dratelin.attendance.teacher.TakeAttendanceFragmentModule
import com.dratelin.classvisits.add.AddClassVisitFragment
import com.dratelin.classvisits.add.AddClassVisitFragmentModule
import com.dratelin.behaviours.add.AddBehaviourFragment
import com.dratelin.behaviours.add.AddBehaviourFragmentModule
import com.dratelin.behaviours.behaviourdetails.BehaviourDetailsFragment
import com.dratelin.behaviours.student.BehavioursStudentFragment
import com.dratelin.behaviours.student.BehavioursStudentFragmentModule
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import kotlin.jvm.JvmStatic

/**
 * The included modules are installed at this level rather than inside one fragment's subcomponent,
 * so their bindings are visible to the activity graph and to every fragment contributed below. A
 * fragment type contributed both here and inside an included module would give two map entries
 * under the same class key, which Dagger rejects at compile time.
 */
@Module(includes = [com.dratelin.vcr.VcrFragmentsModule::class, com.dratelin.utils.views.dialogs.DialogsModule::class, com.dratelin.sms.SmsFragmentsModule::class, com.dratelin.assignments.solve.types.QuestionTypeFragmentsModule::class])
abstract class MainActivityModule {

    /**
     * Aliases the MainActivity binding, which must already exist in this graph, under the
     * AppCompatActivity type so provideViewModel can ask for the general type; no new object is
     * created.
     */
    @Binds
    abstract fun bindActivity(activity: MainActivity): AppCompatActivity

    /** The injectors of the fragments that MainActivity's graphs show. */
    @ContributesAndroidInjector
    abstract fun bindSettingsFragment(): SettingsFragment

    /**
     * A contributor with a modules list installs that module only in the subcomponent of the
     * returned fragment type, so those bindings stay invisible to sibling fragments and to the
     * activity.
     */
    @ContributesAndroidInjector(modules = [SwitchRolesFragmentModule::class])
    abstract fun contributeSwitchRolesFragment(): SwitchRolesFragment

    @ContributesAndroidInjector(modules = [SwitchSchoolsFragmentModule::class])
    abstract fun contributeSwitchSchoolsFragment(): SwitchSchoolsFragment

    @ContributesAndroidInjector(modules = [SwitchSemesterFragmentModule::class])
    abstract fun contributeSwitchSemesterFragment(): SwitchSemesterFragment

    /**
     * MainFragment has no module of its own, so its injected Prefs and MainViewModel come from
     * bindings visible at this level. The MainViewModel it gets is the activity's own instance,
     * because provideViewModel reads it from the activity's ViewModelStore.
     */
    @ContributesAndroidInjector
    abstract fun bindMainFragment(): MainFragment

    /**
     * Five home screens list HomeFragmentsModule, and each subcomponent installs its own copy.
     * Nothing that module provides is shared through it between, for example, the student and
     * teacher home fragments.
     */
    @ContributesAndroidInjector(modules = [HomeFragmentsModule::class])
    abstract fun bindStudentHomeFragment(): StudentHomeFragment

    @ContributesAndroidInjector(modules = [HomeFragmentsModule::class])
    abstract fun bindTeacherHomeFragment(): TeacherHomeFragment

    @ContributesAndroidInjector(modules = [HomeFragmentsModule::class])
    abstract fun bindGuardianHomeFragment(): GuardianHomeFragment

    /**
     * The admin home screen is the only home variant wired to AdminHomeFragmentModule instead of
     * HomeFragmentsModule.
     */
    @ContributesAndroidInjector(modules = [AdminHomeFragmentModule::class])
    abstract fun bindAdminHomeFragment(): AdminHomeFragment

    @ContributesAndroidInjector(modules = [HomeFragmentsModule::class])
    abstract fun bindOtherRolesHomeFragment(): OtherRolesHomeFragment

    @ContributesAndroidInjector(modules = [HomeFragmentsModule::class])
    abstract fun bindDriverRolesHomeFragment(): DriverRolesHomeFragment

    @ContributesAndroidInjector(modules = [MyCardFragmentModule::class])
    abstract fun bindMyCardFragment(): MyCardFragment

    @ContributesAndroidInjector(modules = [ScheduleFragmentModule::class])
    abstract fun contributeScheduleFragment(): ScheduleFragment

    @ContributesAndroidInjector(modules = [WeeklyPlanFragmentModule::class])
    abstract fun contributeWeeklyPlanFragment(): WeeklyPlanFragment

    /**
     * The mailbox container is contributed without a module. The inbox, outbox, draft, trash and
     * details screens below each install MailboxFragmentsModule separately.
     */
    @ContributesAndroidInjector
    abstract fun contributeMailboxFragment(): MailboxFragment

    @ContributesAndroidInjector(modules = [MailboxFragmentsModule::class])
    abstract fun contributeInboxFragment(): InboxFragment

    @ContributesAndroidInjector(modules = [MailboxFragmentsModule::class])
    abstract fun contributeOutboxFragment(): OutboxFragment

    @ContributesAndroidInjector(modules = [MailboxFragmentsModule::class])
    abstract fun contributeDraftFragment(): DraftFragment

    @ContributesAndroidInjector(modules = [MailboxFragmentsModule::class])
    abstract fun contributeTrashFragment(): TrashFragment

    @ContributesAndroidInjector(modules = [MailboxFragmentsModule::class])
    abstract fun contributeMailboxDetailsFragment(): MailboxDetailsFragment

    @ContributesAndroidInjector(modules = [CoursesFragmentModule::class])
    abstract fun contributeCoursesFragment(): CoursesFragment

    @ContributesAndroidInjector(modules = [CourseDetailsFragmentModule::class])
    abstract fun contributeCourseDetailsFragment(): CourseDetailsFragment

    @ContributesAndroidInjector(modules = [AnnouncementDetailsFragmentModule::class])
    abstract fun contributeAnnouncementDetailsFragment(): AnnouncementDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeAcademicCalendarFragment(): AcademicCalendarFragment

    @ContributesAndroidInjector(modules = [AddEventFragmentModule::class])
    abstract fun contributeAddEventFragment(): AddEventFragment

    @ContributesAndroidInjector(modules = [AssessmentsFragmentModule::class])
    abstract fun contributeAssessmentsFragment(): AssessmentsFragment

    @ContributesAndroidInjector(modules = [SurveysFragmentModule::class])
    abstract fun contributeSurveysFragment(): SurveysFragment

    @ContributesAndroidInjector(modules = [ProfileFragmentModule::class])
    abstract fun contributeProfileFragment(): ProfileFragment

    /**
     * The discussions list has no module, while the add, details, post and comment screens each
     * name their own.
     */
    @ContributesAndroidInjector
    abstract fun contributeDiscussionsFragment(): DiscussionsFragment

    @ContributesAndroidInjector(modules = [AddDiscussionFragmentModule::class])
    abstract fun contributeAddDiscussionFragment(): AddDiscussionFragment

    @ContributesAndroidInjector(modules = [DiscussionDetailsFragmentModule::class])
    abstract fun contributeDiscussionDetailsFragment(): DiscussionDetailsFragment

    @ContributesAndroidInjector(modules = [AddPostFragmentModule::class])
    abstract fun contributeAddPostFragment(): AddPostFragment

    @ContributesAndroidInjector(modules = [DiscussionCommentsFragmentModule::class])
    abstract fun contributeDiscussionCommentsFragment(): DiscussionCommentsFragment

    @ContributesAndroidInjector(modules = [AddAttachmentFragmentModule::class])
    abstract fun contributeAddAttachmentFragment(): AddAttachmentFragment

    /**
     * All six chat screens install the same ChatFragmentsModule, each in its own subcomponent.
     * Their types are written fully qualified instead of imported, which makes no difference to
     * the generated injectors.
     */
    @ContributesAndroidInjector(modules = [com.dratelin.chat.ChatFragmentsModule::class])
    abstract fun contributeChatFragment(): com.dratelin.chat.ChatFragment

    @ContributesAndroidInjector(modules = [com.dratelin.chat.ChatFragmentsModule::class])
    abstract fun contributeChatUsersFragment(): com.dratelin.chat.users.ChatUsersFragment

    @ContributesAndroidInjector(modules = [com.dratelin.chat.ChatFragmentsModule::class])
    abstract fun contributeChatMessagesFragment(): com.dratelin.chat.chatmessages.ChatMessagesFragment

    @ContributesAndroidInjector(modules = [com.dratelin.chat.ChatFragmentsModule::class])
    abstract fun contributeChatBlockedUsersFragment(): com.dratelin.chat.blockusers.ChatBlockedUsersFragment

    @ContributesAndroidInjector(modules = [com.dratelin.chat.ChatFragmentsModule::class])
    abstract fun contributeChatGroupInfoFragment(): com.dratelin.chat.groupinfo.ChatGroupInfoFragment

    @ContributesAndroidInjector(modules = [com.dratelin.chat.ChatFragmentsModule::class])
    abstract fun contributeChatGroupUsersFragment(): com.dratelin.chat.groupusers.ChatGroupUsersFragment

    /**
     * Viewing and taking attendance use different modules; the advisor's edit screens near the end
     * of the list add two more.
     */
    @ContributesAndroidInjector(modules = [AttendanceFragmentModule::class])
    abstract fun contributeAttendanceFragment(): AttendanceFragment

    @ContributesAndroidInjector(modules = [TakeAttendanceFragmentModule::class])
    abstract fun contributeTakeAttendanceFragment(): TakeAttendanceFragment

    @ContributesAndroidInjector(modules = [AddClassVisitFragmentModule::class])
    abstract fun contributeAddClassVisitFragment(): AddClassVisitFragment

    @ContributesAndroidInjector(modules = [BehavioursStudentFragmentModule::class])
    abstract fun contributeBehavioursStudentFragment(): BehavioursStudentFragment

    /**
     * Behaviour details is injected with no module, unlike the list and add screens around it.
     */
    @ContributesAndroidInjector
    abstract fun contributeBehaviourDetailsFragment(): BehaviourDetailsFragment

    @ContributesAndroidInjector(modules = [AddBehaviourFragmentModule::class])
    abstract fun contributeAddBehaviourFragment(): AddBehaviourFragment

    /**
     * The support list, add and details screens each get a separate module.
     */
    @ContributesAndroidInjector(modules = [com.dratelin.support.SupportFragmentModule::class])
    abstract fun contributeSupportFragment(): com.dratelin.support.SupportFragment

    @ContributesAndroidInjector(modules = [com.dratelin.support.AddSupportTicketFragmentModule::class])
    abstract fun contributeAddSupportTicketFragment(): com.dratelin.support.add.AddSupportTicketFragment

    @ContributesAndroidInjector(modules = [com.dratelin.support.SupportDetailsFragmentModule::class])
    abstract fun contributeSupportDetailsFragment(): com.dratelin.support.details.SupportDetailsFragment

    /**
     * The assignment screens are spread across this list: the list and add screens here, details
     * and solve at the end. The question-type fragments come in through
     * QuestionTypeFragmentsModule in the includes instead.
     */
    @ContributesAndroidInjector(modules = [com.dratelin.assignments.AssignmentsFragmentsModule::class])
    abstract fun contributeAssignmentsFragment(): com.dratelin.assignments.AssignmentsFragment

    @ContributesAndroidInjector(modules = [com.dratelin.assignments.AddAssignmentFragmentModule::class])
    abstract fun contributeAddAssignmentFragment(): com.dratelin.assignments.add.AddAssignmentFragment

    @ContributesAndroidInjector(modules = [com.dratelin.teacher.QuestionsListFragmentModule::class])
    abstract fun contributeQuestionsListFragment(): com.dratelin.teacher.QuestionsListFragment

    @ContributesAndroidInjector(modules = [com.dratelin.digitallibrary.DigitalLibraryFragmentModule::class])
    abstract fun contributeDigitalLibraryFragment(): com.dratelin.digitallibrary.DigitalLibraryFragment

    @ContributesAndroidInjector(modules = [com.dratelin.offlinevideos.OfflineVideosFragmentModule::class])
    abstract fun contributeOfflineVideosFragment(): com.dratelin.offlinevideos.OfflineVideosFragment

    /**
     * The guardian and driver call screens and the shared bottom sheet each have their own module.
     */
    @ContributesAndroidInjector(modules = [com.dratelin.callchildren.guardian.GuardianCallStudentFragmentModule::class])
    abstract fun contributeGuardianCallStudentFragment(): com.dratelin.callchildren.guardian.GuardianCallStudentFragment

    @ContributesAndroidInjector(modules = [com.dratelin.callchildren.driver.DriverCallStudentFragmentModule::class])
    abstract fun contributeDriverCallStudentFragment(): com.dratelin.callchildren.driver.DriverCallStudentFragment

    @ContributesAndroidInjector(modules = [com.dratelin.callchildren.bottomsheet.CallStudentBottomSheetFragmentModule::class])
    abstract fun contributeCallStudentBottomSheetFragment(): com.dratelin.callchildren.bottomsheet.CallStudentBottomSheetFragment

    @ContributesAndroidInjector(modules = [com.dratelin.attendance.advisor.EditAttendanceFragmentModule::class])
    abstract fun contributeEditAttendanceFragment(): com.dratelin.attendance.advisor.EditAttendanceFragment

    @ContributesAndroidInjector(modules = [com.dratelin.attendance.advisor.EditAttendanceAttachmentFragmentModule::class])
    abstract fun contributeEditAttendanceAttachmentFragment(): com.dratelin.attendance.advisor.EditAttendanceAttachmentFragment

    @ContributesAndroidInjector(modules = [com.dratelin.homelocation.HomeLocationFragmentModule::class])
    abstract fun contributeHomeLocationFragment(): com.dratelin.homelocation.HomeLocationFragment

    @ContributesAndroidInjector(modules = [com.dratelin.eportfolio.AddEportfolioFragmentModule::class])
    abstract fun contributeAddEportfolioFragment(): com.dratelin.eportfolio.add.AddEportfolioFragment

    @ContributesAndroidInjector(modules = [com.dratelin.eportfolio.EPortfolioDetailsFragmentModule::class])
    abstract fun contributeEPortfolioDetailsFragment(): com.dratelin.eportfolio.details.EPortfolioDetailsFragment

    @ContributesAndroidInjector(modules = [com.dratelin.assignments.details.AssignmentDetailsFragmentModule::class])
    abstract fun contributeAssignmentDetailsFragment(): com.dratelin.assignments.details.AssignmentDetailsFragment

    /**
     * Adding a screen means another abstract method here or in an included module. A fragment type
     * with no entry has no injector factory, and dagger-android fails when asked to inject it.
     */
    @ContributesAndroidInjector(modules = [com.dratelin.assignments.solve.SolveAssignmentFragmentModule::class])
    abstract fun contributeSolveAssignmentFragment(): com.dratelin.assignments.solve.SolveAssignmentFragment

    @Module
    companion object {

        /**
         * This has no scope annotation, so Dagger calls it for each injection site. It still
         * yields one MainViewModel per activity, because ViewModelProvider returns the instance
         * already held in the activity's ViewModelStore and uses the factory only the first time.
         * That instance also outlives configuration changes that recreate the activity.
         */
        @JvmStatic
        @Provides
        fun provideViewModel(
            activity: AppCompatActivity,
            factory: MainViewModelFactory
        ): MainViewModel {
            // Requests MainViewModel::class.java, which is the only class
            // MainViewModelFactory.create builds.
            return ViewModelProvider(activity, factory)[MainViewModel::class.java]
        }

        /**
         * Also unscoped, so each injection gets a fresh NavigationHandlerImpl with new processor
         * instances.
         */
        @JvmStatic
        @Provides
        fun provideNavigationHandler(): NavigationHandler {
            // setOf keeps the listed order when iterated. Since each processor is a new object, no
            // two entries collapse as duplicates unless a processor class redefines equals.
            return NavigationHandlerImpl(
                setOf(
                    MailNavigationProcessor(),
                    AssignmentNavigationProcessor(),
                    VCRNavigationProcessor(),
                    AttachmentNavigationProcessor(),
                    TicketNavigationProcessor(),
                    DiscussionCommentNavigationProcessor(),
                    AnnouncementNavigationProcessor()
                )
            )
        }
    }
}
