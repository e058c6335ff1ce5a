/*
 * Tests the academic calendar's add, edit and delete flows through the UI and checks both the
 * screens and what standIn received or holds in its state. addEventScreen opens the teacher's
 * calendar and waits until the add-event form and its class list are loaded. pickMathematics runs
 * the multi-selection picker as a separate activity and feeds its result back to the main
 * activity. pickInEventMenu opens a row's popup menu and calls its listener directly. Two tests
 * then log the teacher out or clear prefs and reopen the calendar as the student, to confirm that
 * the change reached that user.
 */
package com.dratelin.calendar

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.calendar.add.AddEventFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.rows
import com.dratelin.selection.MultiSelectionActivity
import com.dratelin.texts
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AcademicCalendarFragmentTest : StandInTest() {

    /**
     * The fragment currently on top of the nav host, or null when the host or its primary fragment
     * is missing, so callers can poll on it.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun events(fragment: Fragment): RecyclerView =
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_academic_calendar)

    /**
     * The teacher's calendar, then its add button: the add-event screen once its classes loaded.
     */
    private fun addEventScreen(): Pair<MainActivity, AddEventFragment> {
        val calendar = openFromDrawer<AcademicCalendarFragment>("teacher", R.id.item_menu_activity_main_navigation_view_calendar)
        val main = calendar.requireActivity() as MainActivity
        // The seeded event appearing shows that the list loaded before the add button is tapped.
        waitUntil { texts(events(calendar).laidOut()).contains("Science fair") }
        calendar.requireView().findViewById<View>(R.id.fab_fragment_academic_calendar_add).performClick()
        var addEvent: AddEventFragment? = null
        // Reassigned on every poll; the form counts as ready only when its view exists and its
        // view model has loaded the classes that the picker needs.
        waitUntil {
            addEvent = main.shown() as? AddEventFragment
            addEvent?.view != null && addEvent!!.viewModel.lectures != null
        }
        return main to addEvent!!
    }

    /**
     * Picks the Mathematics class in the picker that the invited classes field opens.
     */
    private fun pickMathematics(main: MainActivity, form: View) {
        form.findViewById<View>(R.id.edit_text_fragment_add_event_lectures).performClick()
        // The field click only queues the picker's start; taking it here lets the test build the
        // picker activity itself from the same intent.
        val started = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(MultiSelectionActivity::class.java, started.intent).setup().get()
        val rows = picker.findViewById<RecyclerView>(R.id.recycler_view_activity_filter).rows()
        assertTrue(rows.any { texts(it).contains("English - Grade 7 A") })
        // indexOfFirst gives -1 when the class is absent, so rows[-1] fails loudly instead of
        // picking another row.
        rows[rows.indexOfFirst { texts(it).contains("Mathematics - Grade 7 A") }].performClick()
        shadowOf(picker).clickMenuItem(R.id.item_menu_activity_filter_done)
        // Hands the picker's result code and intent back to the main activity as if the picker had
        // finished, which fills the invited classes field.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps [item] of the menu of the row that shows [title]. */
    private fun pickInEventMenu(calendar: AcademicCalendarFragment, title: String, item: Int) {
        val list = events(calendar)
        waitUntil { texts(list.laidOut()).contains(title) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
            .findViewById<View>(R.id.image_view_row_academic_calendar_event_more).performClick()
        // Calls the menu's click listener directly with the chosen item instead of tapping a
        // rendered item; the last test uses index 0 to edit and index 1 to delete.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(item))
    }

    @Test
    fun aTeacherAddsAnEventForAClassAndItsStudentsCalendarShowsIt() {
        val (main, addEvent) = addEventScreen()
        val form = addEvent.requireView()
        // LocalDate.toString gives the year-month-day form, which is typed straight into the date
        // fields so that no date picker is needed.
        val today = LocalDate.now().toString()
        form.type(R.id.edit_text_fragment_add_event_title, "Parents meeting")
        form.type(R.id.edit_text_fragment_add_event_description, "In the library")
        form.type(R.id.edit_text_fragment_add_event_start_date, today)
        // The time picker's form: a 24-hour clock and its marker.
        form.type(R.id.edit_text_fragment_add_event_start_time, "13:15 PM")
        form.type(R.id.edit_text_fragment_add_event_end_date, today)
        form.type(R.id.edit_text_fragment_add_event_end_time, "14:00 PM")

        pickMathematics(main, form)
        assertEquals("Mathematics - Grade 7 A", form.findViewById<EditText>(R.id.edit_text_fragment_add_event_lectures).text.toString())
        form.findViewById<Switch>(R.id.switch_fragment_add_event_send_to_all).isChecked = true

        form.findViewById<Button>(R.id.button_fragment_add_event_create).performClick()
        var calendar: AcademicCalendarFragment? = null
        waitUntil {
            calendar = main.shown() as? AcademicCalendarFragment
            calendar?.view != null && texts(events(calendar!!).laidOut()).contains("Parents meeting")
        }
        // The typed 13:15 PM reaches the request as today's date plus 13:15:00, while the row
        // shows it in 12-hour form as 01:15 PM; lec-1 is the picked class, and to_all is 1 because
        // of the switch.
        val added = standIn.received.last { it.path.endsWith("add_event") }
        assertEquals("lec-1", added.param("lectures_ids"))
        assertEquals("$today 13:15:00", added.param("start"))
        assertEquals("1", added.param("to_all"))
        assertTrue(texts(events(calendar!!)).contains("$today 01:15 PM"))

        // The student of that class, signed in after the teacher logs out, sees it.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the activities already started, so that the check below sees only the launch that
        // the logout causes.
        while (app.nextStartedActivity != null) Unit
        main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
            .performIdentifierAction(R.id.item_menu_activity_main_navigation_view_logout, 0)
        // Logging out first shows a rating sheet, and its submit button must be pressed before the
        // login activity is started.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.button_bottom_sheet_rating_submit) != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_bottom_sheet_rating_submit).performClick()
        waitUntil { app.peekNextStartedActivity()?.action == "com.dratelin.authentication.login.LoginActivity" }
        // Emptied again, so the next sign-in starts from a clear queue.
        while (app.nextStartedActivity != null) Unit
        val studentCalendar = openFromDrawer<AcademicCalendarFragment>("student", R.id.item_menu_activity_main_navigation_view_calendar)
        // The student sees the invited event and the seeded Science fair, but not Art exhibition,
        // and has no add button.
        waitUntil { texts(events(studentCalendar).laidOut()).containsAll(listOf("Parents meeting", "In the library", "Science fair")) }
        assertFalse(texts(events(studentCalendar)).contains("Art exhibition"))
        assertEquals(View.GONE, studentCalendar.requireView().findViewById<View>(R.id.fab_fragment_academic_calendar_add).visibility)
    }

    @Test
    fun aTimeInTheNoonHourIsShownAfterNoon() {
        val form = addEventScreen().second.requireView()
        form.findViewById<View>(R.id.edit_text_fragment_add_event_start_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // 12:20 lies in the noon hour, so the field must read 12:20 with PM.
        picker.updateTime(12, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("12:20 PM", form.findViewById<EditText>(R.id.edit_text_fragment_add_event_start_time).text.toString())
    }

    @Test
    fun anEventThatEndsBeforeItStartsShowsTheServersMessageAndStays() {
        val (main, addEvent) = addEventScreen()
        val form = addEvent.requireView()
        val today = LocalDate.now().toString()
        form.type(R.id.edit_text_fragment_add_event_title, "Parents meeting")
        form.type(R.id.edit_text_fragment_add_event_start_date, today)
        form.type(R.id.edit_text_fragment_add_event_start_time, "11:00 AM")
        form.type(R.id.edit_text_fragment_add_event_end_date, today)
        form.type(R.id.edit_text_fragment_add_event_end_time, "10:00 AM")
        pickMathematics(main, form)
        form.findViewById<Button>(R.id.button_fragment_add_event_create).performClick()
        // The end time 10:00 AM comes before the start time 11:00 AM, so the create is refused and
        // the refusal message shows as a toast; the form stays open with its input kept.
        waitUntil { ShadowToast.getTextOfLatestToast() == "The event ends before it starts" }
        assertTrue(main.shown() is AddEventFragment)
        assertEquals("Parents meeting", form.findViewById<EditText>(R.id.edit_text_fragment_add_event_title).text.toString())
    }

    @Test
    fun aTeacherRenamesHisEventThenDeletesItAndHisStudentsCalendarFollows() {
        // The seed's Science fair is the teacher's own: its row's menu edits it, then deletes it.
        val calendar = openFromDrawer<AcademicCalendarFragment>("teacher", R.id.item_menu_activity_main_navigation_view_calendar)
        val main = calendar.requireActivity() as MainActivity
        pickInEventMenu(calendar, "Science fair", 0)
        val form = main.shownInNavHost<AddEventFragment>().requireView()
        val title = form.findViewById<EditText>(R.id.edit_text_fragment_add_event_title)
        // The edit form is filled from the event asynchronously, so the title is replaced only
        // after the old one shows.
        waitUntil { title.text.toString() == "Science fair" }
        title.setText("Science fair finals")
        form.findViewById<Button>(R.id.button_fragment_add_event_create).performClick()
        val back = main.shownInNavHost<AcademicCalendarFragment>()
        pickInEventMenu(back, "Science fair finals", 1)
        // The edit request carries the seeded event's id; the state check then waits until that id
        // has left calendar_events.
        val edited = standIn.received.last { it.path.endsWith("edit_event") }
        assertEquals("ev-1", edited.param("event_id"))
        waitUntil { standIn.state.getAsJsonArray("calendar_events").none { it.asJsonObject["id"].asString == "ev-1" } }
        waitUntil { !texts(events(back).laidOut()).contains("Science fair finals") }

        // The student of the class it invited, signed in on this device, has no event left this month.
        main.prefs.deletePrefsData()
        val studentCalendar = openFromDrawer<AcademicCalendarFragment>("student", R.id.item_menu_activity_main_navigation_view_calendar)
        // With the one invited event gone, the student's calendar shows its empty-state text.
        waitUntil { studentCalendar.requireView().findViewById<View>(R.id.text_view_fragment_academic_calendar_no_events).visibility == View.VISIBLE }
    }
}
