/*
 * Assigns ids 0 to 9 to this module's binding variables, alphabetically after _all; the mapper's
 * name table must hold the same pairs.
 */
package com.dratelin.assignments;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int assignment = 1;

  public static final int assignmentDetails = 2;

  public static final int assignmentsItem = 3;

  public static final int choice = 4;

  public static final int currentRole = 5;

  public static final int position = 6;

  public static final int question = 7;

  public static final int selectedPosition = 8;

  public static final int settings = 9;
}
