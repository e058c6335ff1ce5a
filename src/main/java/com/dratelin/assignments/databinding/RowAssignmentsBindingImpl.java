/*
 * Implements the assignment row binding. The constructor maps the inflated views into a 15-slot
 * array, clears their binding tags and marks everything dirty. setCurrentRole and
 * setAssignmentsItem each store a value, set one dirty bit and schedule a rebind. executeBindings
 * then takes and clears the bits and updates only the views that depend on what changed.
 * mDirtyFlags is the state these methods share, and each method reads and writes it under the
 * instance lock; the role decides whether the primary action button shows, while the item supplies
 * the texts, the status label and the other visibilities.
 */
package com.dratelin.assignments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.BR;
import com.dratelin.assignments.R;

public class RowAssignmentsBindingImpl extends RowAssignmentsBinding {

  /**
   * The layout has no included layouts, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots for views that have an id but no binding expression: slots 10 to 14 are
   * filled by id lookup, slots 1 to 9 come from the binding tags of views with expressions, and
   * slot 0 is the card root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view_row_assignment_details_menu, 10);
    sViewsWithIds.put(R.id.barrier_row_assignments_labels, 11);
    sViewsWithIds.put(R.id.text_view_row_assignment_teacher_name, 12);
    sViewsWithIds.put(R.id.text_view_row_assignment_start_date, 13);
    sViewsWithIds.put(R.id.text_view_row_assignment_due_date, 14);
  }
  /**
   * Slot 0 of the bindings array; it has no field in the abstract class and is kept here so its
   * binding tag can be cleared.
   */
  @NonNull
  private final androidx.cardview.widget.CardView rootCardView;

