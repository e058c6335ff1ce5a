/*
 * Small stand-in for the unserved chart library MPAndroidChart (com.github.mikephil.charting),
 * written from its one caller (home/admin/smsusage/AdminHomeSchoolSmsUsageFragment.kt) with only
 * the members it calls. The chart's description text, shown or not.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
