/*
 * Holds the integer ids that binding layouts and setVariable calls use to name their variables.
 * Each name maps to one fixed id, which every layout of the module shares.
 */
package com.dratelin.discussionrooms;

/**
 * The binding ids of the discussion rooms' layouts; deleting is the app's id of the observable
 * models' property (androidx.databinding.library.baseAdapters.BR).
 */
public class BR {
  /**
   * Id 0 stands for all properties at once in property-change notices.
   */
  public static final int _all = 0;

  public static final int deleting = 3;

  public static final int discussionPost = 10;

  public static final int pref = 11;

  public static final int userImageUrl = 12;

  public static final int roomDetails = 13;

  public static final int discussionRoom = 14;

  public static final int comment = 15;

  public static final int selectable = 16;
}
