package com.dratelin.data.daos.vcr

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.addEdit.AddEditVcr
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.LectureTimeslotPreparation
import com.dratelin.data.models.vcr.teacher.Teacher
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse
import com.dratelin.data.models.vcr.vendor.VcrStatusWrapper
import com.dratelin.data.models.vcr.vendor.VendorResponse
import com.dratelin.data.network.IncludeChildId
import com.dratelin.data.network.Pagination
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * [RemoteVcrDao] will use to fetch the data from the remote source
 *
 */
interface RemoteVcrDao {

    /**
     * fetch the upcoming vcrs info from the remote source.
     *
     * @return A parsed [BaseWrapper] that contains vcrs info.
     */
    @GET("vcrs/upcoming_vcrs")
    suspend fun getUpcomingVCRs(): BaseWrapper<List<VcrResponse>>

    /**
     * fetch the vcr details info from the remote source.
     *
     * @param fields [Map] of options request params
     *
     * @return A parsed [BaseWrapper] that contains vcr details info.
     */
    @GET("vcrs/vcr_details")
    suspend fun getVcrDetails(@QueryMap fields: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<VcrResponse>

    /**
     * fetch the vendor info from the remote source.
     *
     * @return A parsed [BaseWrapper] that contains vendor info.
     */
    @GET("Vcrs/get_vendors")
    suspend fun getVendors(): BaseWrapper<VendorResponse>

    /**
     * Get vcr status
     *
     * @param fields [Map] of options request params
     *
     * @return A parsed [BaseWrapper] that contains the vcr status.
     */
    @GET("Vcrs/vendor_setup")
    suspend fun getVcrStatus(@QueryMap fields: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<VcrStatusWrapper>

    /**
     * Get teachers
     *
     * @return A parsed [BaseWrapper] that contains the teacher info.
     */
    @GET("Vcrs/get_admin_teachers")
    suspend fun getTeachers(): BaseWrapper<List<Teacher>>

    /**
     * Get lecture time slot preparations
     *
     * @param fields [Map] of options request params
     *
     * @return A parsed [BaseWrapper] that contains time slot preparations
     */
    @GET("Vcrs/get_lectures__timeslots")
    suspend fun getLectureTimeslotsPreparations(
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): BaseWrapper<List<LectureTimeslotPreparation>>

    /**
     * Add VCR
     *
     * @param fields [Map] of options request params
     *
     * @return A parsed [BaseWrapper] that contains [AddEditVcr]
     */
    @FormUrlEncoded
    @POST("Vcrs/teacher_vcrs")
    suspend fun addVcr(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<AddEditVcr>

    /**
     * Edit VCR
     *
     * @param fields [Map] of options request params
     *
     * @return A parsed [BaseWrapper] that contains [AddEditVcr]
     */
    @FormUrlEncoded
    @POST("Vcrs/teacher_edit_vcr")
    suspend fun editVcr(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<AddEditVcr>

    /**
     * Delete VCR
     *
     * @param fields [Map] of options request params
     *
     * @return [NoContentBaseWrapper]
     */
    @FormUrlEncoded
    @POST("Vcrs/teacher_delete_vcr")
    suspend fun deleteVcr(@FieldMap fields: Map<String, String?>): NoContentBaseWrapper

    /**
     * Get teacher smart classrooms
     *
     * @param fields [Map] of options request params
     *
     * @return A parsed [BaseWrapper] that contains [VcrResponse] as list
     */
    @Pagination
    @GET("vcrs/teacher_vcrs_list")
    suspend fun getTeacherSmartClassrooms(
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): BaseWrapper<List<VcrResponse>>

    /**
     * Get smart classrooms
     *
     * @param fields [Map] of options request params
     *
     * @return A parsed [BaseWrapper] that contains [VcrResponse] as list
     */
    @IncludeChildId
    @Pagination
    @GET("vcrs/student_get_smart_classrooms")
    suspend fun getSmartClassrooms(
        @QueryMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): BaseWrapper<List<VcrResponse>>

    /**
     * Get upcoming Vcrs url from remote
     *
     * @param fields [Map] with optional request params
     *
     * @return A parsed [BaseWrapper] that contains [VcrConfirmResponse].
     */
    @GET("vcrs/student_launch")
    suspend fun getUpcomingVcrUrl(@QueryMap fields: Map<String, String>): BaseWrapper<VcrConfirmResponse>

    /**
     * Get passed Vcrs url from remote
     *
     * @param fields [Map] with optional request params
     *
     * @return A parsed [BaseWrapper] that contains [VcrConfirmResponse].
     */
    @IncludeChildId
    @GET("vcrs/view_recording")
    suspend fun getPassedVcrUrl(@QueryMap fields: Map<String, String>): BaseWrapper<VcrConfirmResponse>
}
