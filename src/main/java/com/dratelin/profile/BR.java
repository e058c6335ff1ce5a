/*
 * Variables follow _all in alphabetical order, from badge at 1 to workexp at 11. The profile
 * mapper's name table lists the same pairs, so both must change together.
 */
package com.dratelin.profile;

/**
 * Ids of the binding variables of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int badge = 1;

  public static final int details = 2;

  public static final int education = 3;

  public static final int eport = 4;

  public static final int experiences = 5;

  public static final int interests = 6;

  public static final int language = 7;

  public static final int skill = 8;

  public static final int skills = 9;

  public static final int user = 10;

  public static final int workexp = 11;}

