/*
 * Binds one role row. The two setters store a Role and the current UserRole, set a dirty bit each
 * and request a rebind. executeBindings later reads both variables to set the row's name and the
 * visibility of its current-role marker. The dirty bits are the state shared between the setters
 * and the binding pass, and they are read and cleared under the instance lock.
 */
package com.dratelin.switchroles.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.switchroles.BR;

public class RowSwitchRolesBindingImpl extends RowSwitchRolesBinding  {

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

    public RowSwitchRolesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views by index, as the private constructor casts them: 0 is
        // the root LinearLayout, 1 the name TextView and 2 the marker ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowSwitchRolesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers the mapper checked before creating this
        // binding.
        this.mboundView0.setTag(null);
        this.imageViewRowSwitchRolesCurrent.setTag(null);
        this.textViewRowSwitchRolesName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for no variable, so the first pass gets through the 0x7 check and
                // binds with both variables null.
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
        // Ids other than the two declared ones leave the binding untouched and return false.
        boolean variableSet = true;
        if (BR.switchRolesItem == variableId) {
            setSwitchRolesItem((com.dratelin.data.models.switchroles.Role) variable);
        }
        else if (BR.currentRole == variableId) {
            setCurrentRole((com.dratelin.data.models.user.UserRole) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSwitchRolesItem(@Nullable com.dratelin.data.models.switchroles.Role SwitchRolesItem) {
        this.mSwitchRolesItem = SwitchRolesItem;
        synchronized(this) {
            // The setter only sets its bit and requests a rebind; the views change in the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.switchRolesItem);
        super.requestRebind();
    }

    public void setCurrentRole(@Nullable com.dratelin.data.models.user.UserRole CurrentRole) {
        this.mCurrentRole = CurrentRole;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentRole);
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
            // The bits are taken and cleared under the lock, so a setter running during this pass
            // sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String switchRolesItemName = null;
        com.dratelin.data.models.user.UserRole switchRolesItemRoleId = null;
        int selectedVisibility = android.view.View.GONE;
        com.dratelin.data.models.switchroles.Role switchRolesItem = mSwitchRolesItem;
        com.dratelin.data.models.user.UserRole currentRole = mCurrentRole;

        // Any of the three bits rebinds both views, since the name and the marker both depend on
        // switchRolesItem.
        if ((dirtyFlags & 0x7L) != 0) {
                if (switchRolesItem != null) {
                    // read switchRolesItem.roleId
                    switchRolesItemRoleId = switchRolesItem.getRoleId();
                    // read switchRolesItem.name ?? switchRolesItem.roleId.name
                    switchRolesItemName = switchRolesItem.getName();
                    // A missing name falls back to the role id's name(). With no item, or with
                    // neither a name nor a role id, the text is set to null.
                    if (switchRolesItemName == null && switchRolesItemRoleId != null) {
                        switchRolesItemName = switchRolesItemRoleId.name();
                    }
                }
                // read switchRolesItem.roleId == currentRole ? View.VISIBLE : View.GONE
                if (switchRolesItemRoleId != null && switchRolesItemRoleId == currentRole) {
                    selectedVisibility = android.view.View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSwitchRolesName, switchRolesItemName);
            this.imageViewRowSwitchRolesCurrent.setVisibility(selectedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): switchRolesItem
        flag 1 (0x2L): currentRole
        flag 2 (0x4L): null
    flag mapping end*/
}
