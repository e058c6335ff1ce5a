package com.dratelin.assignments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dratelin.assignments.details.AssignmentDetailsFragment
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentStatus
import com.dratelin.home.HomeTestSteps
import com.dratelin.home.student.StudentHomeFragment
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * No screen of the first commit opens an assignment's details (the list's start button opens its
 * web page), so the tests go to the details destination of the student's graph from the main
 * screen, with the assignment as the list has it.
 */
@RunWith(RobolectricTestRunner::class)
class SolveAssignmentTest : HomeTestSteps() {

    private inline fun <reified F : Fragment> MainActivity.shown(): F {
        var fragment: F? = null
        waitUntil {
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation)
                ?.childFragmentManager?.primaryNavigationFragment as? F
            fragment?.view != null
        }
        return fragment!!
    }

    /** The student's main screen with the details of the seed assignment [id] opened on it. */
    private fun details(username: String, id: String, title: String): Pair<MainActivity, AssignmentDetailsFragment> {
        val main = logIn(username)
        waitUntil { homeOf(main) is StudentHomeFragment }
        (main.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation) as NavHostFragment)
            .navController.navigate(R.id.assignment_details_fragment, Bundle().apply {
                putString("title", title)
                putParcelable("assignment", Assignment(id = id, title = title, status = AssignmentStatus.LAUNCH))
            })
        return main to main.shown()
    }

    @Test
    fun theStudentOpensTheSeedAssignmentWithItsDetails() {
        val (_, details) = details("student", "asg-seed-1", "Fractions homework")
        val view = details.requireView()
        val content = view.findViewById<View>(R.id.linear_layout_fragment_assignment_details_content)
        waitUntil { content.visibility == View.VISIBLE }
        assertTrue(texts(content).toString(), texts(content).containsAll(listOf("Fractions homework", "Mathematics", "Tariq Teacher", "3")))
        assertEquals(View.GONE, view.findViewById<View>(R.id.linear_layout_fragment_assignment_details_mark).visibility)
    }

    @Test
    fun anAssignmentNotGivenToTheStudentShowsTheServersMessage() {
        val (_, details) = details("student2", "asg-seed-1", "Fractions homework")
        val error = details.requireView().findViewById<View>(R.id.error_view_fragment_assignment_details)
        waitUntil { error.visibility == View.VISIBLE }
        assertTrue(texts(error).toString(), "This assignment was not given to you" in texts(error))
    }
}
