package com.dratelin.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.profile.databinding.EducationListRowItemBindingImpl;
import com.dratelin.profile.databinding.ExperiencesListRowItemBindingImpl;
import com.dratelin.profile.databinding.FragmentPersonalBindingImpl;
import com.dratelin.profile.databinding.SkillListRowItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_EDUCATIONLISTROWITEM = 1;

  private static final int LAYOUT_EXPERIENCESLISTROWITEM = 2;

  private static final int LAYOUT_SKILLLISTROWITEM = 3;

  private static final int LAYOUT_FRAGMENTPERSONAL = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.education_list_row_item, LAYOUT_EDUCATIONLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.experiences_list_row_item, LAYOUT_EXPERIENCESLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_list_row_item, LAYOUT_SKILLLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_EDUCATIONLISTROWITEM) {
        if ("layout/education_list_row_item_0".equals(tag)) {
          return new EducationListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for education_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_EXPERIENCESLISTROWITEM) {
        if ("layout/experiences_list_row_item_0".equals(tag)) {
          return new ExperiencesListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for experiences_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_SKILLLISTROWITEM) {
        if ("layout/skill_list_row_item_0".equals(tag)) {
          return new SkillListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTPERSONAL) {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new FragmentPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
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
      sKeys.put(1, "details");
      sKeys.put(2, "education");
      sKeys.put(3, "experiences");
      sKeys.put(4, "skill");
      sKeys.put(5, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/education_list_row_item_0", com.dratelin.profile.R.layout.education_list_row_item);
      sKeys.put("layout/experiences_list_row_item_0", com.dratelin.profile.R.layout.experiences_list_row_item);
      sKeys.put("layout/skill_list_row_item_0", com.dratelin.profile.R.layout.skill_list_row_item);
      sKeys.put("layout/fragment_personal_0", com.dratelin.profile.R.layout.fragment_personal);
    }
  }
}
