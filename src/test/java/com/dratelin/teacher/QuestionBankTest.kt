/*
 * Robolectric tests of the teacher's question bank and its essay editor. questionBank() logs in as
 * the teacher, waits for her home screen, then has the main nav controller navigate straight to
 * the question list with an assignment id. essayEditor() goes from the add button through the type
 * bottom sheet to the editor activity, which Robolectric builds from the captured intent. One test
 * saves an essay and refreshes the bank to find it listed second; the other leaves the question
 * text empty and expects an error and no request.
 */
package com.dratelin.teacher

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.assignments.create.essay.EssayQuestionActivity
import com.dratelin.home.HomeTestSteps
import com.dratelin.home.teacher.TeacherHomeFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.texts
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * No screen of the first commit opens the question bank, so the tests go to its destination of
 * the teacher's graph from the main screen, with the teacher's latest assignment (the seed's
 * science exam, which the question editors add to).
 */
@RunWith(RobolectricTestRunner::class)
class QuestionBankTest : HomeTestSteps() {

    /**
     * The nav host's primaryNavigationFragment is the screen it shows; the result is null while
     * the host or its child manager is not ready.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager
        .findFragmentById(R.id.fragment_activity_main_navigation)?.childFragmentManager?.primaryNavigationFragment

    /** The teacher's main screen with the question bank of her science exam opened on it. */
    private fun questionBank(): QuestionsListFragment {
        val main = logIn("teacher")
        // The teacher's home screen must be showing before navigating, so the question list is
        // pushed on top of it.
        waitUntil { homeOf(main) is TeacherHomeFragment }
        (main.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation) as NavHostFragment)
            .navController.navigate(R.id.questions_list_fragment, Bundle().apply { putString("assignmentId", "asg-seed-2") })
        // The safe cast yields null while another screen is primary, so the wait holds until the
        // question list is shown and has its view.
        waitUntil { (main.shown() as? QuestionsListFragment)?.view != null }
        return main.shown() as QuestionsListFragment
    }

    /** The essay editor, opened from the question bank's type sheet. */
    private fun essayEditor(bank: QuestionsListFragment): EssayQuestionActivity {
        bank.requireView().findViewById<View>(R.id.floating_action_button_fragment_questions_list_add_question).performClick()
        // The sheet is found through ShadowDialog as the latest dialog shown, and the wait ends
        // only when it is a BottomSheetDialog that is showing.
        waitUntil { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The !! fails at once if the sheet has no essay row.
        sheet.findViewById<View>(R.id.linear_layout_fragment_question_types_bottom_sheet_essay)!!.performClick()
        // Robolectric only records the started intent in the shadow activity and never launches
        // it, so the test checks the intent and then builds the activity from it.
        val started = shadowOf(bank.requireActivity()).nextStartedActivity
        // The intent is matched by its action, which here carries the editor's class name.
        assertEquals(EssayQuestionActivity::class.java.name, started.action)
        // setup() takes the activity through create, start, resume and visible, with the captured
        // intent and its extras.
        return Robolectric.buildActivity(EssayQuestionActivity::class.java, started).setup().get()
    }

    @Test
    fun anEssayWrittenFromTheTypeSheetShowsInTheQuestionBank() {
        val bank = questionBank()
        val list = bank.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_fragment_questions_list)
        waitUntil { texts(list.laidOut()).contains("Water vapour forms by") }
        // The assert's message is the row texts, printed if the check fails; the seeded question
        // must show its number, type, difficulty and answer.
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("1", "Multiple choice", "Medium", "Evaporation")))

        val essay = essayEditor(bank)
        essay.findViewById<EditText>(R.id.edit_text_create_assignment_title).setText("Explain how clouds form")
        essay.findViewById<EditText>(R.id.edit_text_create_assignment_answer).setText("Rising vapour cools and condenses")
        essay.findViewById<EditText>(R.id.edit_text_create_assignment_mark).setText("5")
        // Difficulty position 2 is what the list below is expected to show as "Hard".
        essay.findViewById<Spinner>(R.id.spinner_create_assignment_difficulty).setSelection(2)
        essay.findViewById<Button>(R.id.button_fragment_add_vcr_submit).performClick()
        // The editor finishes itself after a successful save, so isFinishing shows the request
        // came back.
        waitUntil { essay.isFinishing }
        assertEquals("The question was added", ShadowToast.getTextOfLatestToast())

        // Back on the question bank, a pull to refresh lists the essay after the seed's question.
        val swipe = bank.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_fragment_questions_list)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // onRefresh was called on the listener read by reflection from the private mListener
        // field, because setRefreshing(true) does not notify it; the wait then needs the reload to
        // list the essay.
        waitUntil { texts(list.laidOut()).contains("Explain how clouds form") }
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        // Exactly two rows, the seeded question and the new essay, shows the essay was added once
        // and nothing else appeared.
        assertEquals(2, rows.size)
        // The second row must show number 2, the essay type, the difficulty picked at position 2,
        // and the answer.
        assertTrue(rows[1].toString(), rows[1].containsAll(listOf("2", "Essay", "Hard", "Rising vapour cools and condenses")))
    }

    @Test
    fun anEssayWithoutQuestionTextShowsItsErrorAndIsNotSent() {
        // Answer and mark are filled, so the empty question text is the only missing field.
        val essay = essayEditor(questionBank())
        essay.findViewById<EditText>(R.id.edit_text_create_assignment_answer).setText("Rising vapour cools and condenses")
        essay.findViewById<EditText>(R.id.edit_text_create_assignment_mark).setText("5")
        essay.findViewById<Button>(R.id.button_fragment_add_vcr_submit).performClick()
        val title = essay.findViewById<EditText>(R.id.edit_text_create_assignment_title)
        // As on the support form, the error is on the TextInputLayout two parents above the
        // EditText.
        assertEquals("Please add question title", (title.parent.parent as TextInputLayout).error?.toString())
        // With no add_question request recorded, validation must stop the save before any call is
        // made.
        assertTrue(standIn.received.none { it.path.endsWith("assignments/add_question") })
    }
}
