/*
 * Binds the date bottom sheet's layout to a DateBottomSheetFragment. The title text comes from the
 * fragment's args, a tap on the select button calls onSelectButtonClicked, and a day picked on the
 * calendar calls onDateChanged. setDateBottomSheetFragment and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views those bits cover. The two listeners are fixed objects that look
 * up the fragment each time an event arrives, so swapping the fragment never needs them
 * reattached.
 */
package com.dratelin.utils.databinding;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratelin.utils.BR;
import com.google.android.material.button.MaterialButton;

/**
 * Title, calendar and select button are bound slots 1 to 3 under the root, slot 0.
 */
public class FragmentDateBottomSheetBindingImpl extends FragmentDateBottomSheetBinding implements com.dratelin.utils.generated.callback.OnClickListener.Listener, com.dratelin.utils.generated.callback.OnDateChangeListener.Listener {

    /**
     * Both statics are null because the layout has no included layouts and no views looked up by
     * id alone, so mapBindings fills the slots only from the bound views.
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.widget.CalendarView.OnDateChangeListener mCallback2;

    public FragmentDateBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a four-slot array: 0 is the root LinearLayout, 1 the title, 2 the
        // calendar and 3 the select button, as the casts in the next constructor read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDateBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (CalendarView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fragmentSelectDateButtonSelect.setTag(null);
        this.fragmentSelectDateCalendarView.setTag(null);
        this.fragmentSelectDateTxtViewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dratelin.utils.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dratelin.utils.generated.callback.OnDateChangeListener(this, 2);
        // This is the last step of construction; it sets bit 0x2 so the first executeBindings
        // attaches both listeners and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because bit 0x2 alone already reaches every
                // branch of executeBindings: it is in both masks, 0x2 and 0x3.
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
        // A false result means the id is not one this layout declares; nothing is stored then.
        if (BR.dateBottomSheetFragment == variableId) {
            setDateBottomSheetFragment((com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDateBottomSheetFragment(@Nullable com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment DateBottomSheetFragment) {
        this.mDateBottomSheetFragment = DateBottomSheetFragment;
        synchronized(this) {
            // Only bit 0x1 is set here, so the next pass refreshes the title but leaves the
            // listeners alone, since they read the field at event time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dateBottomSheetFragment);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment dateBottomSheetFragment = mDateBottomSheetFragment;
        java.lang.String argsTitle = null;

        // For example, after only setDateBottomSheetFragment, dirtyFlags is 0x1: 0x1 & 0x3 reads
        // the title, while 0x1 & 0x2 is 0 and skips listener setup. With a null fragment,
        // argsTitle stays null and the title shows no text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dateBottomSheetFragment != null) {
                    // read dateBottomSheetFragment.args.title
                    argsTitle = dateBottomSheetFragment.getArgs().getTitle();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.fragmentSelectDateButtonSelect.setOnClickListener(mCallback1);
            this.fragmentSelectDateCalendarView.setOnDateChangeListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentSelectDateTxtViewTitle, argsTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fragment is read when the tap arrives, so a tap while no fragment is set does
        // nothing.
        com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment dateBottomSheetFragment = mDateBottomSheetFragment;
        if (dateBottomSheetFragment != null) {
            dateBottomSheetFragment.onSelectButtonClicked();
        }
    }
    @Override
    public final void _internalCallbackOnSelectedDayChange(int sourceId , android.widget.CalendarView callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment dateBottomSheetFragment = mDateBottomSheetFragment;
        if (dateBottomSheetFragment != null) {
            // CalendarView passes the year, the month counting from 0 for January, and the day of
            // month; they reach onDateChanged unchanged.
            dateBottomSheetFragment.onDateChanged(callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dateBottomSheetFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
