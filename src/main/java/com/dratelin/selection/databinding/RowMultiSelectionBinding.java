/*
 * Holds a selection row's check box and title as fields, found in the row layout, along with the
 * Selectable they show. The subclass fills in setSelectable, and inflate is how rows are built.
 */
package com.dratelin.selection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.selection.Selectable;
import com.dratelin.selection.R;

/**
 * Binding for row_multi_selection, showing one Selectable's title and whether it is selected.
 */
public abstract class RowMultiSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBoxRowMultiSelection;

  @NonNull
  public final AppCompatTextView textViewRowMultiSelectionTitle;

  /**
   * Null until setSelectable runs; getSelectable returns it as stored.
   */
  @Bindable
  protected Selectable mSelectable;

  protected RowMultiSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBoxRowMultiSelection, AppCompatTextView textViewRowMultiSelectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxRowMultiSelection = checkBoxRowMultiSelection;
    this.textViewRowMultiSelectionTitle = textViewRowMultiSelectionTitle;
  }

  /**
   * In RowMultiSelectionBindingImpl this marks the row dirty and schedules a rebind, so the views
   * change on the next binding pass rather than at once.
   */
  public abstract void setSelectable(@Nullable Selectable selectable);

  @Nullable
  public Selectable getSelectable() {
    return mSelectable;
  }

  @NonNull
  public static RowMultiSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, as the users adapter passes it, parent only sizes the row and
    // RecyclerView attaches it itself.
    return ViewDataBinding.<RowMultiSelectionBinding>inflateInternal(inflater, R.layout.row_multi_selection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
