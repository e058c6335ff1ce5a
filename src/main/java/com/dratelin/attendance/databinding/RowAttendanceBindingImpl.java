/*
 * Fills a row_attendance row from an Absences item. Setting the item marks bit 0x1 and asks for a
 * rebind, and invalidateAll marks bit 0x2. executeBindings takes and clears the bits under the
 * lock, reads the item's fields and writes them into the four text views, joining date and time
 * slot into one line. A pass with no item writes null into every view.
 */
package com.dratelin.attendance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.attendance.BR;

public class RowAttendanceBindingImpl extends RowAttendanceBinding  {

    /**
     * Both are null: the row has no included layouts and no views kept only for their ids.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at index 0 and the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array holds course at 1, date at 2, status at 3 and comment at 4. The parent takes
        // the comment first, so the casts follow the parent's order.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commentLabelValue.setTag(null);
        this.textViewRowAttendanceCourse.setTag(null);
        this.textViewRowAttendanceDate.setTag(null);
        this.textViewRowAttendanceStatus.setTag(null);
        // Tags are cleared from every bound view, and the root then gets this binding's tag, by
        // which the binding can be found from the view.
        setRootTag(root);
        // Marks the row dirty so the first pass fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1. Since 0x2 still passes the
                // 0x3 test, a full pass follows anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, whether it came from the item or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the attendanceItem id is accepted. Any other id returns false, and a value that is
        // not an Absences fails the cast.
        if (BR.attendanceItem == variableId) {
            setAttendanceItem((com.dratelin.data.models.attendance.Absences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttendanceItem(@Nullable com.dratelin.data.models.attendance.Absences AttendanceItem) {
        // The field is written first and the flag under the lock. notifyPropertyChanged informs
        // listeners of the bindable property, and the views change only on the scheduled pass.
        this.mAttendanceItem = AttendanceItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attendanceItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing but the setter or invalidateAll starts a
        // pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a setter running meanwhile marks a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attendanceItemCourseTitle = null;
        java.lang.String attendanceItemDate = null;
        java.lang.String attendanceItemTimeSlotTitle = null;
        java.lang.String attendanceItemStatus = null;
        java.lang.String attendanceItemComment = null;
        java.lang.String dateText = null;
        com.dratelin.data.models.attendance.Absences attendanceItem = mAttendanceItem;

        // Either bit, 0x1 from the setter or 0x2 from invalidateAll, starts the work. With neither
        // set, no field is read and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {
                if (attendanceItem != null) {
                    // read attendanceItem.courseTitle
                    attendanceItemCourseTitle = attendanceItem.getCourseTitle();
                    // read attendanceItem.date
                    attendanceItemDate = attendanceItem.getDate();
                    // read attendanceItem.timeSlotTitle
                    attendanceItemTimeSlotTitle = attendanceItem.getTimeSlotTitle();
                    // read attendanceItem.status
                    attendanceItemStatus = attendanceItem.getStatus();
                    // read attendanceItem.comment
                    attendanceItemComment = attendanceItem.getComment();
                }
                // Without a time slot title the line is the date alone. With one, two spaces join
                // them: date D and title T give "D  T". With no item, both are null and so is the
                // line.
                dateText = attendanceItemTimeSlotTitle == null ? attendanceItemDate : attendanceItemDate + "  " + attendanceItemTimeSlotTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAttendanceCourse, attendanceItemCourseTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAttendanceDate, dateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAttendanceStatus, attendanceItemStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentLabelValue, attendanceItemComment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attendanceItem
        flag 1 (0x2L): null
    flag mapping end*/
}
