/*
 * Binds the lecture screen's layout to a LectureHandlers object. The constructor looks up nine
 * views, hands them to FragmentLectureBinding, and wires click listeners for the start button and
 * the select-all container. The listeners are attached once, on the first executeBindings, and
 * each click reads mLectureHandlers at that moment, so swapping handlers later needs no rebind.
 * mDirtyFlags is guarded by synchronized(this) and records pending work: 0x1 for a new handlers
 * object and 0x2 for the full first bind, which the constructor requests through invalidateAll.
 */
package com.dratelin.vcr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.vcr.BR;
import com.dratelin.vcr.R;

/**
 * Implementing Listener lets both OnClickListener instances route clicks back into
 * _internalCallbackOnClick, tagged with their source id.
 */
public class FragmentLectureBindingImpl extends FragmentLectureBinding implements com.dratelin.vcr.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 3 to 8 are found by view id. Indices 0 to 2 (root, select-all container, start
        // button) have no entry here, and the constructor clears the tags on those three views.
        sViewsWithIds.put(R.id.fragment_lecture_checkbox_select_all, 3);
        sViewsWithIds.put(R.id.fragment_lecture_txtView_select_all, 4);
        sViewsWithIds.put(R.id.fragment_lecture_constraintLayout_parent_list, 5);
        sViewsWithIds.put(R.id.fragment_lecture_recycler_view, 6);
        sViewsWithIds.put(R.id.fragment_lecture_error_view, 7);
        sViewsWithIds.put(R.id.fragment_lecture_progressBar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the bindings array to indices 0..8, covering the highest index, 8,
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: no variable here is watched for property changes, so onFieldChange
        // has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.dratelin.core.custom.views.ErrorView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Tags on the views mapped without an id entry are cleared once they are in the bindings
        // array.
        this.fragmentLectureButtonStart.setTag(null);
        this.fragmentLectureConstraintLayoutSelectAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 2);
        // Ids 1 and 2 are the sourceId values the switch in _internalCallbackOnClick dispatches
        // on: 1 for select-all, 2 for the start button.
        mCallback11 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings does
                // nothing for 0x1 alone, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a setter or invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the lectureHandlers id is accepted. Any other id returns false and changes nothing.
        if (BR.lectureHandlers == variableId) {
            setLectureHandlers((com.dratelin.vcr.lecturefragment.LectureHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLectureHandlers(@Nullable com.dratelin.vcr.lecturefragment.LectureHandlers LectureHandlers) {
        this.mLectureHandlers = LectureHandlers;
        synchronized(this) {
            // Marks the new handlers, then notifies property observers of this binding and
            // schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lectureHandlers);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setter running during the
            // bind sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.vcr.lecturefragment.LectureHandlers lectureHandlers = mLectureHandlers;
        // Example: after construction the flags are 0x2, so both listeners are attached. A later
        // setLectureHandlers sets only 0x1, so this block is skipped and the existing listeners
        // stay.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fragmentLectureButtonStart.setOnClickListener(mCallback12);
            this.fragmentLectureConstraintLayoutSelectAll.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dratelin.vcr.lecturefragment.LectureHandlers lectureHandlers = mLectureHandlers;
        // Reading the field once means the null check and the call both use the same object, even
        // if setLectureHandlers runs concurrently.
        boolean lectureHandlersJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // lectureHandlers.onSelectAllClicked
                lectureHandlersJavaLangObjectNull = (lectureHandlers) != (null);
                // With no handlers set, the click is ignored.
                if (lectureHandlersJavaLangObjectNull) {




                    lectureHandlers.onSelectAllClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // lectureHandlers.onApplyButtonClicked
                lectureHandlersJavaLangObjectNull = (lectureHandlers) != (null);
                if (lectureHandlersJavaLangObjectNull) {
                    // The start-button handler receives no view argument, unlike
                    // onSelectAllClicked.
                    lectureHandlers.onApplyButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lectureHandlers
        flag 1 (0x2L): null
    flag mapping end*/
}
