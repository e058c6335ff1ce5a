/*
 * Resolves a layout id and an inflated root view to the binding for row_digital_library, the only
 * bound layout listed here. getDataBinder first maps the resource id to a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root's tag before constructing
 * RowDigitalLibraryBindingImpl. getLayoutId performs the reverse lookup from tag to resource.
 * collectDependencies chains the base adapters mapper so that ids this mapper doesn't know can be
 * resolved there.
 */
package com.dratelin.digitallibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.digitallibrary.databinding.RowDigitalLibraryBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ROWDIGITALLIBRARY = 1;

  /**
   * SparseIntArray.get returns 0 for an absent key, so local indices start at 1, and 0 means the
   * layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_digital_library, LAYOUT_ROWDIGITALLIBRARY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_ROWDIGITALLIBRARY) {
        if ("layout/row_digital_library_0".equals(tag)) {
          return new RowDigitalLibraryBindingImpl(component, view);
        }
        // A known layout with an unexpected tag throws instead of returning null, so a mismatched
        // inflation surfaces immediately.
        throw new IllegalArgumentException("The tag for row_digital_library is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, because no layout here binds from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/row_digital_library_0".equals(tag)) {
      return R.layout.row_digital_library;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR.library ? "library" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
