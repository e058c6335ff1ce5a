/*
 * Resolves the seventeen binding layouts of this module's assignment screens and rows.
 * getDataBinder matches the layout id, checks the root's tag and builds that layout's binding;
 * getLayoutId goes the other way, from a root tag to a layout id. Ids and tags it does not own
 * give null or 0 so the merged mapper can try other mappers, and the name table turns variable ids
 * back into names.
 */
package com.dratelin.assignments;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.databinding.FragmentAddAssignmentBindingImpl;
import com.dratelin.assignments.databinding.FragmentAssignmentDetailsBindingImpl;
import com.dratelin.assignments.databinding.FragmentSloveAssignmentBindingImpl;
import com.dratelin.assignments.databinding.RowExamBindingImpl;
import com.dratelin.assignments.databinding.RowAssignmentsBindingImpl;
import com.dratelin.assignments.databinding.RowQuestionsListBindingImpl;
import com.dratelin.assignments.databinding.FragmentEssayBindingImpl;
import com.dratelin.assignments.databinding.FragmentFillBlankBindingImpl;
import com.dratelin.assignments.databinding.FragmentHotspotBindingImpl;
import com.dratelin.assignments.databinding.FragmentMatchingBindingImpl;
import com.dratelin.assignments.databinding.FragmentMultipleChoiceBindingImpl;
import com.dratelin.assignments.databinding.FragmentMultipleSelectBindingImpl;
import com.dratelin.assignments.databinding.FragmentTrueFalseBindingImpl;
import com.dratelin.assignments.databinding.RowAnswerRadioButtonBindingImpl;
import com.dratelin.assignments.databinding.RowAnswerCheckBoxBindingImpl;
import com.dratelin.assignments.databinding.RowFillBlankBindingImpl;
import com.dratelin.assignments.databinding.RowMatchingBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the layout resource ids and root tags of this module to its binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once, before any layout check, and shared by every branch; for an id not
    // owned here it goes unused and the call ends with null.
    final Object tag = view.getTag();
    // Every branch follows one rule: on a matching id the tag must equal that layout's own tag
    // string or the call throws, since no other mapper owns the id; e.g. a row_assignments root
    // tagged layout/row_exam_0 throws even though row_exam is known here.
    if (layoutId == R.layout.row_assignments) {
      if ("layout/row_assignments_0".equals(tag)) {
        return new RowAssignmentsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_assignments is invalid. Received: " + tag);
    }
    // The add form is checked second here but last in getLayoutId; the order changes nothing,
    // because each id and each tag matches at most one branch.
    if (layoutId == R.layout.fragment_add_assignment) {
      if ("layout/fragment_add_assignment_0".equals(tag)) {
        return new FragmentAddAssignmentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_add_assignment is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_questions_list) {
      if ("layout/row_questions_list_0".equals(tag)) {
        return new RowQuestionsListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_questions_list is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_assignment_details) {
      if ("layout/fragment_assignment_details_0".equals(tag)) {
        return new FragmentAssignmentDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_assignment_details is invalid. Received: " + tag);
    }
    // fragment_slove_assignment is used as it stands; its layout id, tag and binding class must
    // all keep the same spelling.
    if (layoutId == R.layout.fragment_slove_assignment) {
      if ("layout/fragment_slove_assignment_0".equals(tag)) {
        return new FragmentSloveAssignmentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_slove_assignment is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_exam) {
      if ("layout/row_exam_0".equals(tag)) {
        return new RowExamBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_exam is invalid. Received: " + tag);
    }
    // From here the question screens follow, one binding class each; a new layout needs a branch
    // here, one in getLayoutId and its import.
    if (layoutId == R.layout.fragment_essay) {
      if ("layout/fragment_essay_0".equals(tag)) {
        return new FragmentEssayBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_essay is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_fill_blank) {
      if ("layout/fragment_fill_blank_0".equals(tag)) {
        return new FragmentFillBlankBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_fill_blank is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_hotspot) {
      if ("layout/fragment_hotspot_0".equals(tag)) {
        return new FragmentHotspotBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_hotspot is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_matching) {
      if ("layout/fragment_matching_0".equals(tag)) {
        return new FragmentMatchingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_matching is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_multiple_choice) {
      if ("layout/fragment_multiple_choice_0".equals(tag)) {
        return new FragmentMultipleChoiceBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_multiple_choice is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_multiple_select) {
      if ("layout/fragment_multiple_select_0".equals(tag)) {
        return new FragmentMultipleSelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_multiple_select is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_true_false) {
      if ("layout/fragment_true_false_0".equals(tag)) {
        return new FragmentTrueFalseBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_true_false is invalid. Received: " + tag);
    }
    // The answer rows follow the same rule as the screens above.
    if (layoutId == R.layout.row_answer_radio_button) {
      if ("layout/row_answer_radio_button_0".equals(tag)) {
        return new RowAnswerRadioButtonBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_answer_radio_button is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_answer_check_box) {
      if ("layout/row_answer_check_box_0".equals(tag)) {
        return new RowAnswerCheckBoxBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_answer_check_box is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_fill_blank) {
      if ("layout/row_fill_blank_0".equals(tag)) {
        return new RowFillBlankBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_fill_blank is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.row_matching) {
      if ("layout/row_matching_0".equals(tag)) {
        return new RowMatchingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for row_matching is invalid. Received: " + tag);
    }
    // null tells the caller this mapper does not own the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Binding several root views is never handled here; it always returns null, for any layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Compares the tag with each known tag in turn, e.g. layout/row_exam_0 gives
    // R.layout.row_exam.
    if ("layout/row_assignments_0".equals(tag)) {
      return R.layout.row_assignments;
    }
    if ("layout/row_questions_list_0".equals(tag)) {
      return R.layout.row_questions_list;
    }
    if ("layout/fragment_assignment_details_0".equals(tag)) {
      return R.layout.fragment_assignment_details;
    }
    if ("layout/fragment_slove_assignment_0".equals(tag)) {
      return R.layout.fragment_slove_assignment;
    }
    if ("layout/row_exam_0".equals(tag)) {
      return R.layout.row_exam;
    }
    if ("layout/fragment_essay_0".equals(tag)) {
      return R.layout.fragment_essay;
    }
    if ("layout/fragment_fill_blank_0".equals(tag)) {
      return R.layout.fragment_fill_blank;
    }
    if ("layout/fragment_hotspot_0".equals(tag)) {
      return R.layout.fragment_hotspot;
    }
    if ("layout/fragment_matching_0".equals(tag)) {
      return R.layout.fragment_matching;
    }
    if ("layout/fragment_multiple_choice_0".equals(tag)) {
      return R.layout.fragment_multiple_choice;
    }
    if ("layout/fragment_multiple_select_0".equals(tag)) {
      return R.layout.fragment_multiple_select;
    }
    if ("layout/fragment_true_false_0".equals(tag)) {
      return R.layout.fragment_true_false;
    }
    if ("layout/row_answer_radio_button_0".equals(tag)) {
      return R.layout.row_answer_radio_button;
    }
    if ("layout/row_answer_check_box_0".equals(tag)) {
      return R.layout.row_answer_check_box;
    }
    if ("layout/row_fill_blank_0".equals(tag)) {
      return R.layout.row_fill_blank;
    }
    if ("layout/row_matching_0".equals(tag)) {
      return R.layout.row_matching;
    }
    // The last tag is folded into the return; any tag not listed, or null, gives 0, meaning no
    // layout.
    return "layout/fragment_add_assignment_0".equals(tag) ? R.layout.fragment_add_assignment : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Turns a variable id back into its name, e.g. 5 gives currentRole; an id outside 0 to 9 gives
    // null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters' mapper is the only dependency, so the merged mapper registers it too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity ten matches the ten BR ids; the pairs must stay in step with BR in this package, or
     * the wrong names come back for variable ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "assignment");
      sKeys.put(2, "assignmentDetails");
      sKeys.put(3, "assignmentsItem");
      sKeys.put(4, "choice");
      sKeys.put(5, "currentRole");
      sKeys.put(6, "position");
      sKeys.put(7, "question");
      sKeys.put(8, "selectedPosition");
      sKeys.put(9, "settings");
    }
  }
}
