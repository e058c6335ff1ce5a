/*
 * Lets the data binding runtime find this module's one binding. A view inflated from
 * row_switch_semsters becomes a RowSwitchSemstersBindingImpl, and tags and variable ids map back
 * to layouts and names. The base adapters mapper is chained so its binding adapters stay
 * available.
 */
package com.dratelin.switchsemester;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.switchsemester.databinding.RowSwitchSemstersBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource id and root tag of this module to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.row_switch_semsters) {
      final Object tag = view.getTag();
      // The root tag must carry this layout's marker; a view with any other tag throws instead of
      // being bound.
      if ("layout/row_switch_semsters_0".equals(tag)) {
        return new RowSwitchSemstersBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_switch_semsters is invalid. Received: " + tag);
    }
    // Null tells the runtime that the layout belongs to another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several roots, so none is matched.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout of this module has that tag.
    return "layout/row_switch_semsters_0".equals(tag) ? R.layout.row_switch_semsters : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case BR._all: return "_all";
      case BR.selectedSemesterId: return "selectedSemesterId";
      case BR.switchSemesterItem: return "switchSemesterItem";
      default: return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
