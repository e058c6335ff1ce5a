/*
 * Small stand-in for the unserved chart library MPAndroidChart (com.github.mikephil.charting),
 * written from its one caller (home/admin/smsusage/AdminHomeSchoolSmsUsageFragment.kt) with only
 * the members it calls. Writes a slice's value as text.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class ValueFormatter {
    /**
     * One decimal here, while the library returns String.valueOf(value).
     */
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
