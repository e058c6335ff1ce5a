/*
 * Fixes an int id for each binding variable of this module's layouts; 0, _all, stands for every
 * variable at once.
 */
package com.dratelin.behaviours;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int behaviour = 1;

  public static final int behavioursItem = 2;

  public static final int currentRole = 3;

  public static final int deleting = 4;

  public static final int user = 5;
}
