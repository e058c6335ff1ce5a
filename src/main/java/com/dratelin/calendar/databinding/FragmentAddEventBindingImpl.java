/*
 * Binds one AcademicCalendarEvent into the six text fields of the add-event layout. The
 * constructor finds the layout's seven views, hands the six EditTexts to the superclass, clears
 * their tags and marks everything dirty. setEvent, also reached through setVariable, stores the
 * event and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings later takes and clears
 * those bits under the lock and copies the event's title, description, dates and times into the
 * fields. The dirty flags are the only state shared between the setters and the binding pass,
 * which is why every access to them is synchronized.
 */
package com.dratelin.calendar.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.calendar.BR;

public class FragmentAddEventBindingImpl extends FragmentAddEventBinding  {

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
    private final android.widget.FrameLayout mboundView0;

    public FragmentAddEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the number of bound views: the root FrameLayout plus six EditTexts. Both lookup
        // tables are null, so there are no included layouts and no views that are found by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAddEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; with none, onFieldChange has nothing to
        // report. The array indices are passed in the order the superclass constructor lists its
        // fields, so reordering them would swap which field shows which value.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags only served to locate the views while mapping; clearing them leaves each view's
        // tag free.
        this.mboundView0.setTag(null);
        this.editTextFragmentAddEventDescription.setTag(null);
        this.editTextFragmentAddEventEndDate.setTag(null);
        this.editTextFragmentAddEventEndTime.setTag(null);
        this.editTextFragmentAddEventStartDate.setTag(null);
        this.editTextFragmentAddEventStartTime.setTag(null);
        this.editTextFragmentAddEventTitle.setTag(null);
        // Stores this binding on the root, so a later binding lookup for that view returns this
        // same instance.
        setRootTag(root);
        // Bit 0x2 makes the first pass run even if no event is ever set; with no event it writes
        // null, which empties every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough: any bit within 0x3 triggers the same full rebind,
                // so overwriting a pending 0x1 loses nothing.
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
        if (BR.event == variableId) {
            setEvent((com.dratelin.data.models.calendar.AcademicCalendarEvent) variable);
        }
        else {
            // Any other id reports false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable com.dratelin.data.models.calendar.AcademicCalendarEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // The bit is ORed in under the lock because executeBindings may be reading and
            // resetting the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        // Observers of the bindable event are told first; then a pass is scheduled that will run
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, edits made inside the event after setEvent reach the views only
        // on the next setEvent or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so a bit set during this pass
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String eventTitle = null;
        java.lang.String eventDescription = null;
        java.lang.String eventStartDate = null;
        java.lang.String eventStartTime = null;
        java.lang.String eventEndDate = null;
        java.lang.String eventEndTime = null;
        com.dratelin.data.models.calendar.AcademicCalendarEvent event = mEvent;

        // Mask 0x3 covers both the event bit and the invalidate bit; after invalidateAll the flags
        // are 0x2, and 0x2 & 0x3 = 2, so the fields are bound.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null event all six strings stay null and every field is cleared.
                if (event != null) {
                    // read event.title
                    eventTitle = event.getTitle();
                    // read event.description
                    eventDescription = event.getDescription();
                    // read event.startDate
                    eventStartDate = event.getStartDate();
                    // read event.startTime
                    eventStartTime = event.getStartTime();
                    // read event.endDate
                    eventEndDate = event.getEndDate();
                    // read event.endTime
                    eventEndTime = event.getEndTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddEventTitle, eventTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddEventDescription, eventDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddEventStartDate, eventStartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddEventStartTime, eventStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddEventEndDate, eventEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddEventEndTime, eventEndTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
