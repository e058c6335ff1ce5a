/*
 * Lets the data binding library find this module's one bound layout. A layout id plus root tag
 * yields a FragmentEPotfolioDetailsBindingImpl, a tag yields the layout id, and a variable number
 * yields its name. Any other layout gives null or 0, so the mappers from collectDependencies are
 * asked instead.
 */
package com.dratelin.eportfolio;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.eportfolio.databinding.FragmentEPotfolioDetailsBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    final Object tag = view.getTag();
    if (layoutId == R.layout.fragment_e_potfolio_details) {
      // The root's tag must be exactly layout/fragment_e_potfolio_details_0; a view of this layout
      // with any other tag throws instead of returning null.
      if ("layout/fragment_e_potfolio_details_0".equals(tag)) {
        return new FragmentEPotfolioDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_e_potfolio_details is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The form that takes an array of root views always returns null here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_e_potfolio_details_0".equals(tag)) {
      return R.layout.fragment_e_potfolio_details;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // A number with no entry gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters' mapper is listed so its layouts and adapters are found as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The keys must match BR: 0 is _all and 1 is ePortfolio.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ePortfolio");
    }
  }
}
