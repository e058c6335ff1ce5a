/*
 * Opens the courses screen from the drawer as a student against the standIn server and follows it
 * into a course's details. The first test checks that only the student's courses appear, then that
 * a preparation filter narrows the materials and sends its id. The second checks one item per
 * content section, plus a like, a rating through RatingBottomSheet and the opening of
 * AttachmentDetailsActivity. The third takes the server offline and expects the error view. Every
 * check that depends on a network answer is made inside waitUntil.
 */
package com.dratelin.courses

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.attachment.AttachmentDetailsActivity
import com.dratelin.attachment.rating.RatingBottomSheet
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.courses.details.CourseDetailsFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import com.dratelin.vcr.rowWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoursesFragmentTest : StandInTest() {

    @Test
    fun theStudentsCourseShowsItsMaterialsAndAPreparationNarrowsThem() {
        val courses = openFromDrawer<CoursesFragment>("student", R.id.item_menu_activity_main_navigation_view_courses)
        val list = courses.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_courses)
        // The list must show Mathematics, Science and English with their teacher and class names,
        // never Art. The quick filter view stays hidden on this screen.
        waitUntil { texts(list.laidOut()).containsAll(listOf("Mathematics", "Science", "English", "Tariq Teacher", "Grade 7 A")) }
        assertFalse(texts(list).contains("Art"))
        assertEquals(View.GONE, courses.requireView().findViewById<View>(R.id.fragment_courses_quick_filter_view).visibility)

        // Row 0 opens the details fragment inside the navigation host's child fragment manager.
        // That manager is read until the fragment's view exists.
        list.getChildAt(0).performClick()
        val host = (courses.requireActivity() as MainActivity).supportFragmentManager
            .findFragmentById(R.id.fragment_activity_main_navigation)!!.childFragmentManager
        var details: CourseDetailsFragment? = null
        waitUntil {
            details = host.primaryNavigationFragment as? CourseDetailsFragment
            details?.view != null
        }
        val view = details!!.requireView()
        val materials = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_course_details_materials)
        val preparations = view.findViewById<QuickFilterView>(R.id.quick_filter_view_fragment_course_details_preparations)
        // The materials list holds these three items and not "Water cycle poster". The preparation
        // filter offers All plus one entry per preparation.
        waitUntil { texts(materials.laidOut()).containsAll(listOf("Fractions worksheet", "Fractions slides", "Decimals worksheet")) }
        assertFalse(texts(materials).contains("Water cycle poster"))
        waitUntil { texts(preparations) == listOf("All", "Fractions", "Decimals") }

        // Child 2 is Decimals. Selecting it leaves one material, and the last course_content
        // request carries preparation_id cp-2.
        preparations.getChildAt(2).performClick()
        waitUntil { materials.adapter!!.itemCount == 1 && texts(materials.laidOut()).first() == "Decimals worksheet" }
        assertEquals("cp-2", standIn.received.last { it.path.endsWith("course_content") }.param("preparation_id"))
    }

    @Test
    fun aStudentSeesEachKindOfContentLikesAndRatesAMaterialAndOpensIt() {
        val courses = openFromDrawer<CoursesFragment>("student", R.id.item_menu_activity_main_navigation_view_courses)
        val list = courses.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_courses)
        waitUntil { texts(list.laidOut()).contains("Mathematics") }
        list.rowWithText("Mathematics").performClick()
        val details = (courses.requireActivity() as MainActivity).shownInNavHost<CourseDetailsFragment>()
        // section looks the list up again on every call, so rows rebuilt after an update are read
        // afresh.
        fun section(id: Int) = details.requireView().findViewById<RecyclerView>(id).laidOut()
        // Maps each details section to one title it must show. The wait below passes only when
        // every section shows its title.
        val content = mapOf(
            R.id.recycler_view_fragment_course_details_exams to "Fractions exam",
            R.id.recycler_view_fragment_course_details_homeworks to "Fractions homework",
            R.id.recycler_view_fragment_course_details_materials to "Fractions worksheet",
            R.id.recycler_view_fragment_course_details_videos to "Long division explained",
            R.id.recycler_view_fragment_course_details_others to "Geometry handbook",
            R.id.recycler_view_fragment_course_details_discussion_rooms to "Fractions questions",
            R.id.recycler_view_fragment_course_details_vcrs to "Fractions live lesson"
        )
        waitUntil { content.all { (id, title) -> texts(section(id)).contains(title) } }
        assertFalse(texts(section(R.id.recycler_view_fragment_course_details_exams)).contains("Water cycle exam"))
        // The add button stays hidden for a student.
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.floating_action_button_fragment_course_details_add).visibility)

        // The worksheet's like and rating reach the stand-in and show on its row.
        val worksheet = { section(R.id.recycler_view_fragment_course_details_materials).rowWithText("Fractions worksheet") }
        worksheet().findViewById<View>(R.id.linear_layout_row_digital_library_like).performClick()
        waitUntil { texts(worksheet()).contains("1 likes") }
        // attachment_likes maps an attachment id to the ids of users who liked it, here exactly
        // "1" for mat-1.
        waitUntil { standIn.state.getAsJsonObject("attachment_likes")?.getAsJsonArray("mat-1")?.singleOrNull()?.asString == "1" }
        worksheet().findViewById<View>(R.id.linear_layout_row_digital_library_rate).performClick()
        var sheet: View? = null
        waitUntil {
            // The rating sheet is a child of the details fragment and is searched for until its
            // view exists.
            sheet = details.childFragmentManager.fragments.filterIsInstance<RatingBottomSheet>().firstOrNull()?.view
            sheet != null
        }
        sheet!!.findViewById<RatingBar>(R.id.rating_bar_bottom_sheet_rating).rating = 4f
        sheet!!.findViewById<View>(R.id.button_bottom_sheet_rating_submit).performClick()
        waitUntil { texts(worksheet()).contains("Rating 4.0") }
        // attachment_ratings maps an attachment id to an object of user id to score. Setting 4f on
        // the bar is stored as 4 and shown on the row as "Rating 4.0".
        assertEquals(4, standIn.state.getAsJsonObject("attachment_ratings").getAsJsonObject("mat-1")["1"].asInt)

        // A tap opens the worksheet's details.
        worksheet().performClick()
        // The tap starts AttachmentDetailsActivity with the attachment id in the "id" extra.
        val opened = shadowOf(details.requireActivity()).nextStartedActivity
        assertEquals(AttachmentDetailsActivity::class.java.name, opened.component?.className)
        assertEquals("mat-1", opened.getStringExtra("id"))
    }

    @Test
    fun whenTheServerCannotBeReachedTheCoursesShowTheErrorView() {
        // offline is set in the block passed to openFromDrawer. The test then requires only that
        // some message text is shown, not a particular one.
        val view = openFromDrawer<CoursesFragment>("student", R.id.item_menu_activity_main_navigation_view_courses) {
            standIn.offline = true
        }.requireView()
        val errorView = view.findViewById<ErrorView>(R.id.error_view_fragment_courses)
        waitUntil { errorView.visibility == View.VISIBLE }
        assertTrue(errorView.findViewById<TextView>(R.id.text_view_error_message).text.isNotEmpty())
    }
}
