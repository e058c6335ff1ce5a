/*
 * Repository for the SMS feature that turns each call's arguments into a string-keyed parameter
 * map, hands it to SmsDao and returns the DAO's wrapper unchanged. The init and report-init
 * lookups pass straight through. Recipient lookup, sending and the report list each build a map
 * and run it through removeNull before the call. No state is kept between calls apart from the
 * fixed page size.
 */
package com.dratelin.data.repositories.sms

import com.dratelin.data.crypto.removeNull
import com.dratelin.data.daos.sms.SmsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.sms.initsms.InitSms
import com.dratelin.data.models.sms.recipient.Recipient
import com.dratelin.data.models.sms.smsreport.Sms
import com.dratelin.data.models.sms.smsreportinit.SmsReportInit

class SmsRepositoryImpl(
    private val smsDao: SmsDao
) : SmsRepository {

    override suspend fun getInitSms(): BaseWrapper<InitSms> {
        return smsDao.getInitSms()
    }

    override suspend fun getUserByRole(
        roleId: String?,
        schoolId: String?,
        guardianType: String?
    ): BaseWrapper<List<Recipient>> {
        return smsDao.getUserByRole(
            mapOf(
                "selected_role" to roleId,
                "selected_school" to schoolId,
                "guardian_type" to guardianType
            ).removeNull()
        )
    }

    override suspend fun sendSms(
        selectedSchool: String?,
        copyToGuardian: String?,
        msgBody: String?,
        guardianType: String?,
        recipients: List<Recipient?>?
    ): NoContentBaseWrapper {

        // The map is mutable so that the per-recipient entries can be appended after the fixed
        // fields.
        val map = mutableMapOf<String, Any?>(
            "selected_school" to selectedSchool,
            "copy_to_guardian" to copyToGuardian,
            "msg_body" to msgBody,
            "guardian_type" to guardianType
        )

        // Each recipient gets its own indexed key. For example, a list [a, b] adds
        // selected_users[0] and selected_users[1], each holding that recipient's id as a string. A
        // null list adds no keys.
        recipients?.forEachIndexed { index, recipient ->
            map["selected_users[$index]"] = recipient?.id.toString()
        }

        return smsDao.sendSms(
            map.removeNull()
        )
    }

    override suspend fun getSmsReportList(
        body: String?,
        senderName: String?,
        recipientName: String?,
        mobile: String?,
        dateFrom: String?,
        dateTo: String?,
        status: String?,
        pageNumber: Int?
    ): BaseWrapper<List<Sms>> {
        // The caller's page number goes under "p" and the constant row count under "r". So asking
        // for page 3 sends p=3 with r=20.
        return smsDao.getSmsReportList(
            mutableMapOf(
                "body" to body,
                "sender_name" to senderName,
                "recipient_name" to recipientName,
                "mobile" to mobile,
                "date_from" to dateFrom,
                "date_to" to dateTo,
                "status" to status,
                "p" to pageNumber,
                "r" to ROWS_COUNT
            ).removeNull()
        )
    }

    override suspend fun getSmsReportInit(): BaseWrapper<SmsReportInit> {
        return smsDao.getSmsReportInit()
    }

    companion object {
        /**
         * This fixed page size is sent with every report-list request, and callers cannot change
         * it.
         */
        private const val ROWS_COUNT = 20
    }
}
