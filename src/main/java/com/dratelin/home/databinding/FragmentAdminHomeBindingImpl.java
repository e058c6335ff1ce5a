/*
 * Binds the admin home layout's two variables to its views. Each setter stores the value, ORs its
 * bit into mDirtyFlags and asks for a rebind. executeBindings takes and clears the bits under the
 * lock and updates only the views they touch: 0x1 is the user, 0x2 the global-school flag, and
 * 0x4, set by invalidateAll, everything. The user goes to BindingAdapters.setNameBasedOnLanguage
 * for the name text, and the flag sets the school line to VISIBLE or GONE.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.home.BR;
import com.dratelin.home.R;

public class FragmentAdminHomeBindingImpl extends FragmentAdminHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expression sit in slots 3 to 5, found by id; slots 0 to 2 hold the
        // root and the two bound text views, found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout_fragment_home, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.scroll_view_fragment_admin_home, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentAdminHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count, 6, has to exceed the highest index used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAdminHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        ensureBindingComponentIsNotNull(com.dratelin.data.binding.BindingAdapters.class);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewFragmentAdminHomeUserName.setTag(null);
        this.textViewFragmentAdminHomeGlobalSchool.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit set, so the first pass writes both the name and the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only the user and isGlobalSchool ids are accepted; any other id returns false and
        // changes nothing.
        if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else if (BR.isGlobalSchool == variableId) {
            setIsGlobalSchool((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    public void setIsGlobalSchool(@Nullable java.lang.Boolean IsGlobalSchool) {
        this.mIsGlobalSchool = IsGlobalSchool;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isGlobalSchool);
        super.requestRebind();
    }

    /**
     * Returns false because the local field count is 0, so no observable is registered to report
     * changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.user.User user = mUser;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsGlobalSchool = false;
        java.lang.Boolean isGlobalSchool = mIsGlobalSchool;
        int isGlobalSchoolViewVISIBLEViewGONE = 0;

        // Example: after setIsGlobalSchool(null) the flags are 0x2, which matches 0x6. safeUnbox
        // turns null into false and the school line becomes GONE, while 0x2 & 0x5 is 0, so the
        // name keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isGlobalSchool)
                androidxDatabindingViewDataBindingSafeUnboxIsGlobalSchool = androidx.databinding.ViewDataBinding.safeUnbox(isGlobalSchool);
                // read isGlobalSchool ? View.VISIBLE : View.GONE
                isGlobalSchoolViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxIsGlobalSchool ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs for a new user or a full refresh; a null user reaches the adapter as is.
            this.mBindingComponent.getBindingAdapters().setNameBasedOnLanguage(this.textViewFragmentAdminHomeUserName, user);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.textViewFragmentAdminHomeGlobalSchool.setVisibility(isGlobalSchoolViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): isGlobalSchool
        flag 2 (0x4L): null
    flag mapping end*/
}
