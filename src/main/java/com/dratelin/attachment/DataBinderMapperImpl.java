/*
 * Turns this module's layout resource ids and root-view tags into binding objects for its eight
 * layouts. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local
 * constant 1–8. getDataBinder switches on that constant, checks the view's tag against the
 * matching "layout/<name>_0" string, and only then builds the binding implementation. getLayoutId
 * maps such a tag back to a resource id through InnerLayoutIdLookup, and convertBrIdToString maps
 * a bindable property id to its name through InnerBrLookup. collectDependencies hands the data
 * binding library the mappers of nine other packages to consult as well.
 */
package com.dratelin.attachment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attachment.databinding.ActivityAttachmentDetailsBindingImpl;
import com.dratelin.attachment.databinding.FragmentAddAttachmentBindingImpl;
import com.dratelin.attachment.databinding.FragmentAttachmentCommentsBottomSheetBindingImpl;
import com.dratelin.attachment.databinding.RowAttachmentCommentBindingImpl;
import com.dratelin.attachment.databinding.RowAttachmentSubAttachmentBindingImpl;
import com.dratelin.attachment.databinding.RowAttachmentSubVideoBindingImpl;
import com.dratelin.attachment.databinding.ViewHorizontalAttachmentActionsBindingImpl;
import com.dratelin.attachment.databinding.ViewVerticalAttachmentActionsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYATTACHMENTDETAILS = 1;

  private static final int LAYOUT_FRAGMENTADDATTACHMENT = 2;

  private static final int LAYOUT_FRAGMENTATTACHMENTCOMMENTSBOTTOMSHEET = 3;

  private static final int LAYOUT_ROWATTACHMENTCOMMENT = 4;

  private static final int LAYOUT_ROWATTACHMENTSUBATTACHMENT = 5;

  private static final int LAYOUT_ROWATTACHMENTSUBVIDEO = 6;

  private static final int LAYOUT_VIEWHORIZONTALATTACHMENTACTIONS = 7;

  private static final int LAYOUT_VIEWVERTICALATTACHMENTACTIONS = 8;

  /**
   * Sized for the eight layouts registered below; each key is an R.layout id and each value one of
   * the constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attachment_details, LAYOUT_ACTIVITYATTACHMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_attachment, LAYOUT_FRAGMENTADDATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attachment_comments_bottom_sheet, LAYOUT_FRAGMENTATTACHMENTCOMMENTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_attachment_comment, LAYOUT_ROWATTACHMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_attachment_sub_attachment, LAYOUT_ROWATTACHMENTSUBATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_attachment_sub_video, LAYOUT_ROWATTACHMENTSUBVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_horizontal_attachment_actions, LAYOUT_VIEWHORIZONTALATTACHMENTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vertical_attachment_actions, LAYOUT_VIEWVERTICALATTACHMENTACTIONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered above gives 0, so the method skips the tag check and returns null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose root view has no tag throws a RuntimeException rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, for example R.layout.row_attachment_comment
      // gives 4, which requires the tag "layout/row_attachment_comment_0". Any other tag throws
      // IllegalArgumentException with the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYATTACHMENTDETAILS: {
          if ("layout/activity_attachment_details_0".equals(tag)) {
            return new ActivityAttachmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attachment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDATTACHMENT: {
          if ("layout/fragment_add_attachment_0".equals(tag)) {
            return new FragmentAddAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACHMENTCOMMENTSBOTTOMSHEET: {
          if ("layout/fragment_attachment_comments_bottom_sheet_0".equals(tag)) {
            return new FragmentAttachmentCommentsBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachment_comments_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWATTACHMENTCOMMENT: {
          if ("layout/row_attachment_comment_0".equals(tag)) {
            return new RowAttachmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_attachment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWATTACHMENTSUBATTACHMENT: {
          if ("layout/row_attachment_sub_attachment_0".equals(tag)) {
            return new RowAttachmentSubAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_attachment_sub_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWATTACHMENTSUBVIDEO: {
          if ("layout/row_attachment_sub_video_0".equals(tag)) {
            return new RowAttachmentSubVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_attachment_sub_video is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHORIZONTALATTACHMENTACTIONS: {
          if ("layout/view_horizontal_attachment_actions_0".equals(tag)) {
            return new ViewHorizontalAttachmentActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_horizontal_attachment_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVERTICALATTACHMENTACTIONS: {
          if ("layout/view_vertical_attachment_actions_0".equals(tag)) {
            return new ViewVerticalAttachmentActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vertical_attachment_actions is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layout ids, because every case of the switch above either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same value as an unknown tag, so callers
    // cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Keys are the same "layout/<name>_0" strings that getDataBinder compares against, so renaming
    // a layout means changing both places.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside the keys 0–42 filled in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.attachmentcomponents.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.selection.DataBinderMapperImpl());
    result.add(new com.dratelin.storage.DataBinderMapperImpl());
    result.add(new com.dratelin.utils.DataBinderMapperImpl());
    result.add(new com.jaiselrahman.filepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so that its static block runs only on first access, when
   * convertBrIdToString is first called. Keys 0–42 are consecutive, and 0 names "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertDialogFragmentArgs");
      sKeys.put(2, "alertDialogHandler");
      sKeys.put(3, "attachment");
      sKeys.put(4, "attachmentCommentsHandler");
      sKeys.put(5, "attachmentDetailsHandler");
      sKeys.put(6, "canShowTeacherName");
      sKeys.put(7, "comment");
      sKeys.put(8, "currentPosition");
      sKeys.put(9, "currentTime");
      sKeys.put(10, "dateBottomSheetFragment");
      sKeys.put(11, "dateText");
      sKeys.put(12, "deleting");
      sKeys.put(13, "durationText");
      sKeys.put(14, "enabled");
      sKeys.put(15, "error");
      sKeys.put(16, "errorMessage");
      sKeys.put(17, "group");
      sKeys.put(18, "icon");
      sKeys.put(19, "lecturesText");
      sKeys.put(20, "library");
      sKeys.put(21, "maxProgress");
      sKeys.put(22, "messageBottomSheetFragmentArgs");
      sKeys.put(23, "messageBottomSheetHandler");
      sKeys.put(24, "playingProgress");
      sKeys.put(25, "progress");
      sKeys.put(26, "recipientErrorText");
      sKeys.put(27, "repeatUntilText");
      sKeys.put(28, "repeatUntilVisible");
      sKeys.put(29, "school");
      sKeys.put(30, "selectable");
      sKeys.put(31, "selected");
      sKeys.put(32, "selectedPosition");
      sKeys.put(33, "shareWithText");
      sKeys.put(34, "showProgress");
      sKeys.put(35, "state");
      sKeys.put(36, "subAttachment");
      sKeys.put(37, "template");
      sKeys.put(38, "text");
      sKeys.put(39, "timeBottomSheetFragment");
      sKeys.put(40, "timeText");
      sKeys.put(41, "title");
      sKeys.put(42, "uploading");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each tag string maps to the R.layout id that
   * INTERNAL_LAYOUT_ID_LOOKUP turns into the matching local constant.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_attachment_details_0", R.layout.activity_attachment_details);
      sKeys.put("layout/fragment_add_attachment_0", R.layout.fragment_add_attachment);
      sKeys.put("layout/fragment_attachment_comments_bottom_sheet_0", R.layout.fragment_attachment_comments_bottom_sheet);
      sKeys.put("layout/row_attachment_comment_0", R.layout.row_attachment_comment);
      sKeys.put("layout/row_attachment_sub_attachment_0", R.layout.row_attachment_sub_attachment);
      sKeys.put("layout/row_attachment_sub_video_0", R.layout.row_attachment_sub_video);
      sKeys.put("layout/view_horizontal_attachment_actions_0", R.layout.view_horizontal_attachment_actions);
      sKeys.put("layout/view_vertical_attachment_actions_0", R.layout.view_vertical_attachment_actions);
    }
  }
}
