/*
 * Constant binding variable ids; the module's DataBinderMapperImpl maps the same ids back to these
 * names.
 */
package com.dratelin.support;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int comment = 1;

  public static final int supportTickets = 2;

  public static final int supportWrapper = 3;
}
