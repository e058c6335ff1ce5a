/*
 * Fills a notification row from a NotificationMessage with dirty bits. setNotification sets 0x1
 * and invalidateAll sets 0x2, and each asks for a rebind. executeBindings takes and clears the
 * bits under the lock before writing the row. Either bit rebinds all four views from
 * mNotification, so a pass never mixes fields of two messages.
 */
package com.dratelin.notification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.notification.BR;

public class RowNotificationListBindingImpl extends RowNotificationListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every slot is filled from the views' binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowNotificationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and the four bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowNotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run title 1, message 2, date 3 and mark 4, while the constructor wants date,
        // message, title, mark; hence the order 3, 2, 1, 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowNotificationListDate.setTag(null);
        this.textViewRowNotificationListMessage.setTag(null);
        this.textViewRowNotificationListTitle.setTag(null);
        this.viewRowNotificationListUnseen.setTag(null);
        setRootTag(root);
        // A full refresh at once, so a row with no message yet still gets empty texts and a
        // visible mark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the notification id is handled and other ids return false; a value of another type
        // throws ClassCastException.
        if (BR.notification == variableId) {
            setNotification((com.dratelin.data.models.notification.NotificationMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNotification(@Nullable com.dratelin.data.models.notification.NotificationMessage Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // The message is stored before its bit is set, so the pass that clears the bit reads
            // this message or a later one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field. A seen flag changed on the same object therefore
        // shows only after the next setNotification or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step lets a set during this pass keep its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationTitle = null;
        java.lang.String notificationMessage = null;
        java.lang.String notificationDate = null;
        int notificationSeenViewGONEViewVISIBLE = 0;
        com.dratelin.data.models.notification.NotificationMessage notification = mNotification;

        // Either bit takes this branch, and with no message the strings stay null.
        // Boolean.TRUE.equals treats a null seen as unseen, so seen true hides the mark while
        // false or null shows it.
        if ((dirtyFlags & 0x3L) != 0) {
                if (notification != null) {
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.message
                    notificationMessage = notification.getMessage();
                    // read notification.date
                    notificationDate = notification.getDate();
                }
                // read notification.seen == true ? View.GONE : View.VISIBLE
                notificationSeenViewGONEViewVISIBLE = (notification != null && java.lang.Boolean.TRUE.equals(notification.getSeen())) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowNotificationListDate, notificationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowNotificationListMessage, notificationMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowNotificationListTitle, notificationTitle);
            // Null texts are written too, so text from an earlier message does not stay.
            this.viewRowNotificationListUnseen.setVisibility(notificationSeenViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): null
    flag mapping end*/
}
