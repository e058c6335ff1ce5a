/*
 * Fills and submits the student's e-portfolio form, answers its file picker with a real temporary
 * file, and checks three things: the request standIn received, the entry in standIn's state, and
 * the details screen that shows the entry. form() signs the student in and pushes the form onto
 * the main screen. pick() reproduces a drop-down choice. navigate() moves the main NavController
 * to a destination with optional arguments. The second test shows that a form without a title is
 * refused before anything is sent.
 */
package com.dratelin.eportfolio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.home.HomeTestSteps
import com.dratelin.data.models.BackgroundColor
import com.dratelin.eportfolio.add.AddEportfolioFragment
import com.dratelin.eportfolio.details.EPortfolioDetailsFragment
import com.dratelin.home.student.StudentHomeFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.texts
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.model.MediaFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * No screen of the first commit opens the e-portfolio form or an entry's details, so the tests
 * go to their destinations of the student's graph from the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class EPortfolioTest : HomeTestSteps() {

    /**
     * Finds the NavHostFragment by its container id and navigates its controller to the given
     * destination, with no arguments by default.
     */
    private fun MainActivity.navigate(destination: Int, arguments: Bundle? = null) {
        (supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation) as NavHostFragment)
            .navController.navigate(destination, arguments)
    }

    /** The student's main screen, with the e-portfolio form opened on it. */
    private fun form(): Pair<MainActivity, AddEportfolioFragment> {
        // The activity is built from the intent that signIn returns for the student.
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn("student")).setup().get()
        // The form is pushed only after the student's home shows, so it lands on top of that home.
        waitUntil { homeOf(main) is StudentHomeFragment }
        main.navigate(R.id.add_eportfolio_fragment)
        return main to main.shownInNavHost()
    }

    /** Picks the choice at [position] of the drop-down, as a tap on its list does. */
    private fun AutoCompleteTextView.pick(position: Int) {
        // The elvis treats a missing adapter as empty. The wait ends only when the adapter holds
        // more than position items.
        waitUntil { (adapter?.count ?: 0) > position }
        // Passing false as the second argument sets the text without filtering the drop-down's
        // list.
        setText(adapter.getItem(position).toString(), false)
        // The listener is called directly with a null parent and view, so it is given only the
        // position and id.
        onItemClickListener.onItemClick(null, null, position, position.toLong())
    }

    @Test
    fun anEntryAddedWithItsFileOpensWithItsDetailsAndTakesAComment() {
        val (main, add) = form()
        val view = add.requireView()
        view.findViewById<EditText>(R.id.edit_text_fragment_eport_title).setText("Volcano model")
        view.findViewById<EditText>(R.id.edit_text_fragment_eport_post).setText("A working volcano")
        view.findViewById<EditText>(R.id.edit_text_fragment_eport_details).setText("Made of clay, with baking soda lava.")
        // Sharing level 1 is sent as "school", and the first type is shown later as "Project".
        view.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_eport_sharing_level).pick(1)
        view.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_eport_type).pick(0)
        // The first course is sent as "lec-1" and shown later as "Mathematics".
        view.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_eport_courses).pick(0)

        // The file comes back from the picker that the attach icon opens.
        waitUntil { view.findViewById<View>(R.id.layout_fragment_eport_attach_file).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.image_view_fragment_eport_attach_file).performClick()
        // Pops the picker start that the attach icon queued, so its intent can be answered.
        val picker = shadowOf(main).nextStartedActivityForResult
        // A real file lets its name, path, length and Uri describe actual content. deleteOnExit
        // removes it when the JVM ends.
        val file = File.createTempFile("volcano", ".pdf").apply { writeText("volcano report"); deleteOnExit() }
        val picked = MediaFile(1, file.name, file.path, Uri.fromFile(file), file.length(), "application/pdf")
        // Returns the pick in a "MEDIA_FILES" list extra with RESULT_OK, as the picker's result
        // would arrive.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("MEDIA_FILES", arrayListOf(picked)))
        assertEquals(file.name, view.findViewById<android.widget.TextView>(R.id.text_view_fragment_eport_file_name).text.toString())

        view.findViewById<View>(R.id.button_fragment_eport_upload).performClick()
        // The form returns to the student's home after uploading. The request is read only once
        // that has happened.
        waitUntil { homeOf(main) is StudentHomeFragment }
        val sent = standIn.received.last { it.path.endsWith("eportfolio/add") }
        assertEquals(file.name, sent.param("attachment"))
        assertEquals("school", sent.param("sharing_status"))
        assertEquals("lec-1", sent.param("course_id"))
        // The entry is taken as the last one in profile "1"'s e_portfolio array of standIn's
        // state.
        val entry = standIn.state.getAsJsonObject("profiles").getAsJsonObject("1").getAsJsonArray("e_portfolio")
            .map { it.asJsonObject }.last()
        assertEquals("Volcano model", entry["title"].asString)

        // Opens the details screen for the stored entry by passing its id, its title and a
        // background colour.
        main.navigate(R.id.eportfolio_details_fragment, Bundle().apply {
            putString("title", "Volcano model")
            putString("ePortfolioId", entry["id"].asString)
            putSerializable("imageBackground", BackgroundColor.BLUE)
        })
        val details = main.shownInNavHost<EPortfolioDetailsFragment>().requireView()
        // texts is read from the whole details view, so every field and the file name must show
        // somewhere on it.
        waitUntil {
            texts(details).containsAll(listOf("Volcano model", "A working volcano", "Made of clay, with baking soda lava.",
                "Project", "Mathematics", file.name))
        }
        val comments = details.findViewById<RecyclerView>(R.id.recycler_view_fragment_e_portfolio_details_comments)
        // The comment is submitted only after the comments list has its adapter.
        waitUntil { comments.adapter != null }
        details.findViewById<EditText>(R.id.edit_text_fragment_e_portfolio_details_add_comment).setText("Looks great!")
        // The submit tap goes to the parent layout around the icon.
        details.findViewById<View>(R.id.relative_layout_fragment_e_portfolio_details_add_comment_submit_parent).performClick()
        waitUntil { texts(comments.laidOut()).containsAll(listOf("Sara Student", "Looks great!")) }
    }

    @Test
    fun anEntryWithoutTitleShowsTheValidationErrorAndIsNotSent() {
        val (_, add) = form()
        val view = add.requireView()
        // Taps upload on a form still empty.
        view.findViewById<View>(R.id.button_fragment_eport_upload).performClick()
        val title = view.findViewById<EditText>(R.id.edit_text_fragment_eport_title)
        // The error is read from the TextInputLayout two parents above the title's EditText.
        assertEquals("Write the entry's title", (title.parent.parent as TextInputLayout).error?.toString())
        assertFalse(standIn.received.any { it.path.endsWith("eportfolio/add") })
    }
}
