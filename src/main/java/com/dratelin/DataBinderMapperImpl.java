/*
 * Maps data-binding layout ids, tag strings and binding-variable ids for the com.dratelin package,
 * and builds a list of the per-module mappers. Both layout tables hold no entries, so getLayoutId
 * yields 0 and both getDataBinder overloads return null. The variable-id table maps the dense ids
 * 0 to 134 to names. The two nested classes hold the tables as static fields, which Java fills on
 * first use of each class, so no call order is needed.
 */
package com.dratelin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sparse map from a layout id to a local index. Nothing is ever put into it, so get returns
   * SparseIntArray's default of 0 for every key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A result of 0 means the layout has no local index here. Only a positive index would lead on
    // to the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A positive index requires the root view to carry a tag. A null tag fails fast with a
      // RuntimeException instead of producing a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every layout id ends here, because no index is positive, so callers always get null from
    // this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, which keeps the views[0] access below
    // in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; views after index 0 are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early. 0 is also the result for any tag absent from the map.
    if (tag == null) {
      return 0;
    }
    // This read is what first loads InnerLayoutIdLookup. The map is empty, so tmpVal is null and
    // the method returns 0, with no unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 134 are filled. For example, 133 gives "viewModel" and 0 gives "_all". Any other
    // id, such as 135 or -1, gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 47 equals the number of adds below, so the list never grows. Each call
    // builds a fresh list of new mapper instances in a fixed order, starting with the androidx
    // base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(47);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.announcements.DataBinderMapperImpl());
    result.add(new com.dratelin.asessments.DataBinderMapperImpl());
    result.add(new com.dratelin.assignments.DataBinderMapperImpl());
    result.add(new com.dratelin.attachment.DataBinderMapperImpl());
    result.add(new com.dratelin.attachmentcomponents.DataBinderMapperImpl());
    result.add(new com.dratelin.attendance.DataBinderMapperImpl());
    result.add(new com.dratelin.authentication.DataBinderMapperImpl());
    result.add(new com.dratelin.behaviours.DataBinderMapperImpl());
    result.add(new com.dratelin.calendar.DataBinderMapperImpl());
    result.add(new com.dratelin.callchild.DataBinderMapperImpl());
    result.add(new com.dratelin.chat.DataBinderMapperImpl());
    result.add(new com.dratelin.classvisits.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.courses.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.digitallibrary.DataBinderMapperImpl());
    result.add(new com.dratelin.discussionrooms.DataBinderMapperImpl());
    result.add(new com.dratelin.eportfolio.DataBinderMapperImpl());
    result.add(new com.dratelin.filter.DataBinderMapperImpl());
    result.add(new com.dratelin.home.DataBinderMapperImpl());
    result.add(new com.dratelin.homelocation.DataBinderMapperImpl());
    result.add(new com.dratelin.mailbox.DataBinderMapperImpl());
    result.add(new com.dratelin.main.DataBinderMapperImpl());
    result.add(new com.dratelin.mycard.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.notification.DataBinderMapperImpl());
    result.add(new com.dratelin.notigation.DataBinderMapperImpl());
    result.add(new com.dratelin.offlinevideos.DataBinderMapperImpl());
    result.add(new com.dratelin.profile.DataBinderMapperImpl());
    result.add(new com.dratelin.reportcards.DataBinderMapperImpl());
    result.add(new com.dratelin.schedule.DataBinderMapperImpl());
    result.add(new com.dratelin.schools.DataBinderMapperImpl());
    result.add(new com.dratelin.selection.DataBinderMapperImpl());
    result.add(new com.dratelin.settings.DataBinderMapperImpl());
    result.add(new com.dratelin.sms.DataBinderMapperImpl());
    result.add(new com.dratelin.splash.DataBinderMapperImpl());
    result.add(new com.dratelin.storage.DataBinderMapperImpl());
    result.add(new com.dratelin.support.DataBinderMapperImpl());
    result.add(new com.dratelin.surveys.DataBinderMapperImpl());
    result.add(new com.dratelin.switchroles.DataBinderMapperImpl());
    result.add(new com.dratelin.switchsemester.DataBinderMapperImpl());
    result.add(new com.dratelin.utils.DataBinderMapperImpl());
    result.add(new com.dratelin.vcr.DataBinderMapperImpl());
    result.add(new com.dratelin.weeklyplan.DataBinderMapperImpl());
    result.add(new com.jaiselrahman.filepicker.DataBinderMapperImpl());
    result.add(new com.snapics.screenshot.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the table from variable id to name. As a nested class, its static block runs only
   * when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 135 matches the entries put below: keys 0 to 134 with no gaps. Because the
     * keys ascend, each put lands at the end of the sorted arrays and no resizing is needed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(135);

    static {
      // After "_all" at id 0, names ascend in character-code order, so uppercase sorts before
      // lowercase. For example, "ePortfolio" at 41 comes before "education" at 42.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeSection");
      sKeys.put(2, "addVcrFragment");
      sKeys.put(3, "alertDialogFragmentArgs");
      sKeys.put(4, "alertDialogHandler");
      sKeys.put(5, "announcemetItem");
      sKeys.put(6, "args");
      sKeys.put(7, "assessmentDetails");
      sKeys.put(8, "assessments");
      sKeys.put(9, "assignment");
      sKeys.put(10, "assignmentDetails");
      sKeys.put(11, "assignmentsItem");
      sKeys.put(12, "attachment");
      sKeys.put(13, "attachmentCommentsHandler");
      sKeys.put(14, "attachmentDetailsHandler");
      sKeys.put(15, "attendanceItem");
      sKeys.put(16, "badge");
      sKeys.put(17, "behaviour");
      sKeys.put(18, "behavioursItem");
      sKeys.put(19, "callStudentBottomSheetFragmentArgs");
      sKeys.put(20, "callStudentBottomSheetHandler");
      sKeys.put(21, "canShowTeacherName");
      sKeys.put(22, "card");
      sKeys.put(23, "child");
      sKeys.put(24, "choice");
      sKeys.put(25, "classVisitItem");
      sKeys.put(26, "comment");
      sKeys.put(27, "course");
      sKeys.put(28, "courseName");
      sKeys.put(29, "coursesHandlers");
      sKeys.put(30, "currentPosition");
      sKeys.put(31, "currentRole");
      sKeys.put(32, "currentTime");
      sKeys.put(33, "dateBottomSheetFragment");
      sKeys.put(34, "dateText");
      sKeys.put(35, "deleting");
      sKeys.put(36, "details");
      sKeys.put(37, "discussionPost");
      sKeys.put(38, "discussionRoom");
      sKeys.put(39, "draft");
      sKeys.put(40, "durationText");
      sKeys.put(41, "ePortfolio");
      sKeys.put(42, "education");
      sKeys.put(43, "enabled");
      sKeys.put(44, "eport");
      sKeys.put(45, "error");
      sKeys.put(46, "errorMessage");
      sKeys.put(47, "event");
      sKeys.put(48, "experiences");
      sKeys.put(49, "filterable");
      sKeys.put(50, "group");
      sKeys.put(51, "hasAttachment");
      sKeys.put(52, "icon");
      sKeys.put(53, "inbox");
      sKeys.put(54, "interests");
      sKeys.put(55, "isGlobalSchool");
      sKeys.put(56, "language");
      sKeys.put(57, "lecture");
      sKeys.put(58, "lectureHandlers");
      sKeys.put(59, "lecturesText");
      sKeys.put(60, "library");
      sKeys.put(61, "maxProgress");
      sKeys.put(62, "message");
      sKeys.put(63, "messageBottomSheetFragmentArgs");
      sKeys.put(64, "messageBottomSheetHandler");
      sKeys.put(65, "notification");
      sKeys.put(66, "outbox");
      sKeys.put(67, "plan");
      sKeys.put(68, "playingProgress");
      sKeys.put(69, "position");
      sKeys.put(70, "pref");
      sKeys.put(71, "prefs");
      sKeys.put(72, "preparation");
      sKeys.put(73, "progress");
      sKeys.put(74, "publicProfile");
      sKeys.put(75, "question");
      sKeys.put(76, "recipient");
      sKeys.put(77, "recipientErrorText");
      sKeys.put(78, "recipientSmsHandlers");
      sKeys.put(79, "recipients");
      sKeys.put(80, "repeatUntilText");
      sKeys.put(81, "repeatUntilVisible");
      sKeys.put(82, "report");
      sKeys.put(83, "reportCardItem");
      sKeys.put(84, "role");
      sKeys.put(85, "roomDetails");
      sKeys.put(86, "schedule");
      sKeys.put(87, "school");
      sKeys.put(88, "schoolAmbassador");
      sKeys.put(89, "searchSearchSmsReportFragmentArgs");
      sKeys.put(90, "searchSmsReportHandlers");
      sKeys.put(91, "selectable");
      sKeys.put(92, "selected");
      sKeys.put(93, "selectedPosition");
      sKeys.put(94, "selectedSchoolId");
      sKeys.put(95, "selectedSemesterId");
      sKeys.put(96, "sendSmsViewModel");
      sKeys.put(97, "settings");
      sKeys.put(98, "shareWithText");
      sKeys.put(99, "shortcut");
      sKeys.put(100, "showProgress");
      sKeys.put(101, "skill");
      sKeys.put(102, "skills");
      sKeys.put(103, "slot");
      sKeys.put(104, "sms");
      sKeys.put(105, "smsHandlers");
      sKeys.put(106, "smsReportHandlers");
      sKeys.put(107, "state");
      sKeys.put(108, "statistics");
      sKeys.put(109, "student");
      sKeys.put(110, "subAttachment");
      sKeys.put(111, "supportTickets");
      sKeys.put(112, "surveyItem");
      sKeys.put(113, "switchRolesItem");
      sKeys.put(114, "switchSchoolsItem");
      sKeys.put(115, "switchSemesterItem");
      sKeys.put(116, "template");
      sKeys.put(117, "text");
      sKeys.put(118, "thread");
      sKeys.put(119, "threadGroupInfoUser");
      sKeys.put(120, "threadGroupUser");
      sKeys.put(121, "timeBottomSheetFragment");
      sKeys.put(122, "timeText");
      sKeys.put(123, "title");
      sKeys.put(124, "topScoresSchool");
      sKeys.put(125, "topScoresSchoolGroup");
      sKeys.put(126, "trash");
      sKeys.put(127, "uploading");
      sKeys.put(128, "user");
      sKeys.put(129, "userImageUrl");
      sKeys.put(130, "userRole");
      sKeys.put(131, "vcrItem");
      sKeys.put(132, "vendor");
      sKeys.put(133, "viewModel");
      sKeys.put(134, "workexp");
    }
  }

  /**
   * Holder for the table from tag to layout id. It is created with capacity 0 and never filled, so
   * every lookup misses.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
