/*
 * End-to-end tests of assignments against the standIn. A teacher creates an assignment through the
 * add form; a student's list shows, filters and opens seeded assignments; the question editors
 * store questions with their correct answers. addForm reaches the form by navigating to its
 * destination id from the teacher's courses. editor starts a question activity directly, by class
 * and action. submitMultipleChoice fills in and submits a multiple-choice editor. The assertions
 * read the requests the standIn received and the state it stored, so each test relies on the seed
 * being restored before it.
 */
package com.dratelin.assignments

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.assignments.add.AddAssignmentFragment
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.courses.CoursesFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.pick
import com.dratelin.pickInPicker
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AssignmentsTest : StandInTest() {

    /**
     * Read afresh on each call, because navigation replaces the fragment shown.
     */
    private fun current(main: MainActivity) = main.supportFragmentManager
        .findFragmentById(R.id.fragment_activity_main_navigation)!!.childFragmentManager.primaryNavigationFragment

    /**
     * The teacher's add form, with the course picked: no screen of the first commit leads to it,
     * so it opens by its destination id from the teacher's courses.
     */
    private fun addForm(): AddAssignmentFragment {
        val courses = openFromDrawer<CoursesFragment>("teacher", R.id.item_menu_activity_main_navigation_view_courses)
        val main = courses.requireActivity() as MainActivity
        courses.findNavController().navigate(R.id.add_assignment_fragment, Bundle())
        // Checks both the fragment swap and the scroll view's visibility, because the fragment can
        // be shown before its content is.
        waitUntil { (current(main) as? AddAssignmentFragment)?.view?.findViewById<View>(R.id.scroll_view_add_assignment)?.visibility == View.VISIBLE }
        val form = current(main) as AddAssignmentFragment
        val course = form.requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete_text_fragment_add_assignment_course)
        waitUntil { course.adapter != null && course.adapter.count > 0 }
        // Picks the course by its text rather than by index, so the dropdown's order does not
        // matter; first throws if Mathematics is absent.
        pick(course, (0 until course.adapter.count).first { course.adapter.getItem(it) == "Mathematics" })
        return form
    }

    /** A question editor opened by its action, as the teacher's session has it. */
    @Suppress("UNCHECKED_CAST")
    private fun editor(name: String): Activity =
        Robolectric.buildActivity(Class.forName(name) as Class<Activity>, Intent(name)).setup().get()

    /** Writes a multiple-choice question in its editor and submits it; the editor closes once it is stored. */
    private fun submitMultipleChoice(title: String, mark: String, answers: List<String>) {
        val mcq = editor("com.dratelin.assignments.mcq.MultipleQuestionActivity")
        mcq.findViewById<EditText>(R.id.edit_text_add_multiple_choice_question_title).setText(title)
        mcq.findViewById<EditText>(R.id.edit_text_add_multiple_choice_question_mark).setText(mark)
        // Each answer is typed into the one answer field and then added with the button, so the
        // field is reused for every answer.
        answers.forEach {
            mcq.findViewById<EditText>(R.id.edit_text_fragment_create_multiple_question_answers).setText(it)
            mcq.findViewById<Button>(R.id.button_fragment_create_multiple_question_add_answers).performClick()
        }
        mcq.findViewById<Button>(R.id.button_fragment_create_multiple_question_submit).performClick()
        waitUntil { mcq.isFinishing }
    }

    @Test
    fun aTeacherAddsAnAssignmentForAStudent() {
        // The teacher publishes a homework to Sara from the Mathematics course's content.
        val form = addForm()
        val main = form.requireActivity() as MainActivity
        val view = form.requireView()
        view.findViewById<EditText>(R.id.edit_text_fragment_add_assignment_title).setText("Fractions quiz")
        // Option 1 of publish-to decides which entries load. The wait below needs them before the
        // picker can open.
        pick(view.findViewById(R.id.auto_complete_text_fragment_add_assignment_publish_to), 1)
        waitUntil { form.viewModel.getPublishEntries()?.isNotEmpty() == true }
        // Tapping the entries field starts the multi-selection screen, which pickInPicker then
        // drives.
        view.findViewById<View>(R.id.auto_complete_text_fragment_add_assignment_publish_to_entries).performClick()
        // Row 1 is the first entry after Select all.
        main.pickInPicker(1)
        assertEquals("Sara Student", view.findViewById<EditText>(R.id.auto_complete_text_fragment_add_assignment_publish_to_entries).text.toString())
        view.findViewById<View>(R.id.button_fragment_add_assignment_create).performClick()
        // Creating the assignment ends with navigation back to the courses screen.
        waitUntil { current(main) is CoursesFragment }
        assertEquals("The assignment was created", ShadowToast.getTextOfLatestToast())
        val added = standIn.received.last { it.path.endsWith("assignments/add") }
        assertEquals("crs-math", added.param("course_id"))
        // The one picked entry is sent by its id.
        assertEquals("1", added.param("entries"))
        // The new assignment is the last one in the standIn's assignments array.
        val stored = standIn.state.getAsJsonArray("assignments").map { it.asJsonObject }.last()
        assertEquals("Fractions quiz", stored["title"].asString)
        assertEquals("homework", stored["type"].asString)
    }

    @Test
    fun theTeachersAssignmentsShowInTheStudentsListAndOpen() {
        // Sara's list holds the seed teacher's homework (published to her section) and exam (to her).
        val assignments = openFromDrawer<AssignmentsFragment>("student", R.id.item_menu_activity_main_navigation_view_assignments)
        val rows = assignments.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_assignments)
        // containsAll lets the list hold rows besides the two seeded assignments.
        waitUntil { texts(rows.laidOut()).containsAll(listOf("Fractions homework", "Water cycle exam")) }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Water cycle exam" in texts(it) }
        // The row's texts serve as the assertion's message, so a failure shows what the row held.
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("Science", "Tariq Teacher", "Start")))

        // The exams quick filter leaves the exam only.
        assignments.requireView().findViewById<QuickFilterView>(R.id.filter_view_fragment_assignments).getChildAt(1).performClick()
        // Once the homework is gone from the list, the filtered answer has arrived.
        waitUntil { !texts(rows.laidOut()).contains("Fractions homework") }
        // The filter must reach the server as type=Exam on the student assignments request.
        assertTrue(standIn.received.any { it.path.endsWith("assignments/student_assignments") && it.param("type") == "Exam" })

        // The exam's start button opens its page.
        val exam = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Water cycle exam" in texts(it) }
        exam.findViewById<View>(R.id.button_row_assignment_action).performClick()
        val main = shadowOf(assignments.requireActivity())
        // Other activities may have started first. This skips to the first VIEW intent, and first
        // throws if none is left.
        val page = generateSequence { main.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // The page's address must carry the seeded exam's id as assignment_id.
        assertTrue(page.dataString, page.dataString!!.contains("assignment_id=asg-seed-2"))
    }

    @Test
    fun theTeachersQuestionsAreStoredWithTheirCorrectAnswers() {
        // The teacher, signed in, writes a multiple-choice question with six answers...
        openFromDrawer<CoursesFragment>("teacher", R.id.item_menu_activity_main_navigation_view_courses)
        submitMultipleChoice("Which is the largest?", "2", listOf("3/4", "1/2", "1/3", "1/4", "1/5", "1/6"))
        assertEquals("The question was added", ShadowToast.getTextOfLatestToast())

        // ...and a true/false question whose answer is false.
        val trueFalse = editor("com.dratelin.assignments.truefalse.TrueFalseQuestionActivity")
        trueFalse.findViewById<EditText>(R.id.edit_text_add_question_title).setText("1/3 is more than 1/2")
        trueFalse.findViewById<EditText>(R.id.edit_text_add_question_mark).setText("1")
        trueFalse.findViewById<RadioButton>(R.id.false_answer_fragment_true_false_question).isChecked = true
        trueFalse.findViewById<Button>(R.id.add_question_button_fragment_true_false_question).performClick()
        // Submitting a true/false question asks for confirmation in an alert, and its positive
        // button confirms.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { trueFalse.isFinishing }

        // Both go to the teacher's latest assignment, the seed's science exam, with their answers.
        val exam = standIn.state.getAsJsonArray("assignments").map { it.asJsonObject }.last()
        assertEquals("Water cycle exam", exam["title"].asString)
        // The exam's first question comes from the seed, so it is dropped before comparing.
        val questions = exam.getAsJsonArray("questions").map { it.asJsonObject }.drop(1)
        assertEquals(listOf("Which is the largest?", "1/3 is more than 1/2"), questions.map { it["title"].asString })
        // For multiple choice, the first answer typed is stored as the correct one; the true/false
        // answer is stored as the text false.
        assertEquals(listOf("3/4", "false"), questions.map { it["correct_answer"].asString })
    }

    @Test
    fun aQuestionWithTwoAnswersIsStored() {
        openFromDrawer<CoursesFragment>("teacher", R.id.item_menu_activity_main_navigation_view_courses)
        submitMultipleChoice("Is 1/2 more than 1/3?", "1", listOf("Yes", "No"))
        // Reads the last question of the last assignment, where the editor stored it.
        val question = standIn.state.getAsJsonArray("assignments").last().asJsonObject.getAsJsonArray("questions").last().asJsonObject
        // Both answers are kept, in the order they were typed.
        assertEquals(listOf("Yes", "No"), question.getAsJsonArray("answers").map { it.asString })
    }

    @Test
    fun anAssignmentWithoutATitleIsNotSent() {
        val form = addForm()
        // The course is picked but the title is left empty.
        form.requireView().findViewById<View>(R.id.button_fragment_add_assignment_create).performClick()
        assertEquals("Please enter the title", ShadowToast.getTextOfLatestToast())
        // The failed title check means no add request reaches the standIn.
        assertTrue(standIn.received.none { it.path.endsWith("assignments/add") })
    }
}
