/*
 * Constant ids for the layouts' binding variables. _all is 0, and the rest follow in alphabetical
 * order from 1.
 */
package com.dratelin.weeklyplan;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int currentPosition = 1;

  public static final int plan = 2;

  public static final int preparation = 3;

  public static final int selectedPosition = 4;

  public static final int text = 5;
}
