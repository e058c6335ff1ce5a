/*
 * Binds one row of the support ticket list. It holds four text views, for a ticket's title, type,
 * status and date, and one bindable SupportWrapper kept in mSupportTickets. Every static inflate
 * and bind method ends in ViewDataBinding's inflateInternal or bind with the row_support layout.
 * Setting a ticket through setSupportTickets schedules the row to refresh, and getSupportTickets
 * returns whatever was last set, including null.
 */
package com.dratelin.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding Layout Binding that represents [ row_support.xml ]
 */
public abstract class RowSupportBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowSupportTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowSupportType;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowSupportStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowSupportDate;

    /**
     * Holds a single SupportWrapper, written only by the subclass setter and read by
     * getSupportTickets.
     */
    @Bindable
    protected com.dratelin.data.models.support.SupportWrapper mSupportTickets;

    /**
     * Implementations store the ticket and request a rebind, so the texts change on the next
     * binding pass rather than during this call. Passing null blanks all four texts.
     */
    public abstract void setSupportTickets(@Nullable com.dratelin.data.models.support.SupportWrapper SupportTickets);

    @Nullable
    public com.dratelin.data.models.support.SupportWrapper getSupportTickets() {
        return mSupportTickets;
    }

    /**
     * The four views are already located by the caller; localFieldCount passes straight to
     * ViewDataBinding.
     */
    protected RowSupportBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textViewRowSupportTitle
        , androidx.appcompat.widget.AppCompatTextView textViewRowSupportType
        , androidx.appcompat.widget.AppCompatTextView textViewRowSupportStatus
        , androidx.appcompat.widget.AppCompatTextView textViewRowSupportDate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textViewRowSupportTitle = textViewRowSupportTitle;
        this.textViewRowSupportType = textViewRowSupportType;
        this.textViewRowSupportStatus = textViewRowSupportStatus;
        this.textViewRowSupportDate = textViewRowSupportDate;
    }

    /**
     * Inflates row_support with the default binding component. With attachToRoot false, the parent
     * only supplies layout parameters.
     */
    @NonNull
    public static RowSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowSupportBinding)inflateInternal(inflater, com.dratelin.support.R.layout.row_support, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static RowSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RowSupportBinding)inflateInternal(inflater, com.dratelin.support.R.layout.row_support, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from row_support, using the default binding component.
     */
    @NonNull
    public static RowSupportBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSupportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowSupportBinding)bind(bindingComponent, view, com.dratelin.support.R.layout.row_support);
    }
}
