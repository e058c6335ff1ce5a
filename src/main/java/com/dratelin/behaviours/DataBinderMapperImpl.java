/*
 * Lets the data binding runtime turn a layout id and its root view into one of this module's
 * binding objects, turn a root tag back into a layout id, and turn a variable id into its name.
 * Layouts and tags from outside this module give null or 0.
 */
package com.dratelin.behaviours;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.behaviours.databinding.FragmentBehaviourDetailsBindingImpl;
import com.dratelin.behaviours.databinding.RowBehavioursBindingImpl;
import com.dratelin.behaviours.databinding.RowStudentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    final Object tag = view.getTag();
    // A known layout must carry the tag "layout/<name>_0" on its root; any other tag throws,
    // naming the tag received.
    if (layoutId == R.layout.row_behaviours) {
      if ("layout/row_behaviours_0".equals(tag)) {
        return new RowBehavioursBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_behaviours is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_behaviour_details) {
      if ("layout/fragment_behaviour_details_0".equals(tag)) {
        return new FragmentBehaviourDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_behaviour_details is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_student) {
      if ("layout/row_student_0".equals(tag)) {
        return new RowStudentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_student is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, since this mapper binds no layout with more than one root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/row_behaviours_0".equals(tag)) {
      return R.layout.row_behaviours;
    }
    if ("layout/fragment_behaviour_details_0".equals(tag)) {
      return R.layout.fragment_behaviour_details;
    }
    return "layout/row_student_0".equals(tag) ? R.layout.row_student : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that is not in the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only the base adapters mapper is returned, in a new list on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The keys must match the BR constants one for one, since names are looked up by those ids.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "behaviour");
      sKeys.put(2, "behavioursItem");
      sKeys.put(3, "currentRole");
      sKeys.put(4, "deleting");
      sKeys.put(5, "user");
    }
  }
}
