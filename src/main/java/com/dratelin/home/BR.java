package com.dratelin.home;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int isGlobalSchool = 1;

  public static final int schoolAmbassador = 2;

  public static final int shortcut = 3;

  public static final int statistics = 4;

  public static final int user = 5;

  public static final int vcrItem = 6;
}
