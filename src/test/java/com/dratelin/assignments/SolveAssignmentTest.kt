/*
 * Walks a student through the seed assignment end to end. details() logs in, waits for the student
 * home, then navigates the nav host to the details destination. The first test starts the
 * assignment, answers both questions in the solve screen's pager, submits, and reads the mark back
 * from the details screen. The question pages are found among the solve fragment's child
 * fragments, so the pager must be laid out before they exist. A second student gets the server's
 * refusal in the details' error view.
 */
package com.dratelin.assignments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.assignments.details.AssignmentDetailsFragment
import com.dratelin.assignments.solve.SolveAssignmentFragment
import com.dratelin.assignments.solve.types.multiplechoicetype.MultipleChoiceFragment
import com.dratelin.assignments.solve.types.truefalsetype.TrueFalseFragment
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentStatus
import com.dratelin.home.HomeTestSteps
import com.dratelin.home.student.StudentHomeFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.rows
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * No screen of the first commit opens an assignment's details (the list's start button opens its
 * web page), so the tests go to the details destination of the student's graph from the main
 * screen, with the assignment as the list has it.
 */
@RunWith(RobolectricTestRunner::class)
class SolveAssignmentTest : HomeTestSteps() {

    /** The student's main screen with the details of the seed assignment [id] opened on it. */
    private fun details(username: String, id: String, title: String): Pair<MainActivity, AssignmentDetailsFragment> {
        // Waiting for StudentHomeFragment ensures the student's navigation graph is in place
        // before navigating.
        val main = logIn(username)
        waitUntil { homeOf(main) is StudentHomeFragment }
        (main.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation) as NavHostFragment)
            .navController.navigate(R.id.assignment_details_fragment, Bundle().apply {
                putString("title", title)
                // The course, teacher and "3" checked later are not in these arguments, so the
                // details screen must fetch them itself.
                putParcelable("assignment", Assignment(id = id, title = title, status = AssignmentStatus.LAUNCH))
            })
        return main to main.shownInNavHost()
    }

    @Test
    fun theStudentSolvesTheSeedAssignmentAndSeesTheMarkTheStandInGave() {
        val (main, details) = details("student", "asg-seed-1", "Fractions homework")
        val content = details.requireView().findViewById<View>(R.id.linear_layout_fragment_assignment_details_content)
        // The content turns visible once the details have loaded.
        waitUntil { content.visibility == View.VISIBLE }
        assertTrue(texts(content).toString(), texts(content).containsAll(listOf("Fractions homework", "Mathematics", "Tariq Teacher", "3")))
        // Before submitting, the mark section is gone.
        assertEquals(View.GONE, content.findViewById<View>(R.id.linear_layout_fragment_assignment_details_mark).visibility)

        // Start: the solve screen pages the two questions, the true/false one first.
        content.findViewById<View>(R.id.button_fragment_assignment_details_action).performClick()
        val solve = main.shownInNavHost<SolveAssignmentFragment>()
        // Declared outside waitUntil and reassigned on every poll, because the pages may not exist
        // on the first try.
        var trueFalse: TrueFalseFragment? = null
        var choice: MultipleChoiceFragment? = null
        val pager = solve.requireView().findViewById<View>(R.id.view_pager_fragment_solve_assignment_questions)
        waitUntil {
            // Robolectric draws nothing: the pager is laid out so that it makes its pages.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1000, 1000)
            // Fragments without a view are passed over, since the test clicks into their views.
            trueFalse = solve.childFragmentManager.fragments.filterIsInstance<TrueFalseFragment>().firstOrNull { it.view != null }
            choice = solve.childFragmentManager.fragments.filterIsInstance<MultipleChoiceFragment>().firstOrNull { it.view != null }
            trueFalse != null && choice != null
        }
        // The pager starts at the true/false page, numbered from one.
        assertEquals("Question 1", solve.requireView().findViewById<TextView>(R.id.text_view_fragment_solve_assignment_question_number).text.toString())
        assertEquals(listOf("True", "False"), trueFalse!!.question?.choices)

        // True for "1/2 equals 2/4", then Next and "3/4" for the largest fraction.
        trueFalse!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_true_false).laidOut().rows()[0].performClick()
        solve.requireView().findViewById<View>(R.id.button_fragment_solve_assignments_next).performClick()
        waitUntil { solve.requireView().findViewById<TextView>(R.id.text_view_fragment_solve_assignment_question_number).text.toString() == "Question 2" }
        // Row 1 is the second choice, sent as position 2.
        choice!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_multiple_choice).laidOut().rows()[1].performClick()

        // Submit, confirmed: the stand-in grades both right (1 + 2 marks) and the details show the mark.
        solve.requireView().findViewById<View>(R.id.button_fragment_solve_assignments_submit).performClick()
        // ProgressDialog is itself an AlertDialog, so it is excluded to wait for the confirmation
        // rather than a loading dialog.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it !is ProgressDialog && it.isShowing } == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmed submit, the nav host shows the details again, now with the mark.
        val graded = main.shownInNavHost<AssignmentDetailsFragment>().requireView()
        val mark = graded.findViewById<View>(R.id.linear_layout_fragment_assignment_details_mark)
        waitUntil { mark.visibility == View.VISIBLE }
        assertEquals("3", graded.findViewById<TextView>(R.id.text_view_fragment_assignment_details_student_mark).text.toString())
        assertEquals("Your answers were submitted", ShadowToast.getTextOfLatestToast())
        // The last submit request indexes the answers 0 and 1 by question order, each with the
        // one-based position that was tapped.
        val sent = standIn.received.last { it.path.endsWith("assignments/submit_answers") }
        assertEquals(listOf("asg-seed-1-q1", "1", "asg-seed-1-q2", "2"),
            listOf("answers[0][question_id]", "answers[0][text]", "answers[1][question_id]", "answers[1][text]").map { sent.param(it) })
    }

    @Test
    fun anAssignmentNotGivenToTheStudentShowsTheServersMessage() {
        // student2 is not given asg-seed-1, so loading the details ends in the error view instead
        // of the content.
        val (_, details) = details("student2", "asg-seed-1", "Fractions homework")
        val error = details.requireView().findViewById<View>(R.id.error_view_fragment_assignment_details)
        waitUntil { error.visibility == View.VISIBLE }
        assertTrue(texts(error).toString(), "This assignment was not given to you" in texts(error))
    }
}
