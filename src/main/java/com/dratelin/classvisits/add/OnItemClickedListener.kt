/*
 * Passes the clicked row's position, unchanged, to the view model as the index of the picked
 * lecture.
 */
package com.dratelin.classvisits.add

import android.view.View
import android.widget.AdapterView

/**
 * Tells the view model which of the teacher's lectures was picked.
 */
class OnItemClickedListener(private val viewModel: AddClassVisitViewModel) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        viewModel.onLectureSelected(position)
    }
}
