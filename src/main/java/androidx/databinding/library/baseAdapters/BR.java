/*
 * Holds the integer ids of bindable properties, numbered from zero in alphabetical order; a model
 * passes one to notifyPropertyChanged to name the property that changed.
 */
package androidx.databinding.library.baseAdapters;

/**
 * The ids of the bindable properties of the app's observable models. The Android build makes this
 * class again for the app with every id the app uses (the runtime's own copy holds only _all).
 */
public class BR {
  /**
   * Zero is kept for _all, which stands for every property at once.
   */
  public static final int _all = 0;

  public static final int canShowTeacherName = 1;

  public static final int dateText = 2;

  public static final int deleting = 3;

  public static final int durationText = 4;

  public static final int lecturesText = 5;

  public static final int repeatUntilText = 6;

  public static final int repeatUntilVisible = 7;

  public static final int shareWithText = 8;

  public static final int timeText = 9;
}
