/*
 * Declares the row binding for one sent SMS in the report: five text views for body, date,
 * recipients, sender and status, and a single bindable Sms variable. Callers create it with
 * inflate or bind, which pass the row layout id and DataBindingUtil's default component. They then
 * hand it a message through setSms, which the subclass implements.
 */
package com.dratelin.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for row_sms_report: a sent SMS of the report with its text, sender, recipients, date and status.
 */
public abstract class RowSmsReportBinding extends ViewDataBinding {

    /**
     * The five text views are fixed at construction and never null.
     */
    @NonNull
    public final android.widget.TextView rowSmsReportTxtViewBody;
    @NonNull
    public final android.widget.TextView rowSmsReportTxtViewDate;
    @NonNull
    public final android.widget.TextView rowSmsReportTxtViewRecipients;
    @NonNull
    public final android.widget.TextView rowSmsReportTxtViewSender;
    @NonNull
    public final android.widget.TextView rowSmsReportTxtViewStatus;

    /**
     * Read back by getSms; only the subclass setter writes it and schedules the refresh.
     */
    @Bindable
    protected com.dratelin.data.models.sms.smsreport.Sms mSms;

    /**
     * Takes the views in alphabetical order of their names; the subclass decides which mapped view
     * goes to which parameter.
     */
    protected RowSmsReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView rowSmsReportTxtViewBody
        , android.widget.TextView rowSmsReportTxtViewDate
        , android.widget.TextView rowSmsReportTxtViewRecipients
        , android.widget.TextView rowSmsReportTxtViewSender
        , android.widget.TextView rowSmsReportTxtViewStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowSmsReportTxtViewBody = rowSmsReportTxtViewBody;
        this.rowSmsReportTxtViewDate = rowSmsReportTxtViewDate;
        this.rowSmsReportTxtViewRecipients = rowSmsReportTxtViewRecipients;
        this.rowSmsReportTxtViewSender = rowSmsReportTxtViewSender;
        this.rowSmsReportTxtViewStatus = rowSmsReportTxtViewStatus;
    }

    public abstract void setSms(@Nullable com.dratelin.data.models.sms.smsreport.Sms sms);
    @Nullable
    public com.dratelin.data.models.sms.smsreport.Sms getSms() {
        return mSms;
    }

    /**
     * Inflates the row layout, optionally attaching it to root, and returns the concrete binding.
     */
    @NonNull
    public static RowSmsReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowSmsReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowSmsReportBinding>inflateInternal(inflater, com.dratelin.sms.R.layout.row_sms_report, root, attachToRoot, component);
    }
    /**
     * Binds a view already inflated from the row layout and casts the result to this type.
     */
    @NonNull
    public static RowSmsReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowSmsReportBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowSmsReportBinding)bind(component, view, com.dratelin.sms.R.layout.row_sms_report);
    }
}
