package com.dratelin.weeklyplan

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.openFromDrawer
import com.dratelin.texts
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WeeklyPlanFragmentTest : StandInTest() {

    /**
     * Opens the screen as the "student" user through the drawer item and returns the fragment's
     * root view; requireView throws if the fragment has no view yet.
     */
    private fun weeklyPlanOfAStudent(): View =
        openFromDrawer<WeeklyPlanFragment>("student", R.id.item_menu_activity_main_navigation_view_weekly_plan).requireView()

    private fun weekTitle(sunday: LocalDate): String {
        // The locale is fixed to English so that the expected month abbreviations don't follow the
        // machine's default locale.
        val format = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
        return "${sunday.format(format)} - ${sunday.plusDays(6).format(format)}"
    }

    @Test
    fun theDrawerOpensThisWeeksPreparationsAndTheNextWeekLoadsTheNextWeek() {
        val view = weeklyPlanOfAStudent()
        val weekDays = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_weekly_plan_week_days)
        val preparations = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_weekly_plan_preparations)
        val title = view.findViewById<TextView>(R.id.text_view_fragment_weekly_plan_month_title)
        // previousOrSame keeps today when today is Sunday; on a Saturday it goes back six days, so
        // the week always starts on a Sunday.
        val sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        // Waits until all seven rows are laid out, so the next check doesn't read a partly bound
        // list.
        waitUntil { texts(weekDays.laidOut()).size == 7 }
        assertEquals(listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"), texts(weekDays))
        assertEquals(weekTitle(sunday), title.text.toString())
        waitUntil { texts(preparations.laidOut()).containsAll(listOf("Fractions", "Mathematics - Grade 7 A", "The water cycle")) }
        assertFalse(texts(preparations).contains("Colours"))

        view.findViewById<View>(R.id.image_view_fragment_weekly_plan_next_week).performClick()
        waitUntil { title.text.toString() == weekTitle(sunday.plusWeeks(1)) }
        // LocalDate.toString gives the ISO form yyyy-MM-dd, which date_from must match exactly.
        // last throws, and fails the test, if no request ending in weekly_plan was received.
        assertEquals(sunday.plusWeeks(1).toString(), standIn.received.last { it.path.endsWith("weekly_plan") }.param("date_from"))
        waitUntil { texts(preparations.laidOut()).contains("Decimals") }
        // Fractions belongs to the previous week; its absence shows that the list was replaced
        // rather than extended.
        assertFalse(texts(preparations).contains("Fractions"))
    }

    @Test
    fun aFailedWeekShowsNoEventsAdded() {
        val view = weeklyPlanOfAStudent()
        val title = view.findViewById<TextView>(R.id.text_view_fragment_weekly_plan_month_title)
        waitUntil { title.text.isNotEmpty() }
        standIn.offline = true
        view.findViewById<View>(R.id.image_view_fragment_weekly_plan_next_week).performClick()
        val errorView = view.findViewById<ErrorView>(R.id.error_view_fragment_weekly_plan)
        waitUntil { errorView.visibility == View.VISIBLE }
        // A failed load is expected to show the same message as an empty week.
        assertEquals("No events added", errorView.findViewById<TextView>(R.id.text_view_error_message).text.toString())
    }
}
