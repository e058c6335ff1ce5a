/*
 * Lets the data binding runtime turn an inflated view of this module into its binding class.
 * getDataBinder maps the layout resource id to a private number, checks the root view's tag
 * against the single variant known for that layout, and constructs the matching Impl. getLayoutId
 * goes the other way, from tag to layout id, and convertBrIdToString names BR ids.
 * collectDependencies adds the base adapters' mapper.
 */
package com.dratelin.utils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.utils.databinding.FragmentAlertDialogBindingImpl;
import com.dratelin.utils.databinding.FragmentDateBottomSheetBindingImpl;
import com.dratelin.utils.databinding.FragmentMessageBottomSheetBindingImpl;
import com.dratelin.utils.databinding.FragmentTimeBottomSheetBindingImpl;
import com.dratelin.utils.databinding.RowListBottomSheetBindingImpl;
import com.dratelin.utils.databinding.RowListFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as not one of this module's layouts.
   */
  private static final int LAYOUT_FRAGMENTALERTDIALOG = 1;

  private static final int LAYOUT_FRAGMENTDATEBOTTOMSHEET = 2;

  private static final int LAYOUT_FRAGMENTMESSAGEBOTTOMSHEET = 3;

  private static final int LAYOUT_FRAGMENTTIMEBOTTOMSHEET = 4;

  private static final int LAYOUT_ROWLISTBOTTOMSHEET = 5;

  private static final int LAYOUT_ROWLISTFRAGMENT = 6;

  /**
   * Holds one entry per layout. A new layout needs an entry here, a case in getDataBinder and a
   * tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_dialog, LAYOUT_FRAGMENTALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_bottom_sheet, LAYOUT_FRAGMENTDATEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_bottom_sheet, LAYOUT_FRAGMENTMESSAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_bottom_sheet, LAYOUT_FRAGMENTTIMEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_list_bottom_sheet, LAYOUT_ROWLISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_list_fragment, LAYOUT_ROWLISTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag there is no way to tell which layout variant the view came from, so this
        // fails at once.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTALERTDIALOG: {
          // Example: layout id R.layout.fragment_alert_dialog with root tag
          // "layout/fragment_alert_dialog_0" yields a FragmentAlertDialogBindingImpl. The same id
          // with any other tag throws, since each layout here has only the _0 variant.
          if ("layout/fragment_alert_dialog_0".equals(tag)) {
            return new FragmentAlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATEBOTTOMSHEET: {
          if ("layout/fragment_date_bottom_sheet_0".equals(tag)) {
            return new FragmentDateBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEBOTTOMSHEET: {
          if ("layout/fragment_message_bottom_sheet_0".equals(tag)) {
            return new FragmentMessageBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMEBOTTOMSHEET: {
          if ("layout/fragment_time_bottom_sheet_0".equals(tag)) {
            return new FragmentTimeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLISTBOTTOMSHEET: {
          if ("layout/row_list_bottom_sheet_0".equals(tag)) {
            return new RowListBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_list_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLISTFRAGMENT: {
          if ("layout/row_list_fragment_0".equals(tag)) {
            return new RowListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id isn't one of these six, which leaves the view to the mappers from
    // collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/row_list_fragment_0" returns R.layout.row_list_fragment, and a tag not in
    // the map returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mappers returned here are consulted for layouts and variable ids this module doesn't
    // define.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Each index and string must match BR exactly, and the capacity equals the eight BR ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertDialogFragmentArgs");
      sKeys.put(2, "alertDialogHandler");
      sKeys.put(3, "dateBottomSheetFragment");
      sKeys.put(4, "messageBottomSheetFragmentArgs");
      sKeys.put(5, "messageBottomSheetHandler");
      sKeys.put(6, "selectable");
      sKeys.put(7, "timeBottomSheetFragment");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of INTERNAL_LAYOUT_ID_LOOKUP's keys: it maps each tag to its layout id, one tag
     * per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_alert_dialog_0", R.layout.fragment_alert_dialog);
      sKeys.put("layout/fragment_date_bottom_sheet_0", R.layout.fragment_date_bottom_sheet);
      sKeys.put("layout/fragment_message_bottom_sheet_0", R.layout.fragment_message_bottom_sheet);
      sKeys.put("layout/fragment_time_bottom_sheet_0", R.layout.fragment_time_bottom_sheet);
      sKeys.put("layout/row_list_bottom_sheet_0", R.layout.row_list_bottom_sheet);
      sKeys.put("layout/row_list_fragment_0", R.layout.row_list_fragment);
    }
  }
}
