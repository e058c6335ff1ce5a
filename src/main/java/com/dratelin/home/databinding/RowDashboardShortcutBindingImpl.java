/*
 * Maps the inflated tile into an array and uses mDirtyFlags to decide when to apply the shortcut's
 * color, icon, title and aspect ratio. setShortcut and invalidateAll set bits and request a
 * rebind. executeBindings takes and clears the mask under the lock and, when any bit in 0x3 is
 * set, rewrites the card's background and layout parameters, the icon and the title. Fields inside
 * the shortcut are not observed, so a changed shortcut must be set again.
 */
package com.dratelin.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratelin.home.BR;

public class RowDashboardShortcutBindingImpl extends RowDashboardShortcutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id, so the root, card, icon and title fill slots 0 to 3 through
        // their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowDashboardShortcutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the ConstraintLayout root at 0 and the card, icon and title at 1 to 3, as cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowDashboardShortcutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardViewRowDashboardShortcut.setTag(null);
        this.imageViewRowDashboardShortcutIcon.setTag(null);
        this.textViewRowDashboardShortcutTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which applies the defaults (color 0, no icon, no title, no
        // ratio) when no shortcut has been set.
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
        // Only the shortcut id is handled; other ids return false without touching the mask.
        if (BR.shortcut == variableId) {
            setShortcut((com.dratelin.data.models.home.DashboardShortcut) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShortcut(@Nullable com.dratelin.data.models.home.DashboardShortcut Shortcut) {
        this.mShortcut = Shortcut;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shortcut);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a setShortcut during the pass leaves its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int shortcutColor = 0;
        int shortcutIcon = 0;
        int shortcutTitle = 0;
        java.lang.String shortcutRatio = null;
        com.dratelin.data.models.home.DashboardShortcut shortcut = mShortcut;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null shortcut the color, icon and title stay 0 and the ratio stays null.
                if (shortcut != null) {
                    // read shortcut.color
                    shortcutColor = shortcut.getColor();
                    // read shortcut.icon
                    shortcutIcon = shortcut.getIcon();
                    // read shortcut.title
                    shortcutTitle = shortcut.getTitle();
                    // read shortcut.width + ":" + shortcut.height
                    shortcutRatio = shortcut.getWidth() + ":" + shortcut.getHeight();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Color 0 is fully transparent, so a shortcut that sets no color leaves the card
            // without a visible background.
            this.cardViewRowDashboardShortcut.setBackgroundColor(shortcutColor);
            // The cast requires the card's parent to be a ConstraintLayout; setLayoutParams is
            // called again so the new ratio triggers a relayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.cardViewRowDashboardShortcut.getLayoutParams();
            params.dimensionRatio = shortcutRatio;
            this.cardViewRowDashboardShortcut.setLayoutParams(params);
            // Resource id 0 clears the image instead of loading a drawable.
            this.imageViewRowDashboardShortcutIcon.setImageResource(shortcutIcon);
            // A title of 0 means no text; any other value must be a valid string resource id, or
            // getString throws.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDashboardShortcutTitle, shortcutTitle == 0 ? null : getRoot().getContext().getString(shortcutTitle));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shortcut
        flag 1 (0x2L): null
    flag mapping end*/
}
