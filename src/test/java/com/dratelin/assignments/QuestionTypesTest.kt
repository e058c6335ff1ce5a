package com.dratelin.assignments

import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.assignments.solve.types.BaseQuestionTypeFragment
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentSettings
import com.dratelin.data.models.assignments.Question
import com.dratelin.data.models.assignments.QuestionDraft
import com.dratelin.data.models.assignments.QuestionType
import com.dratelin.data.models.assignments.SubQuestion
import com.dratelin.data.models.assignments.SubQuestions
import com.dratelin.main.MainActivity
import com.dratelin.rows
import com.dratelin.standin.AssignmentDraftRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Each question type's page as the solve screen shows it (a question of its type, the assignment
 * and the attempt's settings, inside the signed-in student's main screen): answered through its
 * views, it records the answer for saving and submitting, and saves it as a draft on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionTypesTest : StandInTest() {

    /**
     * These ids reappear in the expected submit fields; draft() finds drafts by the submission id
     * "sub-7".
     */
    private val assignment = Assignment(id = "asg-1", courseId = "c-math")
    private val settings = AssignmentSettings(submissionId = "sub-7")

    /**
     * Set by signInStudent(); page() fails if it is called before that.
     */
    private lateinit var main: MainActivity

    private fun signInStudent() {
        main = Robolectric.buildActivity(MainActivity::class.java, signIn("student")).setup().get()
    }

    /** Shows the question's page, the way the solve screen's pager makes it, as question 3. */
    private fun page(
        type: String,
        question: Question,
        settings: AssignmentSettings = this.settings,
        drafts: ArrayList<QuestionDraft> = arrayListOf()
    ): BaseQuestionTypeFragment {
        // The name is resolved under the solve types package at run time, so a moved or renamed
        // fragment fails here, not at compile time; the class needs a no-argument constructor.
        val fragment = Class.forName("com.dratelin.assignments.solve.types.$type").getDeclaredConstructor()
            .newInstance() as BaseQuestionTypeFragment
        fragment.arguments = Bundle().apply {
            putParcelable("question", question)
            putParcelable("assignment", assignment)
            putParcelable("settings", settings)
            // With both numbers at 3, the submit fields are keyed "answers[3][...]".
            putInt("saveQuestionNumber", 3)
            putInt("submitQuestionNumber", 3)
            // These are the earlier draft answers the page starts from; the list is empty unless a
            // test passes some.
            putParcelableArrayList("questionAnswer", drafts)
        }
        // commitNow() makes the view exist on return, so tests can look up views straight away.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Moves the paused main looper's clock forward, running the tasks that come due; waitUntil()
     * runs only tasks already due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps the list's row, then lets the row take taps again. */
    private fun tapRow(fragment: BaseQuestionTypeFragment, listId: Int, row: Int) {
        fragment.requireView().requireViewById<RecyclerView>(listId).rows()[row].performClick()
        idle(600)
    }

    /**
     * Null while no draft array exists, or when no entry matches this question and submission.
     */
    private fun draft(questionId: String): String? = standIn.state.getAsJsonArray(AssignmentDraftRoutes.KEY)
        ?.map { it.asJsonObject }
        ?.firstOrNull { it["question_id"].asString == questionId && it["submission_id"].asString == "sub-7" }
        ?.get("answer")?.asString

    private fun choice(id: String, type: QuestionType, vararg choices: String, correct: String? = null) =
        Question(id = id, type = type, text = "Question $id", choices = choices.toList(), correctAnswer = correct)

    @Test
    fun choiceQuestionsRecordThePickedChoices() {
        signInStudent()

        // The choices are "3", "4" and "5"; the correct answer "2" names the second choice by
        // position, not by text.
        val single = page("multiplechoicetype.MultipleChoiceFragment", choice("q-mc", QuestionType.MULTIPLE_CHOICE, "3", "4", "5", correct = "2"))
        tapRow(single, R.id.recycler_view_fragment_multiple_choice, 1)
        val singleRows = single.requireView().requireViewById<RecyclerView>(R.id.recycler_view_fragment_multiple_choice).rows()
        assertEquals(listOf(false, true, false), singleRows.map { it.requireViewById<RadioButton>(R.id.radio_button_row_answer).isChecked })
        // Row 1 is recorded as the 1-based position 2, in the same terms as the correct answer, so
        // isCorrectAnswer() holds.
        assertEquals(2, single.getData()["answer"])
        assertTrue(single.isCorrectAnswer())
        // The submit fields add the assignment, submission and course ids to the question's slot
        // 3.
        assertEquals(
            mapOf(
                "assignment_id" to "asg-1", "submission_id" to "sub-7", "course_id" to "c-math",
                "answers[3][question_id]" to "q-mc", "answers[3][text]" to 2
            ),
            single.getSubmitData()
        )
        // The draft stores the same position as text.
        waitUntil { draft("q-mc") == "2" }

        val trueFalse = page("truefalsetype.TrueFalseFragment", choice("q-tf", QuestionType.TRUE_FALSE, "True", "False"))
        tapRow(trueFalse, R.id.recycler_view_fragment_true_false, 0)
        // "True", on row 0, is recorded as 1.
        assertEquals(1, trueFalse.getData()["answer"])
        assertEquals(1, trueFalse.getSubmitData()["answers[3][text]"])
        waitUntil { draft("q-tf") == "1" }

        val several = page("multipleselecttype.MultipleSelectFragment", choice("q-ms", QuestionType.MULTIPLE_SELECT, "Red", "Green", "Blue"))
        tapRow(several, R.id.recycler_view_fragment_multi_select, 0)
        tapRow(several, R.id.recycler_view_fragment_multi_select, 2)
        // Taps on rows 0 and 2 give positions 1 and 3 in answer[0] and answer[1].
        assertEquals(1, several.getData()["answer[0]"])
        assertEquals(3, several.getData()["answer[1]"])
        val submitted = several.getSubmitData()
        // Each suffix is put between "answers[3][" and "]", so "text][0" makes the key
        // "answers[3][text][0]".
        assertEquals(listOf("q-ms", 1, 3), listOf("question_id", "text][0", "text][1").map { submitted["answers[3][$it]"] })
        // The draft joins the positions with ", ".
        waitUntil { draft("q-ms") == "1, 3" }
    }

    @Test
    fun writtenAnswersAreRecorded() {
        signInStudent()

        val essay = page("essaytype.EssayFragment", Question(id = "q-essay", type = QuestionType.ESSAY, text = "Describe the water cycle"))
        // setText() records the answer at once; no focus change or key event is needed.
        essay.requireView().requireViewById<EditText>(R.id.edit_text_fragment_essay_answer).setText("Water evaporates and falls as rain")
        assertEquals("Water evaporates and falls as rain", essay.getData()["answer"])
        assertEquals("Water evaporates and falls as rain", essay.getSubmitData()["answers[3][text]"])
        idle(600)
        waitUntil { draft("q-essay") == "Water evaporates and falls as rain" }

        val blanks = listOf(SubQuestion("b-1", "The sky is ___"), SubQuestion("b-2", "Grass is ___"))
        val fillBlank = page(
            "fillblanktype.FillBlankFragment",
            Question(id = "q-fill", type = QuestionType.FILL_BLANK, subQuestions = SubQuestions(allQuestions = blanks, questionIds = blanks))
        )
        // Fill-blank rows reuse the matching row's text field id; row 1 is the second blank,
        // "b-2".
        fillBlank.requireView().requireViewById<RecyclerView>(R.id.recycler_view_fragment_fill_blank).rows()[1]
            .requireViewById<EditText>(R.id.auto_complete_text_view_row_matching_answers).setText("green")
        assertEquals("green", fillBlank.getData()["answer[1]"])
        // The second blank takes the submit slot after the question's own number.
        assertEquals(mapOf("answers[4][question_id]" to "b-2", "answers[4][text]" to "green"),
            fillBlank.getSubmitData().filterKeys { it.startsWith("answers") })
        idle(600)
        // The draft is stored under the blank's own id, not under the question's "q-fill".
        waitUntil { draft("b-2") == "green" }

        val pairs = listOf(SubQuestion("m-1", "Cat"), SubQuestion("m-2", "Dog"))
        // The first row pairs with "Cat" ("m-1"), and the choices are offered in the given order.
        val matching = page(
            "matchingtype.MatchingFragment",
            Question(id = "q-match", type = QuestionType.MATCHING, subQuestions = SubQuestions(questions = pairs, choices = listOf("Barks", "Meows"), allQuestions = pairs))
        )
        val dropdown = matching.requireView().requireViewById<RecyclerView>(R.id.recycler_view_fragment_matching).rows()[0]
            .requireViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_row_matching_answers)
        // Passing false to setText() picks the item without filtering or opening the dropdown.
        dropdown.setText(dropdown.adapter.getItem(1).toString(), false)
        assertEquals("Meows", matching.getData()["answer[0]"])
        assertEquals(mapOf("answers[3][question_id]" to "m-1", "answers[3][text]" to "Meows"),
            matching.getSubmitData().filterKeys { it.startsWith("answers") })
        waitUntil { draft("m-1") == "Meows" }
    }

    @Test
    fun aTapOnTheHotspotImageIsRecordedInImagePixels() {
        signInStudent()
        val hotspot = page(
            "hotspottype.HotspotFragment",
            Question(id = "q-spot", type = QuestionType.HOTSPOT, text = "Tap the centre", attachmentUrl = "data:image/png;base64,$IMAGE_40_BY_20")
        )
        val image = hotspot.requireView().requireViewById<ImageView>(R.id.image_view_fragment_hotspot)
        // The data URL image loads asynchronously; the tap needs both the drawable and a laid-out
        // size.
        waitUntil { image.drawable != null && image.width > 0 && image.height > 0 }

        val time = android.os.SystemClock.uptimeMillis()
        // A single ACTION_UP at the view's centre, in view pixels, stands for the tap.
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, image.width / 2f, image.height / 2f, 0))

        // The answer is "x,y" in image pixels, so the centre of the 40 by 20 image is 20,10
        // whatever the view's size, within half a pixel.
        val (x, y) = (hotspot.getData()["answer"] as String).split(",").map { it.toFloat() }
        assertEquals(20f, x, 0.5f)
        assertEquals(10f, y, 0.5f)
        assertEquals(hotspot.getData()["answer"], hotspot.getSubmitData()["answers[3][text]"])
        // The draft keeps the same "x,y" text.
        waitUntil { draft("q-spot") == hotspot.getData()["answer"] }
    }

    @Test
    fun aHotspotShowsItsOwnDraftNotAnotherQuestions() {
        signInStudent()
        val hotspot = page(
            "hotspottype.HotspotFragment",
            Question(id = "q-spot", type = QuestionType.HOTSPOT, text = "Tap the centre", attachmentUrl = "data:image/png;base64,$IMAGE_40_BY_20"),
            drafts = arrayListOf(QuestionDraft("q-other", "30,15"), QuestionDraft("q-spot", "10,5"))
        )
        val image = hotspot.requireView().requireViewById<ImageView>(R.id.image_view_fragment_hotspot)
        val marker = hotspot.requireView().requireViewById<View>(R.id.view_fragment_hotspot_user_position)
        // The marker becomes visible once a draft position is applied.
        waitUntil { image.drawable != null && image.width > 0 && marker.visibility == View.VISIBLE }
        // Runs the work due within 100 ms so the marker's margins are set before they are read.
        idle(100)
        // Its own draft is a quarter of the way across the image, the other question's three quarters.
        assertTrue((marker.layoutParams as RelativeLayout.LayoutParams).leftMargin < image.width / 2)
    }

    @Test
    fun aDraftTheServerRefusesShowsItsError() {
        signInStudent()
        val single = page(
            "multiplechoicetype.MultipleChoiceFragment",
            choice("q-mc", QuestionType.MULTIPLE_CHOICE, "3", "4"),
            settings = AssignmentSettings(submissionId = null)
        )
        tapRow(single, R.id.recycler_view_fragment_multiple_choice, 0)
        // The server's refusal message, with its code, is shown as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "The server refused the draft answer (1001)" }
        // Nothing was stored: the draft array was never created.
        assertEquals(null, standIn.state.getAsJsonArray(AssignmentDraftRoutes.KEY))
    }

    private companion object {
        /** A 40 by 20 pixels PNG, given to the question as a data URL (Glide reads those). */
        const val IMAGE_40_BY_20 =
            "iVBORw0KGgoAAAANSUhEUgAAACgAAAAUCAIAAABwJOjsAAAAJElEQVR42mNQaDgwIIhh1OJRi0ctHrV41OJRi0ctHrV45FgMAH4GTD2y4IoxAAAAAElFTkSuQmCC"
    }
}
