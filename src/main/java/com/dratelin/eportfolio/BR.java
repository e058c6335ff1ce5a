/*
 * DataBinderMapperImpl maps these same numbers back to names, so the two must stay in step.
 */
package com.dratelin.eportfolio;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int ePortfolio = 1;
}
