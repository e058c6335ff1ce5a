package com.dratelin.profile;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int details = 1;

  public static final int education = 2;

  public static final int experiences = 3;

  public static final int skill = 4;

  public static final int user = 5;
}
