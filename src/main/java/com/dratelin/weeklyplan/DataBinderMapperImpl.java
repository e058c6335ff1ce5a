/*
 * Data binding asks this mapper for the binding of an inflated layout. getDataBinder finds the
 * layout's name by its id, checks the root view's tag against "layout/<name>_0" and builds the
 * matching binding class; getLayoutId maps a tag back to its id. Both lookup tables are filled
 * once, in static blocks, and the BR table repeats BR's ids as names. collectDependencies adds the
 * base adapters mapper, so that mapper's bindings resolve through this one too.
 */
package com.dratelin.weeklyplan;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.weeklyplan.databinding.FragmentWeeklyPlanBindingImpl;
import com.dratelin.weeklyplan.databinding.RowPreparationBindingImpl;
import com.dratelin.weeklyplan.databinding.RowWeekDayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids that are not in this module's table yield null.
    String name = InnerLayoutIdLookup.sNames.get(layoutId);
    if (name == null) {
      return null;
    }
    final Object tag = view.getTag();
    // For R.layout.row_preparation the root tag must be "layout/row_preparation_0". Any other tag,
    // null included, throws.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_weekly_plan) {
      return new FragmentWeeklyPlanBindingImpl(component, view);
    }
    if (layoutId == R.layout.row_preparation) {
      return new RowPreparationBindingImpl(component, view);
    }
    // Once the name lookup has matched, row_week_day is the only layout left, so it is the
    // fallback.
    return new RowWeekDayBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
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
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "currentPosition");
      sKeys.put(2, "plan");
      sKeys.put(3, "preparation");
      sKeys.put(4, "selectedPosition");
      sKeys.put(5, "text");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);
    static final SparseArray<String> sNames = new SparseArray<String>(3);

    static {
      sNames.put(R.layout.fragment_weekly_plan, "fragment_weekly_plan");
      sNames.put(R.layout.row_preparation, "row_preparation");
      sNames.put(R.layout.row_week_day, "row_week_day");
      for (int i = 0; i < sNames.size(); i++) {
        // Derives each key from the layout's name, so sKeys inverts sNames:
        // "layout/fragment_weekly_plan_0" maps to R.layout.fragment_weekly_plan.
        sKeys.put("layout/" + sNames.valueAt(i) + "_0", sNames.keyAt(i));
      }
    }
  }
}
