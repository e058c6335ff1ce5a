/*
 * Integer ids of the mailbox layouts' binding variables; DataBinderMapperImpl maps the same
 * numbers back to these names, so the two lists must agree.
 */
package com.dratelin.mailbox;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int args = 1;

  public static final int hasAttachment = 2;

  public static final int inbox = 3;

  public static final int outbox = 4;

  public static final int recipient = 5;

  public static final int recipients = 6;

  public static final int role = 7;

  public static final int trash = 8;

  public static final int user = 9;
}
