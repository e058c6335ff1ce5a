/*
 * The numbers must match those in the mapper's BR lookup, which turns each one back into its name.
 */
package com.dratelin.home;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  /**
   * _all stands for every variable at once.
   */
  public static final int _all = 0;

  public static final int activeSection = 1;

  public static final int isGlobalSchool = 2;

  public static final int schoolAmbassador = 3;

  public static final int shortcut = 4;

  public static final int statistics = 5;

  public static final int topScoresSchool = 6;

  public static final int topScoresSchoolGroup = 7;

  public static final int user = 8;

  public static final int vcrItem = 9;
}
