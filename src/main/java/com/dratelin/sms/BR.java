/*
 * Fixed int ids for this module's binding variables, compared by setVariable and named by the
 * mapper's InnerBrLookup.
 */
package com.dratelin.sms;

/**
 * Ids of the binding variables of this module's layouts; the models' changes reach the bindings
 * as _all.
 */
public class BR {
  public static final int _all = 0;

  public static final int recipient = 201;

  public static final int role = 202;

  public static final int sendSmsViewModel = 203;

  public static final int sms = 204;

  public static final int smsHandlers = 205;
}
