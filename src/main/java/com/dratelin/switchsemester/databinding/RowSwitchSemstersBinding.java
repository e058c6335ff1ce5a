/*
 * Base binding for one semester row. The subclass implements the two setters, which store the
 * Semester and the selected id in the protected fields and schedule a rebind, and the getters
 * return those fields. inflate creates the concrete binding from R.layout.row_switch_semsters.
 */
package com.dratelin.switchsemester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.switchsemester.Semester;
import com.dratelin.switchsemester.R;

/**
 * Binding for row_switch_semsters, showing one semester and whether it is the selected one.
 */
public abstract class RowSwitchSemstersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewRowSwitchSemestersSelected;

  @NonNull
  public final TextView textViewRowSwitchSemestersName;

  /**
   * Holds the last value passed to setSwitchSemesterItem; both getSwitchSemesterItem and the row's
   * bindings read it.
   */
  @Bindable
  protected Semester mSwitchSemesterItem;

  /**
   * Compared with the item's semesterId to decide whether the row's selected image is shown.
   */
  @Bindable
  protected String mSelectedSemesterId;

  protected RowSwitchSemstersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewRowSwitchSemestersSelected, TextView textViewRowSwitchSemestersName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewRowSwitchSemestersSelected = imageViewRowSwitchSemestersSelected;
    this.textViewRowSwitchSemestersName = textViewRowSwitchSemestersName;
  }

  public abstract void setSwitchSemesterItem(@Nullable Semester switchSemesterItem);

  @Nullable
  public Semester getSwitchSemesterItem() {
    return mSwitchSemesterItem;
  }

  public abstract void setSelectedSemesterId(@Nullable String selectedSemesterId);

  @Nullable
  public String getSelectedSemesterId() {
    return mSelectedSemesterId;
  }

  @NonNull
  public static RowSwitchSemstersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
    // parameters and the caller must add the view itself.
    return ViewDataBinding.<RowSwitchSemstersBinding>inflateInternal(inflater, R.layout.row_switch_semsters, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
