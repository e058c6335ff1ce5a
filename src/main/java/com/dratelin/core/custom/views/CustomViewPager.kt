/*
 * Gates all touch handling on isEnabled.
 */
package com.dratelin.core.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that ignores swipes while it is disabled; its pages still change from code and tabs.
 */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * While the pager is disabled, touches never reach ViewPager, so no drag starts.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = isEnabled && super.onTouchEvent(ev)

    /**
     * Returning false also leaves touches to the pages' own views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isEnabled && super.onInterceptTouchEvent(ev)
}
