/*
 * Styles one week-day label. The single text view shows mText. Whenever either position changes,
 * its text color and background tint switch between white on colorPrimary and colorGrayDark on
 * transparent, depending on whether currentPosition equals selectedPosition. Each setter sets its
 * own dirty bit and schedules a rebind, and executeBindings applies text and colors as separate
 * blocks keyed on those bits.
 */
package com.dratelin.weeklyplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.weeklyplan.BR;
import com.dratelin.weeklyplan.R;

public class RowWeekDayBindingImpl extends RowWeekDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public RowWeekDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots, the LinearLayout root and the text view, both located by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowWeekDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit 3. It appears in both masks, 0xb and 0xc, so both the
                // color block and the text block run.
                mDirtyFlags = 0x8L;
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
        if (BR.selectedPosition == variableId) {
            // (int) unboxes an Integer. A null variable here throws NullPointerException.
            setSelectedPosition((int) variable);
        }
        else if (BR.currentPosition == variableId) {
            setCurrentPosition((int) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectedPosition);
        super.requestRebind();
    }
    @Override
    public void setCurrentPosition(int currentPosition) {
        this.mCurrentPosition = currentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        int currentPosition = mCurrentPosition;
        java.lang.String text = mText;
        boolean currentPositionSelectedPosition = false;
        int textColor = 0;
        int backgroundTint = 0;

        // 0xb covers bits 0, 1 and 3, the two positions plus the catch-all. Example:
        // selectedPosition 3, then setCurrentPosition(3) sets 0x2, and 0x2 & 0xb is nonzero. The
        // positions match, so the text becomes white on colorPrimary.
        if ((dirtyFlags & 0xbL) != 0) {



                // read currentPosition == selectedPosition
                currentPositionSelectedPosition = (currentPosition) == (selectedPosition);
            if((dirtyFlags & 0xbL) != 0) {
                if(currentPositionSelectedPosition) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read (currentPosition == selectedPosition) ? @android:color/white : @color/colorGrayDark
            textColor = currentPositionSelectedPosition ? getColorFromResource(mboundView1, android.R.color.white) : getColorFromResource(mboundView1, R.color.colorGrayDark);
            // read (currentPosition == selectedPosition) ? @color/colorPrimary : @android:color/transparent
            backgroundTint = currentPositionSelectedPosition ? getColorFromResource(mboundView1, R.color.colorPrimary) : getColorFromResource(mboundView1, android.R.color.transparent);
        }
        // 0xc is text plus the catch-all. A position change alone does not set the text again.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // background tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                this.mboundView1.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(backgroundTint));
            }
            this.mboundView1.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedPosition
        flag 1 (0x2L): currentPosition
        flag 2 (0x4L): text
        flag 3 (0x8L): null
    flag mapping end*/
}
