package com.dratelin.data.models.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The school's settings ("settings/get_school_settings"); each flag is "1" when allowed.
 */
@JsonClass(generateAdapter = true)
data class SchoolSettings(
    @Json(name = "allow_users_upload_eportfolios") val allowUsersUploadEportfolios: String? = null,
    @Json(name = "allow_students_create_discussions") val allowStudentsCreateDiscussions: String? = null,
    @Json(name = "allow_students_change_phone_number") val allowStudentsChangePhoneNumber: String? = null,
    @Json(name = "allow_students_change_email") val allowStudentsChangeEmail: String? = null,
    @Json(name = "allow_students_change_profile_pic") val allowStudentsChangeProfilePic: String? = null,
    @Json(name = "allow_parent_access_to_smart_class") val allowParentAccessToSmartClass: String? = null,
    @Json(name = "allow_school_chat") val allowSchoolChat: String? = null,
    @Json(name = "school_type") val schoolType: String? = null,
    @Json(name = "allow_students_requests") val allowStudentsRequests: String? = null,
    @Json(name = "inspire_link") val inspireLink: String? = null,
    @Json(name = "block_assessment") val blockAssessment: Boolean? = null,
    @Json(name = "is_kherkom") val isKherkom: Boolean? = null,
    @Json(name = "allow_admin_to_add_vcr") val allowAdminToAddVcr: Boolean? = null
) {
    /**
     * "1" while the school blocks assessments, as the prefs keep it.
     */
    fun isAssessmentBlock(): String = if (blockAssessment == true) "1" else "0"
}
