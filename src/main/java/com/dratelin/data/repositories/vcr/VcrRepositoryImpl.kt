/*
 * Turns each classroom call into one RemoteVcrDao request, using a map of form fields whose keys
 * are kept in the companion object. Most maps drop null values before sending, so a missing
 * filter, search or field is left out rather than sent empty. Add and edit share vcrFields, which
 * flattens the chosen lectures into indexed keys, and each then adds its own id. getVCRURL picks
 * the upcoming or the passed address call by the type code.
 */
package com.dratelin.data.repositories.vcr

import com.dratelin.data.daos.vcr.RemoteVcrDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.vcr.Lecture
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.addEdit.AddEditVcr
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.LectureTimeslotPreparation
import com.dratelin.data.models.vcr.teacher.Teacher
import com.dratelin.data.models.vcr.vendor.VcrStatusWrapper
import com.dratelin.data.models.vcr.vendor.VendorResponse
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse

class VcrRepositoryImpl(
    private val remoteVcrDao: RemoteVcrDao
) : VcrRepository {

    override suspend fun getUpcomingVCRs(): BaseWrapper<List<VcrResponse>> {
        return remoteVcrDao.getUpcomingVCRs()
    }

    override suspend fun getUpcomingVcrUrl(vcrId: String): BaseWrapper<VcrConfirmResponse> {
        return remoteVcrDao.getUpcomingVcrUrl(mapOf(VCR_ID to vcrId))
    }

    override suspend fun getVCRURL(vcrId: String, type: String): BaseWrapper<VcrConfirmResponse> {
        // Only the exact string 0 counts as upcoming. The value 1, an empty string or anything
        // else asks for the passed classroom's recording address.
        return if (type == UPCOMING) {
            remoteVcrDao.getUpcomingVcrUrl(mapOf(VCR_ID to vcrId))
        } else {
            remoteVcrDao.getPassedVcrUrl(mapOf(VCR_ID to vcrId))
        }
    }

    override suspend fun deleteVcr(sessionCode: String?, vcrId: String?): NoContentBaseWrapper {
        // No filtering happens here: null values stay in the map handed to the DAO.
        return remoteVcrDao.deleteVcr(mapOf(SESSION_CODE to sessionCode, VCR_ID to vcrId))
    }

    override suspend fun getVcrDetails(vcrId: String?, vendorId: String?): BaseWrapper<VcrResponse> {
        return remoteVcrDao.getVcrDetails(mapOf(VCR_ID to vcrId, VENDOR_ID to vendorId))
    }

    /**
     * For example, filter null, page 3 and text math give {p=3, search=math}. An empty text is
     * still sent as an empty search, because only nulls are removed.
     */
    override suspend fun getSmartClassrooms(
        filterKey: String?,
        pageNumber: Int,
        text: CharSequence?
    ): BaseWrapper<List<VcrResponse>> = remoteVcrDao.getSmartClassrooms(
        mapOf(FILTER to filterKey, PAGE to pageNumber, SEARCH to text?.toString()).filterValues { it != null }
    )

    /**
     * Works like getSmartClassrooms, with the teacher type added and also left out when null.
     */
    override suspend fun getTeacherSmartClassrooms(
        teacherType: String?,
        filterKey: String?,
        pageNumber: Int,
        text: CharSequence?
    ): BaseWrapper<List<VcrResponse>> = remoteVcrDao.getTeacherSmartClassrooms(
        mapOf(TYPE to teacherType, FILTER to filterKey, PAGE to pageNumber, SEARCH to text?.toString())
            .filterValues { it != null }
    )

    override suspend fun getTeachers(): BaseWrapper<List<Teacher>> = remoteVcrDao.getTeachers()

    override suspend fun getVendors(): BaseWrapper<VendorResponse> = remoteVcrDao.getVendors()

    override suspend fun getVcrStatus(vendorId: String?): BaseWrapper<VcrStatusWrapper> =
        remoteVcrDao.getVcrStatus(mapOf(VENDOR_ID to vendorId))

    /**
     * With a null teacherId the map is empty, so the request names no teacher.
     */
    override suspend fun getLectureTimeslotsPreparations(teacherId: String?): BaseWrapper<List<LectureTimeslotPreparation>> =
        remoteVcrDao.getLectureTimeslotsPreparations(mapOf(TEACHER_ID to teacherId).filterValues { it != null })

    /**
     * filterValues applies to the mapOf before the plus, so only the teacher_id pair is filtered
     * here. With a null teacher, the result is the vcrFields map alone.
     */
    override suspend fun addVcr(
        vendorId: String?,
        teacherId: String?,
        title: String?,
        zoomId: String?,
        link: String?,
        passcode: String?,
        selectedLectures: List<Lecture?>?,
        date: String?,
        duration: String?,
        vcrStatus: String?,
        allowStudent: String?,
        weeklyRepeat: String?,
        repeatUntil: String?,
        recurring: String?,
        checkValidation: String?
    ): BaseWrapper<AddEditVcr> = remoteVcrDao.addVcr(
        vcrFields(vendorId, title, zoomId, link, passcode, selectedLectures, date, duration, vcrStatus,
            allowStudent, weeklyRepeat, repeatUntil, recurring, checkValidation) + mapOf(TEACHER_ID to teacherId)
            .filterValues { it != null }
    )

    /**
     * vcr_id is added after vcrFields has already filtered its map, so it is sent as given, even
     * when null.
     */
    override suspend fun editVcr(
        vcrId: String?,
        vendorId: String?,
        title: String?,
        zoomId: String?,
        link: String?,
        passcode: String?,
        selectedLectures: List<Lecture?>?,
        date: String?,
        duration: String?,
        vcrStatus: String?,
        allowStudent: String?,
        weeklyRepeat: String?,
        repeatUntil: String?,
        recurring: String?,
        checkValidation: String?
    ): BaseWrapper<AddEditVcr> = remoteVcrDao.editVcr(
        vcrFields(vendorId, title, zoomId, link, passcode, selectedLectures, date, duration, vcrStatus,
            allowStudent, weeklyRepeat, repeatUntil, recurring, checkValidation) + mapOf(VCR_ID to vcrId)
    )

    /**
     * The form of a classroom: one lectures[i][...] group for each chosen lecture, with its time
     * slot and preparation; fields without a value are left out.
     */
    private fun vcrFields(
        vendorId: String?,
        title: String?,
        zoomId: String?,
        link: String?,
        passcode: String?,
        selectedLectures: List<Lecture?>?,
        date: String?,
        duration: String?,
        vcrStatus: String?,
        allowStudent: String?,
        weeklyRepeat: String?,
        repeatUntil: String?,
        recurring: String?,
        checkValidation: String?
    ): Map<String, Any?> {
        // The map is mutable so the lecture keys can be added below. As a LinkedHashMap it keeps
        // insertion order: fixed fields first, then lectures by index.
        val fields = mutableMapOf<String, Any?>(
            VENDOR_ID to vendorId,
            "title" to title,
            "zoom_id" to zoomId,
            "link" to link,
            "passcode" to passcode,
            "starting_time" to date,
            "duration" to duration,
            "sharing_status" to vcrStatus,
            "allow_student_start_vcr" to allowStudent,
            "weekly_repeat" to weeklyRepeat,
            "repeat_until" to repeatUntil,
            "recurring" to recurring,
            "check_validation" to checkValidation
        )
        // Null entries are dropped before indexing, so the indices have no gaps: [A, null, B]
        // gives lectures[0] for A and lectures[1] for B.
        selectedLectures.orEmpty().filterNotNull().forEachIndexed { index, lecture ->
            fields["lectures[$index][id]"] = lecture.id
            // A lecture with no time slot or preparation gives null here. The final filter removes
            // that null, so the key is simply absent.
            fields["lectures[$index][timeslot_id]"] = lecture.timeslot?.id
            fields["lectures[$index][preparation_id]"] = lecture.preparation?.id
        }
        // Returns a new map without null values, so, for example, a null passcode or link is not
        // sent.
        return fields.filterValues { it != null }
    }

    private companion object {
        const val TEACHER_ID = "teacher_id"
        const val FILTER = "filter"
        /**
         * Pages go out under p, the same key the survey query uses.
         */
        const val PAGE = "p"
        const val SEARCH = "search"
        const val TYPE = "type"
        const val VCR_ID = "vcr_id"
        const val SESSION_CODE = "session_code"
        const val VENDOR_ID = "vendor_id"
        /**
         * The only type code that getVCRURL treats as upcoming.
         */
        const val UPCOMING = "0"
    }
}
