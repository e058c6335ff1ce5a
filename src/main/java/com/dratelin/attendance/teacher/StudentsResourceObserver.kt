/*
 * A single observer holding the fragment. Every emission it sees, loading flags included, goes
 * straight to handleStudentsResource, so later pages are handled on the same path as the first.
 */
package com.dratelin.attendance.teacher

import androidx.lifecycle.Observer
import com.dratelin.data.network.errorhandling.Resource

/**
 * Passes a further page of students to the screen's handler of the first page.
 */
class StudentsResourceObserver(private val fragment: TakeAttendanceFragment) : Observer<Resource<*>> {

    override fun onChanged(value: Resource<*>) {
        fragment.handleStudentsResource(value)
    }
}
