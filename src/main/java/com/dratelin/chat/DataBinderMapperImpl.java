/*
 * Lets the data binding runtime find the chat module's binding class for an inflated view and turn
 * variable ids back into names. A layout id picks the binding, but only after the view's root tag
 * matches that layout's tag. getLayoutId runs the same table backwards, and collectDependencies
 * names the library's base adapters mapper as another one to consult.
 */
package com.dratelin.chat;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.chat.databinding.RowThreadBindingImpl;
import com.dratelin.chat.databinding.RowThreadBlockUserBindingImpl;
import com.dratelin.chat.databinding.RowThreadGroupInfoUserBindingImpl;
import com.dratelin.chat.databinding.RowThreadGroupUserBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A matching id with a different or missing root tag throws IllegalArgumentException rather
    // than building a binding on the wrong view tree. For example, a row_thread root tagged
    // layout/row_thread_0 yields RowThreadBindingImpl.
    if (layoutId == R.layout.row_thread) {
      final Object tag = view.getTag();
      if ("layout/row_thread_0".equals(tag)) {
        return new RowThreadBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_thread is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_thread_block_user) {
      final Object tag = view.getTag();
      if ("layout/row_thread_block_user_0".equals(tag)) {
        return new RowThreadBlockUserBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_thread_block_user is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_thread_group_info_user) {
      final Object tag = view.getTag();
      if ("layout/row_thread_group_info_user_0".equals(tag)) {
        return new RowThreadGroupInfoUserBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_thread_group_info_user is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_thread_group_user) {
      final Object tag = view.getTag();
      if ("layout/row_thread_group_user_0".equals(tag)) {
        return new RowThreadGroupUserBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_thread_group_user is invalid. Received: " + tag);
    }
    // A layout id that is not one of this module's four gives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: this mapper builds its bindings only from a single root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/row_thread_0".equals(tag)) return R.layout.row_thread;
    if ("layout/row_thread_block_user_0".equals(tag)) return R.layout.row_thread_block_user;
    if ("layout/row_thread_group_info_user_0".equals(tag)) return R.layout.row_thread_group_info_user;
    if ("layout/row_thread_group_user_0".equals(tag)) return R.layout.row_thread_group_user;
    // 0 means no layout when the tag is not one of the four known ones.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, for example 5 or higher.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table apart so it is filled only when first read. Its five entries must
   * stay in step with the BR constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "thread");
      sKeys.put(2, "threadGroupInfoUser");
      sKeys.put(3, "threadGroupUser");
      sKeys.put(4, "user");
    }
  }
}
