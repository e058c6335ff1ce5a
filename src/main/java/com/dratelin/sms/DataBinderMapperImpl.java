/*
 * Given a layout id and an inflated root, the layout id is first mapped to a local id. The root's
 * tag must then equal the one tag that layout carries before its Impl is built. getLayoutId maps a
 * tag back to a layout id, convertBrIdToString names BR ids, and collectDependencies chains in the
 * library's base adapters mapper.
 */
package com.dratelin.sms;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.sms.databinding.FragmentSendSmsBindingImpl;
import com.dratelin.sms.databinding.RecipientSmsListRowItemBindingImpl;
import com.dratelin.sms.databinding.RowSmsReportBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSENDSMS = 1;

  private static final int LAYOUT_RECIPIENTSMSLISTROWITEM = 2;

  private static final int LAYOUT_ROWSMSREPORT = 3;

  /**
   * Local ids start at 1 because SparseIntArray.get gives 0 for a missing key, so 0 marks a layout
   * this mapper does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_sms, LAYOUT_FRAGMENTSENDSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipient_sms_list_row_item, LAYOUT_RECIPIENTSMSLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sms_report, LAYOUT_ROWSMSREPORT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout is not claimed here, and null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every layout mapped here tags its root, so a root with no tag cannot be bound.
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTSENDSMS) {
        // Only the exact tag passes; any other throws IllegalArgumentException naming the tag
        // received.
        if ("layout/fragment_send_sms_0".equals(tag)) {
          return new FragmentSendSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_sms is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_RECIPIENTSMSLISTROWITEM) {
        if ("layout/recipient_sms_list_row_item_0".equals(tag)) {
          return new RecipientSmsListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recipient_sms_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWSMSREPORT) {
        if ("layout/row_sms_report_0".equals(tag)) {
          return new RowSmsReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sms_report is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: bindings here are built only from a single root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // For example, layout/row_sms_report_0 gives R.layout.row_sms_report.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for an id not in the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Sized for the single mapper added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.recipient, "recipient");
      sKeys.put(BR.role, "role");
      sKeys.put(BR.sendSmsViewModel, "sendSmsViewModel");
      sKeys.put(BR.sms, "sms");
      sKeys.put(BR.smsHandlers, "smsHandlers");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_send_sms_0", R.layout.fragment_send_sms);
      sKeys.put("layout/recipient_sms_list_row_item_0", R.layout.recipient_sms_list_row_item);
      sKeys.put("layout/row_sms_report_0", R.layout.row_sms_report);
    }
  }
}
