package com.dratelin.data.prefs

import com.dratelin.data.models.user.UserRole

/**
 * A class that represents a prefs that cares about getting and setting small data with locally
 */
interface Prefs {

    /**
     * Is logged in to check if the user is loggedIn
     */
    var loggedIn: Boolean

    /**
     * Is uploading to check if there are any pending upload at the time
     */
    var isUploading: Boolean

    /**
     * School id to save the user school id et the time of login
     */
    var schoolId: String?

    /**
     * Semester id to save the semester id to check if the user changed them or not
     */
    var semesterId: String?

    /**
     * Is blocked to check it the user is blocked or not for trial house
     */
    var isBlocked: Boolean

    /**
     * Blocked time to check for the time of trial blocking
     */
    var blockedTime: String?

    /**
     * Selected school id to switch between schools in case the user has many of them
     */
    var selectedSchoolId: String?

    /**
     * School name to save the name of the new school that the user has switch to
     * and also used in a case the user has switch to another school
     */
    var schoolName: String?

    /**
     * Selected semester id to switch between semester in case the user has many of them
     */
    var selectedSemesterId: String?

    /**
     * Previous user role the role of the current user role before going to review list
     */
    var previousUserRole: UserRole?


    /**
     * User role
     */
    var userRole: UserRole?

    /**
     * Delete prefs data to delete all prefs data in one move
     */
    fun deletePrefsData()

    /**
     * Main role the main role of the role to return back to it when switching user
     */
    var mainRole: UserRole?

    /**
     * School token
     */
    var schoolToken: String?

    /**
     * Semester token the token of the semester in case the user has many semesters
     */
    var semesterToken: String?

    /**
     * Authentication token the bearer token to the user for authorization
     */
    var authenticationToken: String?

    /**
     * Language the locale language
     */
    var language: String?

    /**
     * Switch school name the name of the new school to switch
     */
    var switchSchoolName: String?

    /**
     * User full name the full name of the user to show it in many places
     */
    var userFullName: String?

    /**
     * User id the id of the user to save it in many place
     */
    var userId: String?

    /**
     * Filters the list of the filters depending on the user role
     */
    var filters: String?

    /**
     * Selected filters to keep the updates to filter for each user role
     */
    var selectedFilters: String?

    /**
     * Chat pagination the pagination of the list of chat
     */
    var chatPagination: String?

    /**
     * Uuid the id of the user that used to connect to the range websocket
     */
    var uuid: String?

    /**
     * Creator id the id of the creator for the chat list
     */
    var creatorId: String?

    /**
     * Notification enabled to know if user turn on off the notification from the sidebar
     */
    var notificationEnabled: Boolean

    /**
     * School type the type of the current selected school
     */
    var schoolType: String?

    /**
     * Is assessment blocked the message to show for parent when they try to log in from the
     * parent side
     */
    var isAssessmentBlocked: String?

    /**
     * School chat to check if the school is approved to use the chat
     */
    var schoolChat: String?

    /**
     * Student change profile pic to know if the student can change his profile pic or not
     */
    var studentsChangeProfilePic: String?

    /**
     * Child id the id of the selected child in case we are in the parent view
     */
    var childId: String?

    /**
     * Child avatar the image of the child in case we are in the parent view
     */
    var childAvatar: String?

    /**
     * Allow parent access to smart class to check if the parent allow to enter the smart
     * class room
     */
    var allowParentAccessToSmartClass: String?

    /**
     * Allow students requests to check if the school allow the students to send any request
     */
    var allowStudentsRequests: String?

    /**
     * User profile picture the picture of the user to use it in several places
     */
    var userProfilePicture: String?

    /**
     * Users student_can_change_phone_number to check if the school blocked chage the phone
     * number for student
     * */

    var studentsChangePhoneNumber: String?

    /**
     * User's student_can_change_email to check if the school blocked chage the Email
     * number for student
     * */

    var studentsChangeEmail: String?
    var studentsCreateDiscussions: String?
    var userStatus: String?  // 0 reject, 1 accept
    var mustCheckDeletedAttachment: Boolean
    /**
     * Like most flags here, this is stored as a String, so callers compare its text rather than
     * reading a Boolean.
     */
    var usersUploadEportfolios: String?
}
