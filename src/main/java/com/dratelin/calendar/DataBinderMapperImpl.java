/*
 * Finds the binding class for this module's only bound layout, fragment_add_event, from its layout
 * id or root tag. Other layouts are handed to the mappers from collectDependencies.
 */
package com.dratelin.calendar;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.calendar.databinding.FragmentAddEventBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_add_event) {
      final Object tag = view.getTag();
      // The root tag must match this layout's tag; any other tag throws instead of building a
      // binding on the wrong views.
      if ("layout/fragment_add_event_0".equals(tag)) {
        return new FragmentAddEventBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_add_event is invalid. Received: " + tag);
    }
    // Null lets the other mappers try the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layout is bound here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means the tag does not belong to this module.
    return "layout/fragment_add_event_0".equals(tag) ? R.layout.fragment_add_event : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no key gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "event");
    }
  }
}
