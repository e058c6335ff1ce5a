/*
 * Gives typed access to a child row's name view and to its child variable.
 * RowParentChildListBindingImpl implements setChild and stores the value that getChild returns.
 * inflate builds the row from its layout with the default binding component.
 */
package com.dratelin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.parent.ParentChildWrapper;
import com.dratelin.main.R;

/**
 * Binding for row_parent_child_list, showing one child of the guardian.
 */
public abstract class RowParentChildListBinding extends ViewDataBinding {
  @NonNull
  public final TextView rowParentChildListTxtViewName;

  /**
   * Null until setChild is called, and the row shows no name until then.
   */
  @Bindable
  protected ParentChildWrapper mChild;

  protected RowParentChildListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowParentChildListTxtViewName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowParentChildListTxtViewName = rowParentChildListTxtViewName;
  }

  public abstract void setChild(@Nullable ParentChildWrapper child);

  @Nullable
  public ParentChildWrapper getChild() {
    return mChild;
  }

  @NonNull
  public static RowParentChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the binder mappers, so the layout root must carry the tag that
    // DataBinderMapperImpl expects.
    return ViewDataBinding.<RowParentChildListBinding>inflateInternal(inflater, R.layout.row_parent_child_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
