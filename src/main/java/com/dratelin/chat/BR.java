/*
 * Numbers the binding variables of the chat layouts; setVariable and the id-to-name lookup both
 * key on these ints.
 */
package com.dratelin.chat;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int thread = 1;

  public static final int threadGroupInfoUser = 2;

  public static final int threadGroupUser = 3;

  public static final int user = 4;
}
