/*
 * Routes an inflated profile layout to its binding class in two steps. First the resource layout
 * id becomes a local number through INTERNAL_LAYOUT_ID_LOOKUP. Then that number picks the branch
 * that checks the root tag and builds the matching Impl. Two lazily built tables answer the
 * reverse questions: which layout a root tag belongs to, and which name a variable id has. Layouts
 * and tags from elsewhere give null or 0, which leaves them to other mappers such as the base
 * adapters' one that collectDependencies lists.
 */
package com.dratelin.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.profile.databinding.BadgeListRowItemBindingImpl;
import com.dratelin.profile.databinding.EducationListRowItemBindingImpl;
import com.dratelin.profile.databinding.EportListRowItemBindingImpl;
import com.dratelin.profile.databinding.ExperiencesListRowItemBindingImpl;
import com.dratelin.profile.databinding.FragmentPersonalBindingImpl;
import com.dratelin.profile.databinding.FragmentPersonalPublicProfileBindingImpl;
import com.dratelin.profile.databinding.InterestsListRowItemBindingImpl;
import com.dratelin.profile.databinding.LanguagesListRowItemBindingImpl;
import com.dratelin.profile.databinding.SkillListRowItemBindingImpl;
import com.dratelin.profile.databinding.SkillsListRowItemBindingImpl;
import com.dratelin.profile.databinding.WorkListRowItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * below as a layout this mapper does not own.
   */
  private static final int LAYOUT_EDUCATIONLISTROWITEM = 1;

  private static final int LAYOUT_EXPERIENCESLISTROWITEM = 2;

  private static final int LAYOUT_SKILLLISTROWITEM = 3;

  private static final int LAYOUT_FRAGMENTPERSONAL = 4;

  private static final int LAYOUT_BADGELISTROWITEM = 5;

  private static final int LAYOUT_EPORTLISTROWITEM = 6;

  private static final int LAYOUT_INTERESTSLISTROWITEM = 7;

  private static final int LAYOUT_LANGUAGESLISTROWITEM = 8;

  private static final int LAYOUT_SKILLSLISTROWITEM = 9;

  private static final int LAYOUT_WORKLISTROWITEM = 10;

  private static final int LAYOUT_FRAGMENTPERSONALPUBLICPROFILE = 11;

  /**
   * One entry per layout, eleven in all; the capacity matches.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Example: fragment_personal is stored under 4, so its view passes the education, experiences
    // and skill checks before reaching its own branch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.education_list_row_item, LAYOUT_EDUCATIONLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.experiences_list_row_item, LAYOUT_EXPERIENCESLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_list_row_item, LAYOUT_SKILLLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.badge_list_row_item, LAYOUT_BADGELISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eport_list_row_item, LAYOUT_EPORTLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interests_list_row_item, LAYOUT_INTERESTSLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.languages_list_row_item, LAYOUT_LANGUAGESLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skills_list_row_item, LAYOUT_SKILLSLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_list_row_item, LAYOUT_WORKLISTROWITEM);
    // A new layout needs a constant, an entry here, a branch in getDataBinder and a tag in
    // InnerLayoutIdLookup, all using the same tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_public_profile, LAYOUT_FRAGMENTPERSONALPUBLICPROFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely and reach the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root cannot be matched to its binding and is refused
      // outright.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_EDUCATIONLISTROWITEM) {
        // Only the _0 tag is accepted for each layout.
        if ("layout/education_list_row_item_0".equals(tag)) {
          return new EducationListRowItemBindingImpl(component, view);
        }
        // Throws rather than falling through, so a wrong tag never reaches another branch or the
        // null return.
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
      // The two fragment layouts are matched exactly like the row layouts, by one tag each.
      if (localizedLayoutId == LAYOUT_FRAGMENTPERSONAL) {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new FragmentPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_BADGELISTROWITEM) {
        if ("layout/badge_list_row_item_0".equals(tag)) {
          return new BadgeListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for badge_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_EPORTLISTROWITEM) {
        if ("layout/eport_list_row_item_0".equals(tag)) {
          return new EportListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eport_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_INTERESTSLISTROWITEM) {
        if ("layout/interests_list_row_item_0".equals(tag)) {
          return new InterestsListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for interests_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_LANGUAGESLISTROWITEM) {
        if ("layout/languages_list_row_item_0".equals(tag)) {
          return new LanguagesListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for languages_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_SKILLSLISTROWITEM) {
        if ("layout/skills_list_row_item_0".equals(tag)) {
          return new SkillsListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skills_list_row_item is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_WORKLISTROWITEM) {
        if ("layout/work_list_row_item_0".equals(tag)) {
          return new WorkListRowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for work_list_row_item is invalid. Received: " + tag);
      }
      // 11 is the highest local number, so every entry of the lookup table has a branch.
      if (localizedLayoutId == LAYOUT_FRAGMENTPERSONALPUBLICPROFILE) {
        if ("layout/fragment_personal_public_profile_0".equals(tag)) {
          return new FragmentPersonalPublicProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_public_profile is invalid. Received: " + tag);
      }
    }
    // Null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form is not handled; it always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is read, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when found. For example, "layout/fragment_personal_0" gives
    // R.layout.fragment_personal, and anything else gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 11 give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listing the base adapters' mapper lets the merged mapper consult it for layouts and ids this
    // one lacks.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class builds its table only on first use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12: _all plus the eleven variables.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // These pairs must equal the ids in this module's BR, so a name found here is the variable
      // that setVariable receives under that id.
      sKeys.put(0, "_all");
      sKeys.put(1, "badge");
      sKeys.put(2, "details");
      sKeys.put(3, "education");
      sKeys.put(4, "eport");
      sKeys.put(5, "experiences");
      sKeys.put(6, "interests");
      sKeys.put(7, "language");
      sKeys.put(8, "skill");
      sKeys.put(9, "skills");
      sKeys.put(10, "user");
      sKeys.put(11, "workexp");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the whole root tag, layout/ prefix and _0 suffix included.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Each tag here is the one getDataBinder accepts for the same layout, so getLayoutId and
      // getDataBinder agree.
      sKeys.put("layout/education_list_row_item_0", com.dratelin.profile.R.layout.education_list_row_item);
      sKeys.put("layout/experiences_list_row_item_0", com.dratelin.profile.R.layout.experiences_list_row_item);
      sKeys.put("layout/skill_list_row_item_0", com.dratelin.profile.R.layout.skill_list_row_item);
      sKeys.put("layout/fragment_personal_0", com.dratelin.profile.R.layout.fragment_personal);
      sKeys.put("layout/badge_list_row_item_0", com.dratelin.profile.R.layout.badge_list_row_item);
      sKeys.put("layout/eport_list_row_item_0", com.dratelin.profile.R.layout.eport_list_row_item);
      sKeys.put("layout/interests_list_row_item_0", com.dratelin.profile.R.layout.interests_list_row_item);
      sKeys.put("layout/languages_list_row_item_0", com.dratelin.profile.R.layout.languages_list_row_item);
      sKeys.put("layout/skills_list_row_item_0", com.dratelin.profile.R.layout.skills_list_row_item);
      sKeys.put("layout/work_list_row_item_0", com.dratelin.profile.R.layout.work_list_row_item);
      sKeys.put("layout/fragment_personal_public_profile_0", com.dratelin.profile.R.layout.fragment_personal_public_profile);
    }
  }
}
