/*
 * Turns a layout resource id and the root view's tag into the matching binding object for this
 * module's thirteen layouts. A static table first maps resource ids to small local numbers.
 * getDataBinder then checks the root's tag against the tag that layout expects before it builds
 * the binding. getLayoutId works the other way, from tag to resource id, and convertBrIdToString
 * names binding variables. Layouts that are not in the table give null, so other mappers can be
 * tried instead.
 */
package com.dratelin.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.home.databinding.FragmentAdminHomeBindingImpl;
import com.dratelin.home.databinding.FragmentOtherRolesHomeBindingImpl;
import com.dratelin.home.databinding.FragmentStudentHomeBindingImpl;
import com.dratelin.home.databinding.FragmentTeacherHomeBindingImpl;
import com.dratelin.home.databinding.RowContentStatisticsBindingImpl;
import com.dratelin.home.databinding.RowDailyUpcomingVcrBindingImpl;
import com.dratelin.home.databinding.RowDashboardShortcutBindingImpl;
import com.dratelin.home.databinding.RowSchoolAmbassadorBindingImpl;
import com.dratelin.home.databinding.RowAllSchoolActiveUserBindingImpl;
import com.dratelin.home.databinding.RowSchoolActiveSectionBindingImpl;
import com.dratelin.home.databinding.RowSchoolActiveUserBindingImpl;
import com.dratelin.home.databinding.RowSchoolGroupActiveUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes. The guardian's
 * home holds the student home's views, so it binds through the student home's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because looking up a missing key in a SparseIntArray gives 0, which
   * getDataBinder reads as a layout that is not its own.
   */
  private static final int LAYOUT_FRAGMENTADMINHOME = 1;

  private static final int LAYOUT_FRAGMENTGUARDIANHOME = 2;

  private static final int LAYOUT_FRAGMENTOTHERROLESHOME = 3;

  private static final int LAYOUT_FRAGMENTSTUDENTHOME = 4;

  private static final int LAYOUT_FRAGMENTTEACHERHOME = 5;

  private static final int LAYOUT_ROWCONTENTSTATISTICS = 6;

  private static final int LAYOUT_ROWDAILYUPCOMINGVCR = 7;

  private static final int LAYOUT_ROWDASHBOARDSHORTCUT = 8;

  private static final int LAYOUT_ROWSCHOOLAMBASSADOR = 9;

  private static final int LAYOUT_ROWALLSCHOOLACTIVEUSER = 10;

  private static final int LAYOUT_ROWSCHOOLACTIVESECTION = 11;

  private static final int LAYOUT_ROWSCHOOLACTIVEUSER = 12;

  private static final int LAYOUT_ROWSCHOOLGROUPACTIVEUSER = 13;

  /**
   * Every layout of this module appears here once, and the table is sized 13 for its 13 entries. A
   * layout left out would make getDataBinder return null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_home, LAYOUT_FRAGMENTADMINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guardian_home, LAYOUT_FRAGMENTGUARDIANHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_roles_home, LAYOUT_FRAGMENTOTHERROLESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_home, LAYOUT_FRAGMENTSTUDENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_home, LAYOUT_FRAGMENTTEACHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_content_statistics, LAYOUT_ROWCONTENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_daily_upcoming_vcr, LAYOUT_ROWDAILYUPCOMINGVCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dashboard_shortcut, LAYOUT_ROWDASHBOARDSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_ambassador, LAYOUT_ROWSCHOOLAMBASSADOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_all_school_active_user, LAYOUT_ROWALLSCHOOLACTIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_active_section, LAYOUT_ROWSCHOOLACTIVESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_active_user, LAYOUT_ROWSCHOOLACTIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_group_active_user, LAYOUT_ROWSCHOOLGROUPACTIVEUSER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.row_school_ambassador gives 9, so the root's tag must be
    // layout/row_school_ambassador_0 and a RowSchoolAmbassadorBindingImpl is built. A layout id
    // from another module gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root without a tag throws at once, and a tag that names another layout throws in its
      // branch below, so a view is never bound by the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The branches are tried in turn, and each one returns or throws, so only a known number
      // with a matching tag reaches a constructor.
      if (localizedLayoutId == LAYOUT_FRAGMENTADMINHOME) {
        if ("layout/fragment_admin_home_0".equals(tag)) {
          return new FragmentAdminHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_home is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTGUARDIANHOME) {
        if ("layout/fragment_guardian_home_0".equals(tag)) {
          // The guardian and student layouts both give a FragmentStudentHomeBindingImpl, each
          // checked against its own tag.
          return new FragmentStudentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guardian_home is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTOTHERROLESHOME) {
        if ("layout/fragment_other_roles_home_0".equals(tag)) {
          return new FragmentOtherRolesHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_roles_home is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTSTUDENTHOME) {
        if ("layout/fragment_student_home_0".equals(tag)) {
          return new FragmentStudentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_student_home is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTTEACHERHOME) {
        if ("layout/fragment_teacher_home_0".equals(tag)) {
          return new FragmentTeacherHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_home is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWCONTENTSTATISTICS) {
        if ("layout/row_content_statistics_0".equals(tag)) {
          return new RowContentStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_content_statistics is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWDAILYUPCOMINGVCR) {
        if ("layout/row_daily_upcoming_vcr_0".equals(tag)) {
          return new RowDailyUpcomingVcrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_daily_upcoming_vcr is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWDASHBOARDSHORTCUT) {
        if ("layout/row_dashboard_shortcut_0".equals(tag)) {
          return new RowDashboardShortcutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_dashboard_shortcut is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWSCHOOLAMBASSADOR) {
        if ("layout/row_school_ambassador_0".equals(tag)) {
          return new RowSchoolAmbassadorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_school_ambassador is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWALLSCHOOLACTIVEUSER) {
        if ("layout/row_all_school_active_user_0".equals(tag)) {
          return new RowAllSchoolActiveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_all_school_active_user is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWSCHOOLACTIVESECTION) {
        if ("layout/row_school_active_section_0".equals(tag)) {
          return new RowSchoolActiveSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_school_active_section is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWSCHOOLACTIVEUSER) {
        if ("layout/row_school_active_user_0".equals(tag)) {
          return new RowSchoolActiveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_school_active_user is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ROWSCHOOLGROUPACTIVEUSER) {
        if ("layout/row_school_group_active_user_0".equals(tag)) {
          return new RowSchoolGroupActiveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_school_group_active_user is invalid. Received: " + tag);
      }
    }
    // Null means this mapper does not know the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper binds no layout from several root views, so it always gives null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, which is never a valid resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, since a missing key gives a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null, because SparseArray.get returns null for missing keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Chains the base adapters mapper of the data binding library, so lookups that this mapper
    // cannot answer can be passed on to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Each name must have the same number here as in BR, or the wrong variable would be named.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // The ids run from 0 to 9 with no gaps, the same numbers as BR, and the array is sized for
      // exactly these ten.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeSection");
      sKeys.put(2, "isGlobalSchool");
      sKeys.put(3, "schoolAmbassador");
      sKeys.put(4, "shortcut");
      sKeys.put(5, "statistics");
      sKeys.put(6, "topScoresSchool");
      sKeys.put(7, "topScoresSchoolGroup");
      sKeys.put(8, "user");
      sKeys.put(9, "vcrItem");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the table above, keyed by the root tag; each tag ends in _0, the form that
     * getDataBinder checks for.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // The guardian's tag maps to the guardian layout id, even though its binding class is the
      // student one.
      sKeys.put("layout/fragment_admin_home_0", R.layout.fragment_admin_home);
      sKeys.put("layout/fragment_guardian_home_0", R.layout.fragment_guardian_home);
      sKeys.put("layout/fragment_other_roles_home_0", R.layout.fragment_other_roles_home);
      sKeys.put("layout/fragment_student_home_0", R.layout.fragment_student_home);
      sKeys.put("layout/fragment_teacher_home_0", R.layout.fragment_teacher_home);
      sKeys.put("layout/row_content_statistics_0", R.layout.row_content_statistics);
      sKeys.put("layout/row_daily_upcoming_vcr_0", R.layout.row_daily_upcoming_vcr);
      sKeys.put("layout/row_dashboard_shortcut_0", R.layout.row_dashboard_shortcut);
      sKeys.put("layout/row_school_ambassador_0", R.layout.row_school_ambassador);
      sKeys.put("layout/row_all_school_active_user_0", R.layout.row_all_school_active_user);
      sKeys.put("layout/row_school_active_section_0", R.layout.row_school_active_section);
      sKeys.put("layout/row_school_active_user_0", R.layout.row_school_active_user);
      sKeys.put("layout/row_school_group_active_user_0", R.layout.row_school_group_active_user);
    }
  }
}
