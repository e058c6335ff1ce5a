/*
 * Variable ids used by this module's setVariable calls and by DataBinderMapperImpl's id-to-name
 * table, which repeats these values. _all, 0, addresses every variable at once.
 */
package com.dratelin.utils;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int alertDialogFragmentArgs = 1;

  public static final int alertDialogHandler = 2;

  public static final int dateBottomSheetFragment = 3;

  public static final int messageBottomSheetFragmentArgs = 4;

  public static final int messageBottomSheetHandler = 5;

  public static final int selectable = 6;

  public static final int timeBottomSheetFragment = 7;
}
