package com.dratelin.assignments;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int assignmentDetails = 1;

  public static final int assignmentsItem = 2;

  public static final int choice = 3;

  public static final int currentRole = 4;

  public static final int position = 5;

  public static final int question = 6;
}
