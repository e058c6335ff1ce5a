/*
 * Small stand-in for the unserved chart library MPAndroidChart (com.github.mikephil.charting),
 * written from its one caller (home/admin/smsusage/AdminHomeSchoolSmsUsageFragment.kt) with only
 * the members it calls. The chart's legend settings: where it stands and its spacing.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float xEntrySpace = 6f;
    private float yEntrySpace;
    private float yOffset = 3f;

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }

    public LegendOrientation getOrientation() { return orientation; }

    public void setOrientation(LegendOrientation value) { orientation = value; }

    public boolean isDrawInsideEnabled() { return drawInside; }

    public void setDrawInside(boolean value) { drawInside = value; }

    public float getXEntrySpace() { return xEntrySpace; }

    public void setXEntrySpace(float value) { xEntrySpace = value; }

    public float getYEntrySpace() { return yEntrySpace; }

    public void setYEntrySpace(float value) { yEntrySpace = value; }

    public float getYOffset() { return yOffset; }

    /**
     * Kept as given, while the library's setter converts dp to pixels, so its getter returns
     * pixels.
     */
    public void setYOffset(float value) { yOffset = value; }
}
