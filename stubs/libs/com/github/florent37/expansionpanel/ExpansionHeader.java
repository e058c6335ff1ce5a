/*
 * Small stand-in for the unserved library com.github.florent37.expansionpanel, written from its
 * callers (profile/education/EducationFragment.kt, profile/experiences/ExperiencesFragment.kt,
 * profile/skill/SkillsFragment.kt), which only find the header by id: a plain FrameLayout that
 * holds the header's views; the section below it stays open.
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds its child views but never toggles a section on click, unlike the library's header.
 */
public class ExpansionHeader extends FrameLayout {

    public ExpansionHeader(Context context) {
        super(context);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpansionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
