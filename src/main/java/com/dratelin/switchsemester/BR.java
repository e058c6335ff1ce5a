/*
 * Variable ids of the semester rows, which DataBinderMapperImpl maps back to names.
 */
package com.dratelin.switchsemester;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int selectedSemesterId = 1;

  public static final int switchSemesterItem = 2;
}