  /**
   * mapBindings walks root and fills an array of 15 views before the private constructor hands
   * them to the fields.
   */
  public RowAssignmentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private RowAssignmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the abstract constructor, not the slot numbers. For example, the
    // Barrier comes from slot 11 and the first button from slot 8; swapping two entries would put
    // views in the wrong fields or fail at the cast.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    // Clearing the tags after mapping means the layout's binding tags do not stay on the views;
    // only the tagged slots 1 to 9 and the root are cleared, and the id-mapped views are left
    // alone.
    this.buttonRowAssignmentAction.setTag(null);
    this.buttonRowAssignmentSecondAction.setTag(null);
    this.linearLayoutCoTeacher.setTag(null);
    this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
    this.rootCardView.setTag(null);
    this.textViewRowAssignmentAssignTitle.setTag(null);
    this.textViewRowAssignmentCourseTitle.setTag(null);
    this.textViewRowAssignmentCourseTitleValue.setTag(null);
    this.textViewRowAssignmentDueDateValue.setTag(null);
    this.textViewRowAssignmentStartDateValue.setTag(null);
    this.textViewRowAssignmentTeacherNameValue.setTag(null);
    // Stores this binding on the root view so the root can be resolved back to this object;
    // invalidateAll then marks the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both the role mask 0x5 and the item mask 0x6, so this one value forces
        // every view update. It replaces the all-ones initial value during construction.
        mDirtyFlags = 0x4L;
    }
    // requestRebind schedules executeBindings rather than running it at once, so several setter
    // calls in a row are applied in one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit means a variable changed since the last pass and has not yet reached
        // the views.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a value by its BR id to the typed setter. An id that this layout does not declare
    // returns false and changes nothing, and a value of the wrong type fails with
    // ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.currentRole == variableId) {
      setCurrentRole((com.dratelin.data.models.user.UserRole) variable);
    }
    else if (BR.assignmentsItem == variableId) {
      setAssignmentsItem((com.dratelin.data.models.assignments.Assignment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCurrentRole(@Nullable com.dratelin.data.models.user.UserRole CurrentRole) {
    // Bit 0x1 is the role's dirty bit, so the next pass redoes only the action button's visibility
    // and leaves the item-driven views as they are.
    this.mCurrentRole = CurrentRole;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.currentRole);
    super.requestRebind();
  }
  public void setAssignmentsItem(@Nullable com.dratelin.data.models.assignments.Assignment AssignmentsItem) {
    // Bit 0x2 belongs to the item, so the next pass rebinds the texts and the other visibilities
    // but skips the role check.
    this.mAssignmentsItem = AssignmentsItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.assignmentsItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable fields are registered and there is no
    // field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a setter called during this pass sets a
    // fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratelin.data.models.user.UserRole currentRole = mCurrentRole;
    com.dratelin.data.models.assignments.Assignment assignmentsItem = mAssignmentsItem;
    int assignmentsItemStatusLabel = 0;
    boolean assignmentsItemViewStartAgainButton = false;
    java.lang.String assignmentsItemPublishingDatetime = null;
    java.lang.String assignmentsItemDueDatetime = null;
    java.lang.String assignmentsItemFullName = null;
    java.lang.String assignmentsItemTitle = null;
    java.lang.String assignmentsItemCourseTitle = null;
    java.lang.String currentRoleValue = null;
    int buttonRowAssignmentActionVisibleRoleCoTeacherButtonRowAssignmentActionGoneRoleCoTeacher = 0;
    boolean currentRoleValueEqualsJavaLangString4 = false;
    java.lang.Boolean assignmentsItemCoTeacher = null;
    int assignmentsItemCourseTitleVisibleTextViewRowAssignmentCourseTitleGone = 0;
    boolean assignmentsItemCourseTitleNull = false;
    boolean assignmentsItemCoTeacherUnboxAssignmentsItemCoTeacher = false;
    int buttonRowAssignmentSecondActionVisibility = 0;
    int linearLayoutCoTeacherVisibleAssignmentsItemCoTeacherUnboxLinearLayoutCoTeacherGone = 0;

    // Role block, entered for bit 0x1 or the full-pass bit 0x4. Example: a role value of "4" makes
    // the primary action button GONE; any other value, a null value or a null role makes it
    // VISIBLE.
    if ((dirtyFlags & 0x5L) != 0) {


        // A null role leaves currentRoleValue null, and the null check before equals keeps that
        // case from throwing.
        if (currentRole != null) {
            // read currentRole.getValue()
            currentRoleValue = currentRole.getValue();
        }


        // read currentRole.getValue().equals("4")
        currentRoleValueEqualsJavaLangString4 = currentRoleValue != null && currentRoleValue.equals("4");
        if((dirtyFlags & 0x5L) != 0) {
            if(currentRoleValueEqualsJavaLangString4) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // read currentRole.value.equals("4") ? View.GONE : View.VISIBLE
        buttonRowAssignmentActionVisibleRoleCoTeacherButtonRowAssignmentActionGoneRoleCoTeacher = ((currentRoleValueEqualsJavaLangString4) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Item block, entered for bit 0x2 or 0x4. With a null item every local keeps its default:
    // strings stay null, booleans stay false and the status label stays 0.
    if ((dirtyFlags & 0x6L) != 0) {



        // Each getter is called once per pass and cached in a local, so all the view updates below
        // use values read at the same point.
        if (assignmentsItem != null) {
            // read assignmentsItem.viewStartAgainButton()
            assignmentsItemViewStartAgainButton = assignmentsItem.viewStartAgainButton();
            // read assignmentsItem.getStatusLabel()
            assignmentsItemStatusLabel = assignmentsItem.getStatusLabel();
            // read assignmentsItem.getPublishingDatetime()
            assignmentsItemPublishingDatetime = assignmentsItem.getPublishingDatetime();
            // read assignmentsItem.getDueDatetime()
            assignmentsItemDueDatetime = assignmentsItem.getDueDatetime();
            // read assignmentsItem.getFullName()
            assignmentsItemFullName = assignmentsItem.getFullName();
            // read assignmentsItem.getTitle()
            assignmentsItemTitle = assignmentsItem.getTitle();
            // read assignmentsItem.getCourseTitle()
            assignmentsItemCourseTitle = assignmentsItem.getCourseTitle();
            // read assignmentsItem.getCoTeacher()
            assignmentsItemCoTeacher = assignmentsItem.getCoTeacher();
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(assignmentsItemViewStartAgainButton) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // read assignmentsItem.viewStartAgainButton() ? View.VISIBLE : View.GONE
        buttonRowAssignmentSecondActionVisibility = ((assignmentsItemViewStartAgainButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read assignmentsItem.getCourseTitle() == null
        assignmentsItemCourseTitleNull = (assignmentsItemCourseTitle) == (null);
        // read safeUnbox(assignmentsItem.getCoTeacher())
        assignmentsItemCoTeacherUnboxAssignmentsItemCoTeacher = androidx.databinding.ViewDataBinding.safeUnbox(assignmentsItemCoTeacher);
        // The safeUnbox call above maps a null getCoTeacher() to false, so a missing value hides
        // linearLayoutCoTeacher instead of failing on unboxing.
        if((dirtyFlags & 0x6L) != 0) {
            if(assignmentsItemCourseTitleNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Example for the course title: if getCourseTitle() returns null, both the label and the
        // value view become GONE; any non-null string, even an empty one, keeps both VISIBLE.
        if((dirtyFlags & 0x6L) != 0) {
            if(assignmentsItemCoTeacherUnboxAssignmentsItemCoTeacher) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read safeUnbox(assignmentsItem.getCoTeacher()) ? View.VISIBLE : View.GONE
            linearLayoutCoTeacherVisibleAssignmentsItemCoTeacherUnboxLinearLayoutCoTeacherGone = ((assignmentsItemCoTeacherUnboxAssignmentsItemCoTeacher) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read assignmentsItem.getCourseTitle() == null ? View.GONE : View.VISIBLE
            assignmentsItemCourseTitleVisibleTextViewRowAssignmentCourseTitleGone = ((assignmentsItemCourseTitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Views are written only after all values are computed, and each group uses the same mask as
    // its block, so a role-only change leaves the item views untouched.
    if ((dirtyFlags & 0x5L) != 0) {

            this.buttonRowAssignmentAction.setVisibility(buttonRowAssignmentActionVisibleRoleCoTeacherButtonRowAssignmentActionGoneRoleCoTeacher);
    }
    if ((dirtyFlags & 0x6L) != 0) {

            // getStatusLabel() is an int, so it goes to the resource-id overload of setText rather
            // than the String path used for the other texts.
            this.buttonRowAssignmentAction.setText(assignmentsItemStatusLabel);
            this.buttonRowAssignmentSecondAction.setVisibility(buttonRowAssignmentSecondActionVisibility);
            this.linearLayoutCoTeacher.setVisibility(linearLayoutCoTeacherVisibleAssignmentsItemCoTeacherUnboxLinearLayoutCoTeacherGone);
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so rebinding an item with unchanged strings does not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssignmentAssignTitle, assignmentsItemTitle);
            // The course title label and its value share one computed visibility, so they always
            // show or hide together.
            this.textViewRowAssignmentCourseTitle.setVisibility(assignmentsItemCourseTitleVisibleTextViewRowAssignmentCourseTitleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssignmentCourseTitleValue, assignmentsItemCourseTitle);
            this.textViewRowAssignmentCourseTitleValue.setVisibility(assignmentsItemCourseTitleVisibleTextViewRowAssignmentCourseTitleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssignmentDueDateValue, assignmentsItemDueDatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssignmentStartDateValue, assignmentsItemPublishingDatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssignmentTeacherNameValue, assignmentsItemFullName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
