/*
 * One Sms object serves three uses: the send form binds to it, a report row reads it, and report
 * searches fill its date and status filters. It extends the data binding BaseObservable. The
 * school and template setters and updateRecipientErrorText call notifyChange so that bound views
 * redraw, while plain var fields such as body send no notice. The backing values _school and
 * templateValue are constructor fields, so they are parcelled and compared; recipientErrorText is
 * not.
 */
package com.dratelin.data.models.sms.smsreport

import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.dratelin.data.models.sms.initsms.School
import com.dratelin.data.models.sms.initsms.Template
import com.dratelin.data.models.sms.recipient.Recipient
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * An SMS: the one the send form fills (school, recipients, template, body, guardian copy), a row
 * of the SMS report (sender, recipients, date, status) and the report's search filters (date
 * range, status). The form binds to it, so the setters the form's views show notify the binding.
 */
@Parcelize
data class Sms(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "body")
    var body: String? = null,

    @Json(name = "sender")
    var sender: String? = null,

    @Json(name = "recipients")
    var recipients: MutableList<Recipient>? = null,

    @Json(name = "date")
    val date: String? = null,

    @Json(name = "date_from")
    var dateFrom: String? = null,

    @Json(name = "date_to")
    var dateTo: String? = null,

    @Json(name = "status")
    var status: String? = null,

    @Json(name = "copy_to_guardian")
    var copyToGuardian: String? = null,

    @Json(name = "guardian_type")
    var guardianType: String? = null,

    /**
     * The picked school, behind [school].
     */
    var _school: School? = null,

    /**
     * The picked template, behind [template].
     */
    private var templateValue: Template? = null
) : BaseObservable(), Parcelable {

    /**
     * The text of the form's recipient line: the number of recipients, empty while there is none
     * (the form's check that a recipient is chosen reads it).
     */
    @IgnoredOnParcel
    @Transient
    var recipientErrorText: String? = null
        /**
         * Only updateRecipientErrorText writes it, so it reflects the recipient list as it was at
         * the last call.
         */
        private set

    var school: School?
        get() = _school
        set(value) {
            _school = value
            // notifyChange, rather than a notice for one field, so every binding on this object
            // refreshes.
            notifyChange()
        }

    var template: Template?
        get() = templateValue
        set(value) {
            templateValue = value
            // Same whole-object notice as for school, so views bound to the template or its body
            // redraw.
            notifyChange()
        }

    /**
     * The recipients' names, as the report row shows them.
     */
    val recipientNames: String
        get() = recipients.orEmpty().mapNotNull { it.fullName }.joinToString(", ")

    fun updateRecipientErrorText() {
        // Three recipients give "3"; zero recipients or a null list give "", since takeIf drops
        // any size that is not above zero.
        recipientErrorText = recipients?.size?.takeIf { it > 0 }?.toString() ?: ""
        notifyChange()
    }
}
