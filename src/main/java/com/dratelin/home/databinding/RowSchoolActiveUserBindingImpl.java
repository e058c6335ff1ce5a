/*
 * Fills the active-user row. setTopScoresSchool stores the entry, sets a dirty bit and schedules a
 * rebind, and executeBindings later writes the entry's full name and activity into the two text
 * views. mDirtyFlags, locked by synchronized(this), is the state that the setter, invalidateAll,
 * hasPendingBindings and the binding pass share.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.home.BR;
import com.dratelin.home.R;

public class RowSchoolActiveUserBindingImpl extends RowSchoolActiveUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no expressions, so mapBindings puts the card in slot 3 and the
        // icon in slot 4, after the root at 0 and the text views at 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_row_content_statistic, 3);
        sViewsWithIds.put(R.id.image_view_row_content_statistic_icon, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RowSchoolActiveUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowSchoolActiveUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags the layout used to locate these views leaves the views' tag slots free
        // for other code.
        this.mboundView0.setTag(null);
        this.textViewRowSchoolActiveUserName.setTag(null);
        this.textViewRowSchoolActiveUserActivity.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass writes both texts even if no entry is ever
        // given.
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
        // Any other variable id returns false so a caller can tell the layout lacks that variable;
        // a value of another type throws ClassCastException.
        if (BR.topScoresSchool == variableId) {
            setTopScoresSchool((com.dratelin.data.models.home.admin.TopScoresSchool) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopScoresSchool(@Nullable com.dratelin.data.models.home.admin.TopScoresSchool TopScoresSchool) {
        this.mTopScoresSchool = TopScoresSchool;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topScoresSchool);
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
            // Reading and clearing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topScoresSchoolFullName = null;
        java.lang.String stringValueOfTopScoresSchoolActivity = null;
        com.dratelin.data.models.home.admin.TopScoresSchool topScoresSchool = mTopScoresSchool;

        // Mask 0x3 joins the entry bit 0x1 and the invalidate bit 0x2, so a new entry and a full
        // invalidation both rebind the texts. For example, with flags 0x2 after construction, 0x3
        // & 0x2 is 2.
        if ((dirtyFlags & 0x3L) != 0) {
                if (topScoresSchool != null) {
                    // read topScoresSchool.fullName
                    topScoresSchoolFullName = topScoresSchool.getFullName();
                    // read String.valueOf(topScoresSchool.activity)
                    stringValueOfTopScoresSchoolActivity = java.lang.String.valueOf(topScoresSchool.getActivity());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entry leaves both locals null and clears both views; an activity of 7 reaches
            // the activity view as "7".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSchoolActiveUserName, topScoresSchoolFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSchoolActiveUserActivity, stringValueOfTopScoresSchoolActivity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topScoresSchool
        flag 1 (0x2L): null
    flag mapping end*/
}
