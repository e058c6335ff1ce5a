/*
 * Implements the activity_recipient binding: it locates the views, keeps the role variable, and
 * shows the search field and its label only while role is non-null. Setting role raises a dirty
 * bit and requests a rebind. executeBindings later takes and clears the dirty bits and applies the
 * visibility. Every read and write of mDirtyFlags happens inside a synchronized block on this, so
 * a bit a setter raises is either seen by the current snapshot or left for the next pass.
 */
package com.dratelin.mailbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.mailbox.BR;
import com.dratelin.mailbox.R;

public class ActivityRecipientBindingImpl extends ActivityRecipientBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array built by mapBindings. Slots 0 to 2
        // are absent here because the root, searchText and searchEditText are found through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_toolbar, 3);
        sViewsWithIds.put(R.id.error_view_activity_recipient, 4);
        sViewsWithIds.put(R.id.progress_bar_activity_recipient, 5);
        sViewsWithIds.put(R.id.scrollview, 6);
        sViewsWithIds.put(R.id.text_input_layout_activity_recipient_school, 7);
        sViewsWithIds.put(R.id.auto_complete_text_activity_recipient_school, 8);
        sViewsWithIds.put(R.id.compose_to, 9);
        sViewsWithIds.put(R.id.recipient_chip_group_scroll_view, 10);
        sViewsWithIds.put(R.id.recipient_chip_group, 11);
        sViewsWithIds.put(R.id.select_role_text, 12);
        sViewsWithIds.put(R.id.role_chip_group, 13);
        sViewsWithIds.put(R.id.recipient_rv, 14);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityRecipientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 15, one more than the highest index 14 used in sViewsWithIds, so every
        // view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityRecipientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout. A mismatched index would
        // fail here with ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[3]
                , (com.dratelin.core.custom.views.ErrorView) bindings[4]
                , (android.widget.ProgressBar) bindings[5]
                , (com.google.android.material.chip.ChipGroup) bindings[11]
                , (android.widget.HorizontalScrollView) bindings[10]
                , (com.dratelin.core.custom.views.BaseRecyclerView) bindings[14]
                , (com.google.android.material.chip.ChipGroup) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that let mapBindings find these three views, since they are no longer
        // needed once the references are held.
        this.rootLayout.setTag(null);
        this.searchEditText.setTag(null);
        this.searchText.setTag(null);
        // Records this binding on the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Forces a first full bind. With role still null, both search views start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR: bit 0x2 alone marks everything dirty, and
            // executeBindings treats it like a role change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has not run since the last setter or
            // invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.role is recognised. Any other id returns false so the caller knows the variable
        // does not belong to this layout. A non-String value for role throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.role == variableId) {
            setRole((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRole(@Nullable String Role) {
        // The value is stored before bit 0x1 is raised under the lock, so a rebind that sees the
        // bit also reads the new role.
        this.mRole = Role;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing role hear of the change first, and then the rebind that applies the
        // new visibility is scheduled.
        notifyPropertyChanged(BR.role);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: bits raised after this point wait for the next pass
        // rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String role = mRole;
        boolean roleJavaLangObjectNull = false;
        int androidxDatabindingViewDataBindingSafeUnboxRoleViewVISIBLEViewGONE = 0;

        // Despite its name, this is true when role is non-null. For example, role "teacher" gives
        // true and so View.VISIBLE, while null gives false and so View.GONE.
        roleJavaLangObjectNull = (role) != (null);
        // Mask 0x3 covers a role change (0x1) and a full invalidate (0x2). With neither bit set,
        // the views keep their current visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            if (roleJavaLangObjectNull) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
            // search views are only shown once a role is set
            androidxDatabindingViewDataBindingSafeUnboxRoleViewVISIBLEViewGONE = ((roleJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }


        // The visibility computed above is applied under the same mask, so both search views
        // always change together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchEditText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRoleViewVISIBLEViewGONE);
            this.searchText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRoleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): role
        flag 1 (0x2L): null
        flag 2 (0x4L): role != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): role != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
