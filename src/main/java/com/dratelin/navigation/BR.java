/*
 * _all, 0, stands for every property at once; publicProfile is 1.
 */
package com.dratelin.navigation;

/**
 * Ids of the binding variables that the code takes from this module's BR: the public profile's
 * tabs bind their wrapper with it.
 */
public class BR {
  public static final int _all = 0;

  public static final int publicProfile = 1;
}
