/*
 * Maps this module's layout resource ids and view tags to the generated binding classes, and lists
 * the mappers of other modules it relies on. getDataBinder first turns a layout id into a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP. It then picks a binding class by comparing
 * the root view's tag against each known variant of that layout. getLayoutId goes the other way,
 * from a tag string to a layout id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding variable id into its name through InnerBrLookup. The static tables are filled once in
 * class initializers and only read afterwards.
 */
package com.dratelin.discussionrooms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.discussionrooms.databinding.FragmentAddDiscussionBindingImpl;
import com.dratelin.discussionrooms.databinding.RowDiscussionCommentBindingImpl;
import com.dratelin.discussionrooms.databinding.RowDiscussionCommentBindingV24Impl;
import com.dratelin.discussionrooms.databinding.RowDiscussionCommentBindingV25Impl;
import com.dratelin.discussionrooms.databinding.RowDiscussionMultiSelectionBindingImpl;
import com.dratelin.discussionrooms.databinding.RowDiscussionPostBindingImpl;
import com.dratelin.discussionrooms.databinding.RowDiscussionPostBindingV24Impl;
import com.dratelin.discussionrooms.databinding.RowDiscussionPostBindingV25Impl;
import com.dratelin.discussionrooms.databinding.RowDiscussionRoomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout that is not in this module.
   */
  private static final int LAYOUT_FRAGMENTADDDISCUSSION = 1;

  private static final int LAYOUT_ROWDISCUSSIONCOMMENT = 2;

  private static final int LAYOUT_ROWDISCUSSIONMULTISELECTION = 3;

  private static final int LAYOUT_ROWDISCUSSIONPOST = 4;

  private static final int LAYOUT_ROWDISCUSSIONROOM = 5;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants, with one entry per layout, so the
   * five layouts fit the initial capacity of 5.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratelin.discussionrooms.R.layout.fragment_add_discussion, LAYOUT_FRAGMENTADDDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratelin.discussionrooms.R.layout.row_discussion_comment, LAYOUT_ROWDISCUSSIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratelin.discussionrooms.R.layout.row_discussion_multi_selection, LAYOUT_ROWDISCUSSIONMULTISELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratelin.discussionrooms.R.layout.row_discussion_post, LAYOUT_ROWDISCUSSIONPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratelin.discussionrooms.R.layout.row_discussion_room, LAYOUT_ROWDISCUSSIONROOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.row_discussion_post yields 4 and reaches the post case, while a layout id
    // from another module yields 0, skips the block and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource-qualified layout variant that was inflated, and a root without
      // a tag is rejected with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADDDISCUSSION: {
          if ("layout/fragment_add_discussion_0".equals(tag)) {
            return new FragmentAddDiscussionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_discussion is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISCUSSIONCOMMENT: {
          // Three variants share this layout id and the tag chooses the class, so
          // "layout-v25/row_discussion_comment_0" gives RowDiscussionCommentBindingV25Impl. Each
          // test is an exact string match, so their order does not change the result, and an
          // unlisted tag throws IllegalArgumentException.
          if ("layout-v24/row_discussion_comment_0".equals(tag)) {
            return new RowDiscussionCommentBindingV24Impl(component, view);
          }
          if ("layout-v25/row_discussion_comment_0".equals(tag)) {
            return new RowDiscussionCommentBindingV25Impl(component, view);
          }
          if ("layout/row_discussion_comment_0".equals(tag)) {
            return new RowDiscussionCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_discussion_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISCUSSIONMULTISELECTION: {
          if ("layout/row_discussion_multi_selection_0".equals(tag)) {
            return new RowDiscussionMultiSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_discussion_multi_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISCUSSIONPOST: {
          // Same scheme as the comment row: the plain, v24 and v25 variants each get their own
          // class.
          if ("layout/row_discussion_post_0".equals(tag)) {
            return new RowDiscussionPostBindingImpl(component, view);
          }
          if ("layout-v25/row_discussion_post_0".equals(tag)) {
            return new RowDiscussionPostBindingV25Impl(component, view);
          }
          if ("layout-v24/row_discussion_post_0".equals(tag)) {
            return new RowDiscussionPostBindingV24Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_discussion_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDISCUSSIONROOM: {
          if ("layout/row_discussion_room_0".equals(tag)) {
            return new RowDiscussionRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_discussion_room is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null. For a known layout only the first view's tag is checked,
    // and since no branch creates a binding, the result is null for every layout listed here.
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
    // A null tag, or a tag absent from InnerLayoutIdLookup, gives 0. For example,
    // "layout/row_discussion_room_0" gives R.layout.row_discussion_room, but a tag that is not in
    // the table gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside 0 to 35 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the base adapters library's mapper and four module mappers, in this fixed order; a
    // fresh list and fresh mapper instances are built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.selection.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 35 mapped to their names: 36 entries, with "_all" at 0 and the
     * rest in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(36);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "canShowTeacherName");
      sKeys.put(2, "comment");
      sKeys.put(3, "currentPosition");
      sKeys.put(4, "currentTime");
      sKeys.put(5, "dateText");
      sKeys.put(6, "deleting");
      sKeys.put(7, "discussionPost");
      sKeys.put(8, "discussionRoom");
      sKeys.put(9, "durationText");
      sKeys.put(10, "enabled");
      sKeys.put(11, "error");
      sKeys.put(12, "errorMessage");
      sKeys.put(13, "group");
      sKeys.put(14, "icon");
      sKeys.put(15, "lecturesText");
      sKeys.put(16, "maxProgress");
      sKeys.put(17, "playingProgress");
      sKeys.put(18, "pref");
      sKeys.put(19, "progress");
      sKeys.put(20, "recipientErrorText");
      sKeys.put(21, "repeatUntilText");
      sKeys.put(22, "repeatUntilVisible");
      sKeys.put(23, "roomDetails");
      sKeys.put(24, "school");
      sKeys.put(25, "selectable");
      sKeys.put(26, "selected");
      sKeys.put(27, "selectedPosition");
      sKeys.put(28, "shareWithText");
      sKeys.put(29, "showProgress");
      sKeys.put(30, "state");
      sKeys.put(31, "template");
      sKeys.put(32, "text");
      sKeys.put(33, "timeText");
      sKeys.put(34, "uploading");
      sKeys.put(35, "userImageUrl");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Nine tag strings mapped to five layout ids. The comment and post layouts each have three
     * tags (plain, v24, v25) that point to the same R.layout value, so getLayoutId resolves any
     * variant to one id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_add_discussion_0", com.dratelin.discussionrooms.R.layout.fragment_add_discussion);
      sKeys.put("layout-v24/row_discussion_comment_0", com.dratelin.discussionrooms.R.layout.row_discussion_comment);
      sKeys.put("layout-v25/row_discussion_comment_0", com.dratelin.discussionrooms.R.layout.row_discussion_comment);
      sKeys.put("layout/row_discussion_comment_0", com.dratelin.discussionrooms.R.layout.row_discussion_comment);
      sKeys.put("layout/row_discussion_multi_selection_0", com.dratelin.discussionrooms.R.layout.row_discussion_multi_selection);
      sKeys.put("layout/row_discussion_post_0", com.dratelin.discussionrooms.R.layout.row_discussion_post);
      sKeys.put("layout-v25/row_discussion_post_0", com.dratelin.discussionrooms.R.layout.row_discussion_post);
      sKeys.put("layout-v24/row_discussion_post_0", com.dratelin.discussionrooms.R.layout.row_discussion_post);
      sKeys.put("layout/row_discussion_room_0", com.dratelin.discussionrooms.R.layout.row_discussion_room);
    }
  }
}
