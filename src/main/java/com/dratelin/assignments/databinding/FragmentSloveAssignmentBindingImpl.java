/*
 * Drives the solve screen's time-left text and the hint link's visibility from the bound
 * AssignmentSettings. setSettings sets 0x2, invalidateAll sets 0x4, and a value change in the
 * watched countdown LiveData comes in through onFieldChange for local slot 0 and sets 0x1.
 * executeBindings picks which countdown LiveData applies, registers it in slot 0 so its later
 * changes trigger new passes, and writes its current value as the time-left text. The hint link is
 * VISIBLE only when getShowHints returns Boolean.TRUE, otherwise GONE.
 */
package com.dratelin.assignments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.BR;

/**
 * Dirty bits: 0x1 is the observed countdown, 0x2 the settings and 0x4 means refresh everything.
 * The countdown is the whole assignment's when it has time left, else the current question's.
 */
public class FragmentSloveAssignmentBindingImpl extends FragmentSloveAssignmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id map, all three views, the root in slot 0, the time-left text in slot 1 and the
    // hint in slot 2, are located without ids.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.FrameLayout rootFrameLayout;

  public FragmentSloveAssignmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentSloveAssignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one local observable slot, slot 0, which holds the countdown LiveData
    // registered in executeBindings.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
    // The views' tags were only markers for mapping and are cleared once the fields hold them.
    this.rootFrameLayout.setTag(null);
    this.textViewFragmentSolveAssignmentShowHint.setTag(null);
    this.textViewFragmentSolveAssignmentTimeLeft.setTag(null);
    setRootTag(root);
    // Placed after the fields are set so the first pass, which sets visibility and text, sees both
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns exactly 0x4, which falls in both masks tested in executeBindings, so every view
        // is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any setSettings, countdown change or invalidateAll until executeBindings
        // zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false, showing this layout does not declare it.
    if (BR.settings == variableId) {
      setSettings((com.dratelin.data.models.assignments.AssignmentSettings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSettings(@Nullable com.dratelin.data.models.assignments.AssignmentSettings Settings) {
    // The settings are stored before the flag is raised, so a pass triggered by the flag uses the
    // new object.
    this.mSettings = Settings;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.settings);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The unchecked cast relies on slot 0 only ever being registered with a LiveData<String>
        // in executeBindings.
        return onChangeSettingsCountDown((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSettingsCountDown(androidx.lifecycle.LiveData<java.lang.String> SettingsCountDown, int fieldId) {
    // A LiveData change is reported with BR._all; any other field id is ignored and returns false,
    // so no rebind is asked for.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under the lock means a change arriving after this point raises its bit
      // again and gets another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The settings are read once into a local so the whole pass works on one object even if
    // setSettings runs meanwhile.
    com.dratelin.data.models.assignments.AssignmentSettings settings = mSettings;
    androidx.lifecycle.LiveData<java.lang.String> settingsCountDown = null;
    java.lang.String settingsCountDownGetValue = null;
    java.lang.Long settingsTimeLeft = null;
    java.lang.Boolean settingsShowHints = null;
    int settingsShowHintsViewVISIBLEViewGONE = 0;

    // Mask 0x7 means a countdown tick, new settings or a full refresh all recompute the text,
    // since new settings can switch which LiveData applies.
    if ((dirtyFlags & 0x7L) != 0) {
        if (settings != null) {
            settingsTimeLeft = settings.getTimeLeft();
            // Example: getTimeLeft of 90 selects the assignment-wide LiveData, while 0, a negative
            // value or null selects the per-question one.
            settingsCountDown = (settingsTimeLeft != null && settingsTimeLeft > 0) ? settings.getTimeLeftTimeLiveData() : settings.getQuestionTimeLeftTimeLiveData();
        }
        // Runs even when settings is null: registering null drops the old observer, so a previous
        // settings object's countdown stops causing rebinds.
        updateLiveDataRegistration(0, settingsCountDown);
        if (settingsCountDown != null) {
            // getValue is null before the LiveData holds a value, and null is then written as the
            // text.
            settingsCountDownGetValue = settingsCountDown.getValue();
        }
    }
    // Mask 0x6 skips this on countdown ticks alone: flags 0x1 give 0x1 & 0x6 = 0, while 0x2 or 0x4
    // match.
    if ((dirtyFlags & 0x6L) != 0) {
        if (settings != null) {
            settingsShowHints = settings.getShowHints();
        }
        // Boolean.TRUE.equals treats a null flag, from missing settings or an unset value, as
        // false, so the hint is GONE and no null is unboxed.
        settingsShowHintsViewVISIBLEViewGONE = (java.lang.Boolean.TRUE.equals(settingsShowHints) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.textViewFragmentSolveAssignmentShowHint.setVisibility(settingsShowHintsViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentSolveAssignmentTimeLeft, settingsCountDownGetValue);
    }
  }
  /**
   * Starts with every bit set, then invalidateAll in the constructor replaces it with 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
