/*
 * Fills its fields from the "sms" argument, which holds the report's current filters, on first
 * creation only. The date fields open a date picker screen and take its answer through a fragment
 * result, with one key per field. Search builds a new Sms from the trimmed fields, posts it under
 * the report's request key and goes back. Reset clears the fields and posts only the reset flag,
 * staying on this screen.
 */
package com.dratelin.sms.smsreport.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.sms.recipient.Recipient
import com.dratelin.data.models.sms.smsreport.Sms
import com.dratelin.sms.R
import com.dratelin.sms.smsreport.SmsReportFragment
import com.dratelin.utils.views.customs.InputClickableView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The SMS report's search: the text, sender, recipient, mobile and date range that the report is
 * filtered by; search hands them back to the report, reset clears them here and (through the
 * report's view model, once the report shows again) there.
 */
@Screen("SearchSmsReport")
internal class SearchSearchSmsReportFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_search_sms_report

    private var bodyEditText: TextInputEditText? = null
    private var senderEditText: TextInputEditText? = null
    private var recipientEditText: TextInputEditText? = null
    private var mobileEditText: TextInputEditText? = null
    private var dateFromView: InputClickableView? = null
    private var dateToView: InputClickableView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.sms_search_report)
        bodyEditText = view.findViewById(R.id.fragment_search_sms_report_body)
        senderEditText = view.findViewById(R.id.fragment_search_sms_report_sender)
        recipientEditText = view.findViewById(R.id.fragment_search_sms_report_recipient)
        mobileEditText = view.findViewById(R.id.fragment_search_sms_report_mobile)
        dateFromView = view.findViewById(R.id.fragment_search_sms_report_date_from)
        dateToView = view.findViewById(R.id.fragment_search_sms_report_date_to)
        // After a recreation the arguments are not applied again, so they cannot replace what the
        // fields held.
        if (savedInstanceState == null) {
            fill(arguments?.get("sms") as Sms?)
        }
        dateFromView?.setOnClickListener { pickDate(dateFromView, R.string.sms_date_from) }
        dateToView?.setOnClickListener { pickDate(dateToView, R.string.sms_date_to) }
        view.findViewById<MaterialButton>(R.id.fragment_search_sms_report_bttn_search).setOnClickListener { search() }
        view.findViewById<MaterialButton>(R.id.fragment_search_sms_report_bttn_reset).setOnClickListener {
            // The reset flag carries no filters. The report clears its own filters and reloads
            // when it is shown again.
            fill(null)
            setFragmentResult(SmsReportFragment.SEARCH_REQUEST_KEY, bundleOf(SmsReportFragment.RESET to true))
        }
    }

    private fun fill(sms: Sms?) {
        bodyEditText?.setText(sms?.body)
        senderEditText?.setText(sms?.sender)
        // Only the first recipient of the filters is shown. A null Sms blanks every field.
        recipientEditText?.setText(sms?.recipients?.firstOrNull()?.fullName)
        mobileEditText?.setText(sms?.recipients?.firstOrNull()?.mobile)
        dateFromView?.setText(sms?.dateFrom)
        dateToView?.setText(sms?.dateTo)
    }

    private fun pickDate(target: InputClickableView?, titleResId: Int) {
        // The key holds the title's resource id, so the from and to fields get different keys.
        // Picking the same field again registers a new listener on the same key, which replaces
        // the old one.
        val key = "date_request_key_$titleResId"
        setFragmentResultListener(key) { _, data ->
            target?.setText(DATE_FORMAT.format(data.get("data") as Date))
        }
        // The field's text is parsed back with the same pattern so the picker opens on it. An
        // empty field passes null.
        val selected = target?.text?.toString()?.takeIf { it.isNotEmpty() }?.let { DATE_FORMAT.parse(it) }
        findNavController().navigate(
            SearchSearchSmsReportFragmentDirections.dateActionDirection(key, getString(titleResId), selected)
        )
    }

    private fun search() {
        val recipientName = recipientEditText?.text?.toString().orEmpty().trim()
        val mobile = mobileEditText?.text?.toString().orEmpty().trim()
        // Blank text becomes null for each filter. A recipient is added only if a name or a mobile
        // was given: with an empty name and mobile "123", the list holds one Recipient whose
        // fullName is null. The status has no field here, so it is copied from the argument and
        // the report's status filter passes through.
        val sms = Sms(
            body = bodyEditText?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
            sender = senderEditText?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
            recipients = if (recipientName.isEmpty() && mobile.isEmpty()) null else mutableListOf(
                Recipient(fullName = recipientName.takeIf { it.isNotEmpty() }, mobile = mobile.takeIf { it.isNotEmpty() })
            ),
            dateFrom = dateFromView?.text?.toString()?.takeIf { it.isNotEmpty() },
            dateTo = dateToView?.text?.toString()?.takeIf { it.isNotEmpty() },
            status = (arguments?.get("sms") as Sms?)?.status
        )
        setFragmentResult(SmsReportFragment.SEARCH_REQUEST_KEY, bundleOf("data" to sms))
        // The report receives the result once it is started again after this pop.
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        bodyEditText = null
        senderEditText = null
        recipientEditText = null
        mobileEditText = null
        dateFromView = null
        dateToView = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Locale.ENGLISH keeps formatting and parsing independent of the device locale.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    }
}
