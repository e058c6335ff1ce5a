/*
 * Resolves this module's layouts to their binding classes for Android data binding. A layout
 * resource id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP; that
 * number picks the binding class, and the root view's tag must then match the layout's name, or
 * the call throws. The reverse lookups, from tag to layout id and from BR id to name, use the two
 * nested tables. The base adapters' mapper is listed as a dependency, so ids this module does not
 * know can be resolved there.
 */
package com.dratelin.vcr;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.vcr.databinding.FragmentAddVcrBindingImpl;
import com.dratelin.vcr.databinding.FragmentLectureBindingImpl;
import com.dratelin.vcr.databinding.RowVcrBindingImpl;
import com.dratelin.vcr.databinding.RowVendorBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as a layout that is not one of these four.
   */
  private static final int LAYOUT_ROWVCR = 1;

  private static final int LAYOUT_FRAGMENTADDVCR = 2;

  private static final int LAYOUT_FRAGMENTLECTURE = 3;

  private static final int LAYOUT_ROWVENDOR = 4;

  /**
   * Maps each layout resource id to its local number; sized for the four layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vcr, LAYOUT_ROWVCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_vcr, LAYOUT_FRAGMENTADDVCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lecture, LAYOUT_FRAGMENTLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vendor, LAYOUT_ROWVENDOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_lecture gives 3, which selects the fragment_lecture branch and,
    // with the tag layout/fragment_lecture_0, returns FragmentLectureBindingImpl; an unknown id
    // gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout here needs its root tag to tell which layout variant was inflated, so an
      // untagged root throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_ROWVCR) {
        if ("layout/row_vcr_0".equals(tag)) {
          return new RowVcrBindingImpl(component, view);
        }
        // A known layout whose root has a different tag throws IllegalArgumentException naming the
        // tag it received.
        throw new IllegalArgumentException("The tag for row_vcr is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTADDVCR) {
        if ("layout/fragment_add_vcr_0".equals(tag)) {
          return new FragmentAddVcrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_vcr is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTLECTURE) {
        if ("layout/fragment_lecture_0".equals(tag)) {
          return new FragmentLectureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lecture is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWVENDOR) {
        if ("layout/row_vendor_0".equals(tag)) {
          return new RowVendorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vendor is invalid. Received: " + tag);
      }
    }
    // Null means the layout id is not one of this module's four.
    return null;
  }

  /**
   * The form taking several root views resolves no layout here: it always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that BR's table does not hold.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Listing the base adapters' mapper lets data binding consult it as well for ids and layouts
    // outside this module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids to names; filled once, when the nested class is first used.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(15);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.canShowTeacherName, "canShowTeacherName");
      sKeys.put(BR.dateText, "dateText");
      sKeys.put(BR.deleting, "deleting");
      sKeys.put(BR.durationText, "durationText");
      sKeys.put(BR.lecturesText, "lecturesText");
      sKeys.put(BR.repeatUntilText, "repeatUntilText");
      sKeys.put(BR.repeatUntilVisible, "repeatUntilVisible");
      sKeys.put(BR.shareWithText, "shareWithText");
      sKeys.put(BR.timeText, "timeText");
      sKeys.put(BR.addVcrFragment, "addVcrFragment");
      sKeys.put(BR.lectureHandlers, "lectureHandlers");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.vcrItem, "vcrItem");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.vendor, "vendor");
    }
  }

  /**
   * Maps root tags to layout resource ids; the tags are the same strings getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/row_vcr_0", R.layout.row_vcr);
      sKeys.put("layout/fragment_add_vcr_0", R.layout.fragment_add_vcr);
      sKeys.put("layout/fragment_lecture_0", R.layout.fragment_lecture);
      sKeys.put("layout/row_vendor_0", R.layout.row_vendor);
    }
  }
}
