package com.dratelin.assignments;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.databinding.FragmentAddAssignmentBindingImpl;
import com.dratelin.assignments.databinding.FragmentAssignmentDetailsBindingImpl;
import com.dratelin.assignments.databinding.FragmentSloveAssignmentBindingImpl;
import com.dratelin.assignments.databinding.RowExamBindingImpl;
import com.dratelin.assignments.databinding.RowAssignmentsBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    final Object tag = view.getTag();
    if (layoutId == R.layout.row_assignments) {
      if ("layout/row_assignments_0".equals(tag)) {
        return new RowAssignmentsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_assignments is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_add_assignment) {
      if ("layout/fragment_add_assignment_0".equals(tag)) {
        return new FragmentAddAssignmentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_add_assignment is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_assignment_details) {
      if ("layout/fragment_assignment_details_0".equals(tag)) {
        return new FragmentAssignmentDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_assignment_details is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_slove_assignment) {
      if ("layout/fragment_slove_assignment_0".equals(tag)) {
        return new FragmentSloveAssignmentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_slove_assignment is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_exam) {
      if ("layout/row_exam_0".equals(tag)) {
        return new RowExamBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_exam is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/row_assignments_0".equals(tag)) {
      return R.layout.row_assignments;
    }
    if ("layout/fragment_assignment_details_0".equals(tag)) {
      return R.layout.fragment_assignment_details;
    }
    if ("layout/fragment_slove_assignment_0".equals(tag)) {
      return R.layout.fragment_slove_assignment;
    }
    if ("layout/row_exam_0".equals(tag)) {
      return R.layout.row_exam;
    }
    return "layout/fragment_add_assignment_0".equals(tag) ? R.layout.fragment_add_assignment : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "assignmentDetails");
      sKeys.put(2, "assignmentsItem");
      sKeys.put(3, "currentRole");
      sKeys.put(4, "question");
      sKeys.put(5, "assignment");
      sKeys.put(6, "position");
      sKeys.put(7, "selectedPosition");
      sKeys.put(8, "settings");
    }
  }
}
