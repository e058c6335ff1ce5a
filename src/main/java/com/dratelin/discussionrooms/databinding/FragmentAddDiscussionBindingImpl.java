/*
 * Puts the RoomDetails title and instructions into two text fields of the add-discussion screen
 * each time a rebind runs. mapBindings locates the views once, filling an array indexed as in
 * sViewsWithIds, and the constructor casts each slot into the matching base-class field.
 * setRoomDetails and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock, and if either bit was set it writes
 * both values. The button, switch, progress bars, layout and error view get no bound data; code
 * holding the binding drives them.
 */
package com.dratelin.discussionrooms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.discussionrooms.BR;
import com.dratelin.discussionrooms.R;

public class FragmentAddDiscussionBindingImpl extends FragmentAddDiscussionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 3 to 10. Slots 0, 1 and 2 have no id entry: they are the
        // root frame, the title field and the instructions field, whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_fragment_add_discussion_room_parent, 3);
        sViewsWithIds.put(R.id.edit_text_fragment_add_discussion_room_lectures, 4);
        sViewsWithIds.put(R.id.edit_text_fragment_add_discussion_room_students, 5);
        sViewsWithIds.put(R.id.switch_fragment_add_discussion_room_hide_comments, 6);
        sViewsWithIds.put(R.id.button_fragment_add_discussion_room_create, 7);
        sViewsWithIds.put(R.id.progress_bar_fragment_add_discussion_room_create, 8);
        sViewsWithIds.put(R.id.progress_bar_fragment_add_discussion_room, 9);
        sViewsWithIds.put(R.id.error_view_fragment_add_discussion_room, 10);
    }
    /**
     * The root FrameLayout from slot 0, kept so its tag can be reset.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAddDiscussionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 11 slots, one for each index from 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAddDiscussionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. Slot 7 is the
        // create button, slot 2 the instructions field and slot 1 the title field. A wrong index
        // here either throws ClassCastException or leaves a field holding the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.dratelin.core.custom.views.ErrorView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.Switch) bindings[6]
            );
        this.editTextFragmentAddDiscussionRoomInstructions.setTag(null);
        this.editTextFragmentDiscussionRoomTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so that DataBindingUtil.getBinding and the static
        // bind can find it later.
        setRootTag(root);
        // Schedules a first pass so the two text fields are written even if setRoomDetails is
        // never called. At that point they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with bit 1, not ORed. Because executeBindings tests 0x3,
                // this one bit is enough to rewrite every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.roomDetails, so generic callers can tell the variable
     * is not part of this layout. An object of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.roomDetails == variableId) {
            setRoomDetails((com.dratelin.data.models.discussions.RoomDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRoomDetails(@Nullable com.dratelin.data.models.discussions.RoomDetails RoomDetails) {
        this.mRoomDetails = RoomDetails;
        synchronized(this) {
            // ORing bit 0 keeps a full rebind that invalidateAll may already have requested.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // before the next frame cost only one pass.
        notifyPropertyChanged(BR.roomDetails);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is ever registered and there is no change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // then sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.discussions.RoomDetails roomDetails = mRoomDetails;
        java.lang.String roomDetailsTitle = null;
        java.lang.String roomDetailsInstructions = null;

        // Example: after only setRoomDetails, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so
        // both fields are rewritten. A null RoomDetails leaves both strings null, and null is what
        // the fields receive.
        if ((dirtyFlags & 0x3L) != 0) {
                if (roomDetails != null) {
                    roomDetailsTitle = roomDetails.getTitle();
                    roomDetailsInstructions = roomDetails.getInstructions();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddDiscussionRoomInstructions, roomDetailsInstructions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentDiscussionRoomTitle, roomDetailsTitle);
        }
    }
    /**
     * Every bit is set at construction. The constructor's invalidateAll then narrows this to 0x2,
     * and each completed pass resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
