package com.dratelin.courses

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.courses.details.CourseDetailsFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoursesFragmentTest : StandInTest() {

    @Test
    fun theStudentsCourseShowsItsMaterialsAndAPreparationNarrowsThem() {
        val courses = openFromDrawer<CoursesFragment>("student", R.id.item_menu_activity_main_navigation_view_courses)
        val list = courses.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_courses)
        waitUntil { texts(list.laidOut()).containsAll(listOf("Mathematics", "Science", "English", "Tariq Teacher", "Grade 7 A")) }
        assertFalse(texts(list).contains("Art"))
        assertEquals(View.GONE, courses.requireView().findViewById<View>(R.id.fragment_courses_quick_filter_view).visibility)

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
        waitUntil { texts(materials.laidOut()).containsAll(listOf("Fractions worksheet", "Fractions slides", "Decimals worksheet")) }
        assertFalse(texts(materials).contains("Water cycle poster"))
        waitUntil { texts(preparations) == listOf("All", "Fractions", "Decimals") }

        preparations.getChildAt(2).performClick()
        waitUntil { texts(materials.laidOut()) == listOf("Decimals worksheet", "pdf") }
        assertEquals("cp-2", standIn.received.last { it.path.endsWith("course_content") }.param("preparation_id"))
    }

    @Test
    fun whenTheServerCannotBeReachedTheCoursesShowTheErrorView() {
        val view = openFromDrawer<CoursesFragment>("student", R.id.item_menu_activity_main_navigation_view_courses) {
            standIn.offline = true
        }.requireView()
        val errorView = view.findViewById<ErrorView>(R.id.error_view_fragment_courses)
        waitUntil { errorView.visibility == View.VISIBLE }
        assertTrue(errorView.findViewById<TextView>(R.id.text_view_error_message).text.isNotEmpty())
    }
}
