/*
 * Declares the SMS calls: an InitSms load, looking up recipients by role, school and guardian
 * type, sending to a chosen recipient list, and a paged, filtered report of sent messages with its
 * own init data. Almost every argument may be null.
 */
package com.dratelin.data.repositories.sms

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.sms.initsms.InitSms
import com.dratelin.data.models.sms.recipient.Recipient
import com.dratelin.data.models.sms.smsreport.Sms
import com.dratelin.data.models.sms.smsreportinit.SmsReportInit

/**
 * Sending SMS messages and reading the school's SMS report.
 */
interface SmsRepository {

    suspend fun getInitSms(): BaseWrapper<InitSms>

    suspend fun getUserByRole(roleId: String?, schoolId: String?, guardianType: String?): BaseWrapper<List<Recipient>>

    /**
     * recipients takes the Recipient objects that getUserByRole returns, and both the list and its
     * items may be null.
     */
    suspend fun sendSms(
        selectedSchool: String?,
        copyToGuardian: String?,
        msgBody: String?,
        guardianType: String?,
        recipients: List<Recipient?>?
    ): NoContentBaseWrapper

    suspend fun getSmsReportList(
        body: String?,
        senderName: String?,
        recipientName: String?,
        mobile: String?,
        dateFrom: String?,
        dateTo: String?,
        status: String?,
        pageNumber: Int?
    ): BaseWrapper<List<Sms>>

    suspend fun getSmsReportInit(): BaseWrapper<SmsReportInit>
}
