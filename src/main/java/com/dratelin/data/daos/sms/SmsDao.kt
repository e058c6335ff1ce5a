package com.dratelin.data.daos.sms

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.sms.initsms.InitSms
import com.dratelin.data.models.sms.recipient.Recipient
import com.dratelin.data.models.sms.smsreport.Sms
import com.dratelin.data.models.sms.smsreportinit.SmsReportInit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * [SmsDao] sends SMS messages and reads the school's SMS report from the remote source.
 */
interface SmsDao {

    /**
     * The schools, templates and recipient roles that the send form offers.
     */
    @GET("sms/init_sms")
    suspend fun getInitSms(): BaseWrapper<InitSms>

    /**
     * The users of a role in a school.
     */
    @GET("sms/get_users_by_role")
    suspend fun getUserByRole(@QueryMap fields: Map<String, @JvmSuppressWildcards Any>): BaseWrapper<List<Recipient>>

    /**
     * Sends a message to the selected users.
     */
    @FormUrlEncoded
    @POST("sms/send_sms")
    suspend fun sendSms(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): NoContentBaseWrapper

    /**
     * A page of the sent messages that match the filters.
     */
    @GET("sms/sms_report")
    suspend fun getSmsReportList(@QueryMap fields: Map<String, @JvmSuppressWildcards Any>): BaseWrapper<List<Sms>>

    /**
     * The report's filter options.
     */
    @GET("sms/sms_report_init")
    suspend fun getSmsReportInit(): BaseWrapper<SmsReportInit>
}
