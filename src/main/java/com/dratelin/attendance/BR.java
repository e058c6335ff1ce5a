/*
 * Fixed ids from 0; the module's mapper turns each back into its name.
 */
package com.dratelin.attendance;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int attendanceItem = 1;

  public static final int user = 2;
}
