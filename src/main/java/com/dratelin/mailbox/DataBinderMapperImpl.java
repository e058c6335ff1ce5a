/*
 * Lets the data binding runtime create this module's bindings. For a single root view,
 * getDataBinder picks the binding class by layout id and checks the root's tag against the tag
 * expected for that layout. getLayoutId goes the other way, from a tag to a layout.
 * convertBrIdToString names a variable id using the same numbering as BR, and collectDependencies
 * adds the base adapters' mapper.
 */
package com.dratelin.mailbox;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.mailbox.databinding.ActivityRecipientBindingImpl;
import com.dratelin.mailbox.databinding.FragmentMailboxDetailsBindingImpl;
import com.dratelin.mailbox.databinding.InboxListRowItemBindingImpl;
import com.dratelin.mailbox.databinding.OutboxListRowItemBindingImpl;
import com.dratelin.mailbox.databinding.RecipientListRowItemBindingImpl;
import com.dratelin.mailbox.databinding.TrashListRowItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns null for a layout id that is not one of this module's six. For a known layout whose
   * root tag differs, it throws IllegalArgumentException. E.g. inbox_list_row_item with the tag
   * layout/inbox_list_row_item_0 gives an InboxListRowItemBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null tag fails every equals check, so a known layout without a tag throws.
    final Object tag = view.getTag();
    if (layoutId == R.layout.fragment_mailbox_details) {
      if ("layout/fragment_mailbox_details_0".equals(tag)) {
        return new FragmentMailboxDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_mailbox_details is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.inbox_list_row_item) {
      if ("layout/inbox_list_row_item_0".equals(tag)) {
        return new InboxListRowItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for inbox_list_row_item is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.outbox_list_row_item) {
      if ("layout/outbox_list_row_item_0".equals(tag)) {
        return new OutboxListRowItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for outbox_list_row_item is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.trash_list_row_item) {
      if ("layout/trash_list_row_item_0".equals(tag)) {
        return new TrashListRowItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for trash_list_row_item is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_recipient) {
      if ("layout/activity_recipient_0".equals(tag)) {
        return new ActivityRecipientBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_recipient is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.recipient_list_row_item) {
      if ("layout/recipient_list_row_item_0".equals(tag)) {
        return new RecipientListRowItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for recipient_list_row_item is invalid. Received: " + tag);
    }
    return null;
  }

  /**
   * None of these layouts is handled with several root views, so this form never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * A tag that is not listed, including null, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_mailbox_details_0".equals(tag)) {
      return R.layout.fragment_mailbox_details;
    }
    if ("layout/inbox_list_row_item_0".equals(tag)) {
      return R.layout.inbox_list_row_item;
    }
    if ("layout/outbox_list_row_item_0".equals(tag)) {
      return R.layout.outbox_list_row_item;
    }
    if ("layout/trash_list_row_item_0".equals(tag)) {
      return R.layout.trash_list_row_item;
    }
    if ("layout/activity_recipient_0".equals(tag)) {
      return R.layout.activity_recipient;
    }
    if ("layout/recipient_list_row_item_0".equals(tag)) {
      return R.layout.recipient_list_row_item;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id outside 0 to 9.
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
     * Sized for the ten variable ids and filled once, when the class is first loaded.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "args");
      sKeys.put(2, "hasAttachment");
      sKeys.put(3, "inbox");
      sKeys.put(4, "outbox");
      sKeys.put(5, "recipient");
      sKeys.put(6, "recipients");
      sKeys.put(7, "role");
      sKeys.put(8, "trash");
      sKeys.put(9, "user");
    }
  }
}
