/*
 * Holds the select button, calendar and title views as public fields and the bound
 * DateBottomSheetFragment in a protected field. The subclass implements the setter, and the getter
 * returns whatever the setter stored.
 */
package com.dratelin.utils.databinding;

import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.utils.views.dialogs.datepickerbottomdialog.DateBottomSheetFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_date_bottom_sheet; the only bound variable is the DateBottomSheetFragment,
 * which gets the picked day and the select click.
 */
public abstract class FragmentDateBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton fragmentSelectDateButtonSelect;

  @NonNull
  public final CalendarView fragmentSelectDateCalendarView;

  @NonNull
  public final AppCompatTextView fragmentSelectDateTxtViewTitle;

  /**
   * Stays null until setDateBottomSheetFragment stores a value.
   */
  @Bindable
  protected DateBottomSheetFragment mDateBottomSheetFragment;

  /**
   * The views arrive already cast, in field order: button, calendar, title.
   */
  protected FragmentDateBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton fragmentSelectDateButtonSelect, CalendarView fragmentSelectDateCalendarView,
      AppCompatTextView fragmentSelectDateTxtViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSelectDateButtonSelect = fragmentSelectDateButtonSelect;
    this.fragmentSelectDateCalendarView = fragmentSelectDateCalendarView;
    this.fragmentSelectDateTxtViewTitle = fragmentSelectDateTxtViewTitle;
  }

  /**
   * Abstract: getDateBottomSheetFragment returns only what an implementation stores in
   * mDateBottomSheetFragment.
   */
  public abstract void setDateBottomSheetFragment(@Nullable DateBottomSheetFragment dateBottomSheetFragment);

  @Nullable
  public DateBottomSheetFragment getDateBottomSheetFragment() {
    return mDateBottomSheetFragment;
  }
}
