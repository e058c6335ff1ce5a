/*
 * Connects the time bottom sheet's views to a TimeBottomSheetFragment. It shows the title from the
 * fragment's args, sends clicks on the select image to onSelectButtonClicked, and sends changes on
 * the "from" picker to onTimeChanged. A long of dirty flags records what changed: bit 0 is the
 * fragment variable and bit 1 is a full invalidate. Setters and invalidateAll set bits and request
 * a rebind. executeBindings then takes and clears those bits under the object's lock and applies
 * just the updates they cover. The two listener objects are built once and read the current
 * fragment each time an event fires.
 */
package com.dratelin.utils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dratelin.utils.BR;
import com.dratelin.utils.R;

public class FragmentTimeBottomSheetBindingImpl extends FragmentTimeBottomSheetBinding implements com.dratelin.utils.generated.callback.OnClickListener.Listener, com.dratelin.utils.generated.callback.OnTimeChangedListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views that are reached by id, each with its slot in the bindings array, e.g. the
        // "to" picker at 7. Views with expressions, at slots 0 to 3, are located by their tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_select_time_txtView_from, 4);
        sViewsWithIds.put(R.id.fragment_select_time_view_line, 5);
        sViewsWithIds.put(R.id.fragment_select_time_txtView_to, 6);
        sViewsWithIds.put(R.id.fragment_select_time_timePicker_to, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Created once in the constructor, so every rebind reattaches the same listener instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.widget.TimePicker.OnTimeChangedListener mCallback6;

    public FragmentTimeBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 8 views into an array indexed by the id table and the layout's
        // tags, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTimeBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must match the type cast here, e.g. slot 1 is the title text view and slot 7
        // the "to" picker; a mismatch fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (android.widget.TimePicker) bindings[3]
            , (android.widget.TimePicker) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags on the mapped views that carry expressions, since their slots
        // are already resolved.
        this.fragmentSelectTimeImgViewSelect.setTag(null);
        this.fragmentSelectTimeTimePickerFrom.setTag(null);
        this.fragmentSelectTimeTxtViewTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns it instead of
        // mapping again.
        setRootTag(root);
        // listeners
        mCallback5 = new com.dratelin.utils.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 come back as sourceId in the callback methods below, which do not branch
        // on them.
        mCallback6 = new com.dratelin.utils.generated.callback.OnTimeChangedListener(this, 2);
        // Schedules the first pass, so the listeners and title are applied before anything else
        // sets a flag.
        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough: it enables the listener block, and the 0x3 mask makes the
                // title refresh as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only BR.timeBottomSheetFragment and returns false for any other id. A value of
        // the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.timeBottomSheetFragment == variableId) {
            setTimeBottomSheetFragment((com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeBottomSheetFragment(@Nullable com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment TimeBottomSheetFragment) {
        // The field is assigned before bit 0 is set, so the pending pass reads the new fragment.
        this.mTimeBottomSheetFragment = TimeBottomSheetFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this property, then schedules executeBindings to apply the change.
        notifyPropertyChanged(BR.timeBottomSheetFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change made during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment timeBottomSheetFragment = mTimeBottomSheetFragment;
        com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragmentArgs args1 = null;
        java.lang.String args0Title = null;

        // Either bit causes the title to be re-read. A null fragment or null args leaves
        // args0Title null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (timeBottomSheetFragment != null) {
                    // read timeBottomSheetFragment.args
                    args1 = timeBottomSheetFragment.getArgs();
                }


                if (args1 != null) {
                    // read timeBottomSheetFragment.args.title
                    args0Title = args1.getTitle();
                }
        }
        // The listeners depend on no variable, so they are set just on a full invalidate;
        // dirtyFlags 0x1 from the setter skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.fragmentSelectTimeImgViewSelect.setOnClickListener(mCallback5);
            // The time-changed callback goes on the "from" picker alone. Both inverse listeners
            // are null, so hour and minute are not written back anywhere.
            androidx.databinding.adapters.TimePickerBindingAdapter.setListeners(this.fragmentSelectTimeTimePickerFrom, mCallback6, (androidx.databinding.InverseBindingListener)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentSelectTimeTxtViewTitle, args0Title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field when the click happens, so a fragment set after binding still receives
        // clicks; with none set, the click is dropped.
        com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment timeBottomSheetFragment = mTimeBottomSheetFragment;
        // timeBottomSheetFragment != null
        boolean timeBottomSheetFragmentJavaLangObjectNull = false;



        timeBottomSheetFragmentJavaLangObjectNull = (timeBottomSheetFragment) != (null);
        if (timeBottomSheetFragmentJavaLangObjectNull) {



            timeBottomSheetFragment.onSelectButtonClicked();
        }
    }
    @Override
    public final void _internalCallbackOnTimeChanged(int sourceId , android.widget.TimePicker callbackArg_0, int callbackArg_1, int callbackArg_2) {
        com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment timeBottomSheetFragment = mTimeBottomSheetFragment;
        // timeBottomSheetFragment != null
        boolean timeBottomSheetFragmentJavaLangObjectNull = false;



        timeBottomSheetFragmentJavaLangObjectNull = (timeBottomSheetFragment) != (null);
        if (timeBottomSheetFragmentJavaLangObjectNull) {




            // Forwards the hour and minute the picker reports; the TimePicker argument is not
            // passed on.
            timeBottomSheetFragment.onTimeChanged(callbackArg_1, callbackArg_2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
