/*
 * Clicks from the lecture picker's layout, implemented by LectureFragment.
 */
package com.dratelin.vcr.lecturefragment

import android.view.View

/**
 * The events of the lecture picker's layout: the select-all row and the apply button.
 */
interface LectureHandlers {

    fun onSelectAllClicked(view: View)

    fun onApplyButtonClicked()
}
