/*
 * Integer ids of the binding variables, the same numbers DataBinderMapperImpl maps back to names.
 */
package com.dratelin.courses;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int course = 1;

  public static final int prefs = 2;
}
