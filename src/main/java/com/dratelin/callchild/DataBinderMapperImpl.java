/*
 * Resolves this module's only layout, row_call_student_list, to its binding class. getDataBinder
 * checks both the layout id and the root tag, and getLayoutId goes the other way, from tag to id.
 * convertBrIdToString turns the ids in BR back into names. Every other layout returns null, and
 * collectDependencies adds the base adapters mapper.
 */
package com.dratelin.callchild;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.callchild.databinding.RowCallStudentListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.row_call_student_list) {
      final Object tag = view.getTag();
      // The root tag carries the layout name and the suffix _0; a different tag throws instead of
      // binding the wrong views.
      if ("layout/row_call_student_list_0".equals(tag)) {
        return new RowCallStudentListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_call_student_list is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several roots, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag gives 0, meaning no layout.
    return "layout/row_call_student_list_0".equals(tag) ? R.layout.row_call_student_list : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For an id with no key, SparseArray.get returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * These keys must stay equal to the constants in BR, or names and ids fall out of step.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "student");
    }
  }
}
