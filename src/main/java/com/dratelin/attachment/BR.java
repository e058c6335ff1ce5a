/*
 * Gives each binding variable name the id that setVariable and property-change calls use.
 */
package com.dratelin.attachment;

/**
 * Ids of the binding variables of this module's layouts (the numbers its mapper's table names).
 */
public class BR {
  /**
   * Id 0 stands for every property at once in a change notice.
   */
  public static final int _all = 0;

  public static final int attachment = 3;

  public static final int attachmentCommentsHandler = 4;

  public static final int attachmentDetailsHandler = 5;

  public static final int comment = 7;

  public static final int library = 20;

  public static final int progress = 25;

  public static final int subAttachment = 36;
}
