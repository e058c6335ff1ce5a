/*
 * Declares the virtual classroom calls: upcoming lists and join or recording addresses, paged
 * student and teacher lists, and details and deletion. It also declares the lookups the create
 * form needs (teachers, vendors, a vendor's status and a teacher's lectures) before addVcr or
 * editVcr sends it. Every result comes wrapped in a BaseWrapper or a NoContentBaseWrapper.
 */
package com.dratelin.data.repositories.vcr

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

/**
 * The virtual classrooms of the signed-in user.
 */
interface VcrRepository {
    /**
     * Takes no filter, page or search, unlike the smart classroom lists.
     */
    suspend fun getUpcomingVCRs(): BaseWrapper<List<VcrResponse>>

    /**
     * Makes the same request as getVCRURL with type 0.
     */
    suspend fun getUpcomingVcrUrl(vcrId: String): BaseWrapper<VcrConfirmResponse>

    /**
     * The address to join an upcoming classroom (type "0") or to watch a passed one's recording.
     */
    suspend fun getVCRURL(vcrId: String, type: String): BaseWrapper<VcrConfirmResponse>

    /**
     * Sends both the session code and the classroom id, and either may be null.
     */
    suspend fun deleteVcr(sessionCode: String?, vcrId: String?): NoContentBaseWrapper

    /**
     * Asks for details by classroom and vendor together.
     */
    suspend fun getVcrDetails(vcrId: String?, vendorId: String?): BaseWrapper<VcrResponse>

    /**
     * A page of the classrooms the signed-in student (or the guardian's child) may join.
     */
    suspend fun getSmartClassrooms(filterKey: String?, pageNumber: Int, text: CharSequence?): BaseWrapper<List<VcrResponse>>

    /**
     * A page of the teacher's classrooms ([teacherType] "1") or of the other teachers' ones ("2");
     * for the admin, the school's.
     */
    suspend fun getTeacherSmartClassrooms(
        teacherType: String?,
        filterKey: String?,
        pageNumber: Int,
        text: CharSequence?
    ): BaseWrapper<List<VcrResponse>>

    suspend fun getTeachers(): BaseWrapper<List<Teacher>>

    suspend fun getVendors(): BaseWrapper<VendorResponse>

    /**
     * Whether the school's set-up of [vendorId] lets the user create a classroom, and its settings.
     */
    suspend fun getVcrStatus(vendorId: String?): BaseWrapper<VcrStatusWrapper>

    /**
     * The teacher's lectures with the time slots and preparations a classroom can be given.
     */
    suspend fun getLectureTimeslotsPreparations(teacherId: String?): BaseWrapper<List<LectureTimeslotPreparation>>

    /**
     * Null values, teacherId included, are left out of the request. In selectedLectures, null
     * entries are skipped and the rest are numbered from 0 in list order, each with its time slot
     * and preparation.
     */
    suspend fun addVcr(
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
    ): BaseWrapper<AddEditVcr>

    /**
     * Takes vcrId in place of teacherId and answers with the same AddEditVcr as addVcr.
     */
    suspend fun editVcr(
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
    ): BaseWrapper<AddEditVcr>
}
