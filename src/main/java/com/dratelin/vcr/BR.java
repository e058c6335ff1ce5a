/*
 * Gives each binding name a fixed integer id; DataBinderMapperImpl maps these ids back to their
 * names for lookup and messages.
 */
package com.dratelin.vcr;

/**
 * Ids of the binding variables of this module's layouts; the ids of the models' bindable
 * properties are those of androidx.databinding.library.baseAdapters.BR, which the models notify.
 */
public class BR {
  /**
   * _all is the id data binding uses for a change to every property of an object at once.
   */
  public static final int _all = 0;

  /**
   * Each id must stay unique, because InnerBrLookup stores names keyed by id and a duplicate would
   * overwrite an earlier name.
   */
  public static final int canShowTeacherName = 1;

  public static final int dateText = 2;

  public static final int deleting = 3;

  public static final int durationText = 4;

  public static final int lecturesText = 5;

  public static final int repeatUntilText = 6;

  public static final int repeatUntilVisible = 7;

  public static final int shareWithText = 8;

  public static final int timeText = 9;

  public static final int addVcrFragment = 101;

  public static final int lectureHandlers = 102;

  public static final int user = 103;

  public static final int vcrItem = 104;

  public static final int viewModel = 105;

  public static final int vendor = 106;}
