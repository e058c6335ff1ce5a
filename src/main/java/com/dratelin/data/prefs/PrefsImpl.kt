/*
 * Implements Prefs as properties that read and write one shared preferences file on every access;
 * nothing is cached in fields. Each key is the property's name, so renaming a key string hides the
 * values already written under the old one. Getters fall back to false for Booleans and null for
 * Strings and roles. Each setter opens its own editor and calls apply(), which updates the
 * in-memory values at once and writes to disk later. Setting several properties in a row is
 * therefore several separate commits, not one.
 */
package com.dratelin.data.prefs

import android.content.SharedPreferences
import com.dratelin.data.models.user.UserRole

/**
 * [Prefs] kept in the given shared preferences, one key a property (its name); roles are stored
 * by enum name.
 */
class PrefsImpl(private val sharedPreferences: SharedPreferences) : Prefs {

    /**
     * Reads false until set, and again after deletePrefsData.
     */
    override var loggedIn: Boolean
        get() = sharedPreferences.getBoolean("loggedIn", false)
        set(value) = sharedPreferences.edit().putBoolean("loggedIn", value).apply()

    /**
     * Defaults to false, so a fresh install or cleared store reads as not uploading.
     */
    override var isUploading: Boolean
        get() = sharedPreferences.getBoolean("isUploading", false)
        set(value) = sharedPreferences.edit().putBoolean("isUploading", value).apply()

    /**
     * Assigning null through putString removes the key, so the getter's null default returns.
     */
    override var schoolId: String?
        get() = sharedPreferences.getString("schoolId", null)
        set(value) = sharedPreferences.edit().putString("schoolId", value).apply()

    override var semesterId: String?
        get() = sharedPreferences.getString("semesterId", null)
        set(value) = sharedPreferences.edit().putString("semesterId", value).apply()

    override var isBlocked: Boolean
        get() = sharedPreferences.getBoolean("isBlocked", false)
        set(value) = sharedPreferences.edit().putBoolean("isBlocked", value).apply()

    /**
     * Stored as text separately from isBlocked; setting one leaves the other as it was.
     */
    override var blockedTime: String?
        get() = sharedPreferences.getString("blockedTime", null)
        set(value) = sharedPreferences.edit().putString("blockedTime", value).apply()

    override var selectedSchoolId: String?
        get() = sharedPreferences.getString("selectedSchoolId", null)
        set(value) = sharedPreferences.edit().putString("selectedSchoolId", value).apply()

    override var schoolName: String?
        get() = sharedPreferences.getString("schoolName", null)
        set(value) = sharedPreferences.edit().putString("schoolName", value).apply()

    override var selectedSemesterId: String?
        get() = sharedPreferences.getString("selectedSemesterId", null)
        set(value) = sharedPreferences.edit().putString("selectedSemesterId", value).apply()

    /**
     * A role is stored as its enum name and read back with UserRole.valueOf. Stored text that
     * matches no constant makes valueOf throw IllegalArgumentException on read. Assigning null
     * writes a null name, which removes the key.
     */
    override var previousUserRole: UserRole?
        get() = sharedPreferences.getString("previousUserRole", null)?.let { UserRole.valueOf(it) }
        set(value) = sharedPreferences.edit().putString("previousUserRole", value?.name).apply()

    /**
     * Same storage as previousUserRole, under its own key: writing one role does not touch the
     * others.
     */
    override var userRole: UserRole?
        get() = sharedPreferences.getString("userRole", null)?.let { UserRole.valueOf(it) }
        set(value) = sharedPreferences.edit().putString("userRole", value?.name).apply()

    /**
     * Kept under a separate key from userRole, so the two can hold different roles at once.
     */
    override var mainRole: UserRole?
        get() = sharedPreferences.getString("mainRole", null)?.let { UserRole.valueOf(it) }
        set(value) = sharedPreferences.edit().putString("mainRole", value?.name).apply()

    override var schoolToken: String?
        get() = sharedPreferences.getString("schoolToken", null)
        set(value) = sharedPreferences.edit().putString("schoolToken", value).apply()

    override var semesterToken: String?
        get() = sharedPreferences.getString("semesterToken", null)
        set(value) = sharedPreferences.edit().putString("semesterToken", value).apply()

    /**
     * apply() makes a new token visible to the next read at once, before the disk write finishes.
     * Assigning null removes it, so the getter returns null.
     */
    override var authenticationToken: String?
        get() = sharedPreferences.getString("authenticationToken", null)
        set(value) = sharedPreferences.edit().putString("authenticationToken", value).apply()

    /**
     * Whatever text is stored is returned unchanged; null until a language has been set.
     */
    override var language: String?
        get() = sharedPreferences.getString("language", null)
        set(value) = sharedPreferences.edit().putString("language", value).apply()

    override var switchSchoolName: String?
        get() = sharedPreferences.getString("switchSchoolName", null)
        set(value) = sharedPreferences.edit().putString("switchSchoolName", value).apply()

