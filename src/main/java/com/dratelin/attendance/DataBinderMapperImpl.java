/*
 * Binds a view to its generated class only when both the layout id and the root's tag agree. It
 * also turns tags back into layout ids and names variable ids through a static lookup that mirrors
 * BR.
 */
package com.dratelin.attendance;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attendance.databinding.RowAttendanceBindingImpl;
import com.dratelin.attendance.databinding.RowEditAttendanceBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A known layout with the wrong tag throws instead of returning null, so a mismatched view is
    // never bound.
    if (layoutId == R.layout.row_attendance) {
      final Object tag = view.getTag();
      if ("layout/row_attendance_0".equals(tag)) {
        return new RowAttendanceBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_attendance is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_edit_attendance) {
      final Object tag = view.getTag();
      if ("layout/row_edit_attendance_0".equals(tag)) {
        return new RowEditAttendanceBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_edit_attendance is invalid. Received: " + tag);
    }
    // Layouts that are not this module's give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/row_edit_attendance_0".equals(tag)) {
      return R.layout.row_edit_attendance;
    }
    // Unknown tags give 0, and because equals is called on the literal, a null tag does not throw.
    return "layout/row_attendance_0".equals(tag) ? R.layout.row_attendance : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 2 give null from the SparseArray.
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
     * Filled once, when the class is first used; the keys match the BR constants.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "attendanceItem");
      sKeys.put(2, "user");
    }
  }
}