    override var userFullName: String?
        get() = sharedPreferences.getString("userFullName", null)
        set(value) = sharedPreferences.edit().putString("userFullName", value).apply()

    override var userId: String?
        get() = sharedPreferences.getString("userId", null)
        set(value) = sharedPreferences.edit().putString("userId", value).apply()

    /**
     * One string per key; any structure inside filters or selectedFilters is left to the caller.
     */
    override var filters: String?
        get() = sharedPreferences.getString("filters", null)
        set(value) = sharedPreferences.edit().putString("filters", value).apply()

    override var selectedFilters: String?
        get() = sharedPreferences.getString("selectedFilters", null)
        set(value) = sharedPreferences.edit().putString("selectedFilters", value).apply()

    /**
     * Stored as text, with no parsing here; a cleared store returns null.
     */
    override var chatPagination: String?
        get() = sharedPreferences.getString("chatPagination", null)
        set(value) = sharedPreferences.edit().putString("chatPagination", value).apply()

    /**
     * Has no special handling: deletePrefsData removes it like every other key.
     */
    override var uuid: String?
        get() = sharedPreferences.getString("uuid", null)
        set(value) = sharedPreferences.edit().putString("uuid", value).apply()

    override var creatorId: String?
        get() = sharedPreferences.getString("creatorId", null)
        set(value) = sharedPreferences.edit().putString("creatorId", value).apply()

    /**
     * Reads false until set true, so an unset store reports notifications as off.
     */
    override var notificationEnabled: Boolean
        get() = sharedPreferences.getBoolean("notificationEnabled", false)
        set(value) = sharedPreferences.edit().putBoolean("notificationEnabled", value).apply()

    override var schoolType: String?
        get() = sharedPreferences.getString("schoolType", null)
        set(value) = sharedPreferences.edit().putString("schoolType", value).apply()

    override var isAssessmentBlocked: String?
        get() = sharedPreferences.getString("isAssessmentBlocked", null)
        set(value) = sharedPreferences.edit().putString("isAssessmentBlocked", value).apply()

    override var schoolChat: String?
        get() = sharedPreferences.getString("schoolChat", null)
        set(value) = sharedPreferences.edit().putString("schoolChat", value).apply()

    override var studentsChangeProfilePic: String?
        get() = sharedPreferences.getString("studentsChangeProfilePic", null)
        set(value) = sharedPreferences.edit().putString("studentsChangeProfilePic", value).apply()

    /**
     * Null until a child id is stored; assigning null removes the key again.
     */
    override var childId: String?
        get() = sharedPreferences.getString("childId", null)
        set(value) = sharedPreferences.edit().putString("childId", value).apply()

    override var childAvatar: String?
        get() = sharedPreferences.getString("childAvatar", null)
        set(value) = sharedPreferences.edit().putString("childAvatar", value).apply()

    override var allowParentAccessToSmartClass: String?
        get() = sharedPreferences.getString("allowParentAccessToSmartClass", null)
        set(value) = sharedPreferences.edit().putString("allowParentAccessToSmartClass", value).apply()

    override var allowStudentsRequests: String?
        get() = sharedPreferences.getString("allowStudentsRequests", null)
        set(value) = sharedPreferences.edit().putString("allowStudentsRequests", value).apply()

    override var userProfilePicture: String?
        get() = sharedPreferences.getString("userProfilePicture", null)
        set(value) = sharedPreferences.edit().putString("userProfilePicture", value).apply()

    override var studentsChangePhoneNumber: String?
        get() = sharedPreferences.getString("studentsChangePhoneNumber", null)
        set(value) = sharedPreferences.edit().putString("studentsChangePhoneNumber", value).apply()

    override var studentsChangeEmail: String?
        get() = sharedPreferences.getString("studentsChangeEmail", null)
        set(value) = sharedPreferences.edit().putString("studentsChangeEmail", value).apply()

    override var studentsCreateDiscussions: String?
        get() = sharedPreferences.getString("studentsCreateDiscussions", null)
        set(value) = sharedPreferences.edit().putString("studentsCreateDiscussions", value).apply()

    override var userStatus: String?
        get() = sharedPreferences.getString("userStatus", null)
        set(value) = sharedPreferences.edit().putString("userStatus", value).apply()

    /**
     * Defaults to false, so nothing asks for the check until it is set true.
     */
    override var mustCheckDeletedAttachment: Boolean
        get() = sharedPreferences.getBoolean("mustCheckDeletedAttachment", false)
        set(value) = sharedPreferences.edit().putBoolean("mustCheckDeletedAttachment", value).apply()

    override var usersUploadEportfolios: String?
        get() = sharedPreferences.getString("usersUploadEportfolios", null)
        set(value) = sharedPreferences.edit().putString("usersUploadEportfolios", value).apply()

    /**
     * clear() removes every key in this preferences file, including any not declared as a property
     * here. Afterwards each Boolean property reads false and every other property reads null.
     */
    override fun deletePrefsData() {
        sharedPreferences.edit().clear().apply()
    }
}
