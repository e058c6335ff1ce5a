/*
 * Robolectric tests of the virtual classroom lists for the student, the teacher and the admin,
 * using the seeded classrooms. Each test opens the role's screen from the drawer, waits for its
 * rows to lay out, taps a row or a button, and reads the sheet that appears through shownDialog.
 * It then checks either the sheet's text or the intent a button started, as the shadow activity
 * recorded it.
 */
package com.dratelin.vcr

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetFragment
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.vcr.admin.VcrAdminFragment
import com.dratelin.vcr.student.VcrStudentFragment
import com.dratelin.vcr.teacher.VcrTeacherFragment
import com.dratelin.vcr.teacherlist.TeacherListFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VcrFragmentTest : StandInTest() {

    @Test
    fun theStudentSeesHisUpcomingClassroomsAndJoiningTheLiveOneOpensItsLink() {
        val vcr = openFromDrawer<VcrStudentFragment>("student", R.id.item_menu_activity_main_navigation_view_virtual_class_room)
        val list = vcr.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        waitUntil { texts(list.laidOut()).containsAll(listOf("Fractions live lesson", "Plant cells", "WizIQ")) }
        // Poetry review, which the teacher finds under the Passed filter, must not appear in the
        // student's default list.
        assertFalse(texts(list).contains("Poetry review"))

        list.rowWithText("Fractions live lesson").performClick()
        val sheet = shownDialog<MessageBottomSheetFragment>(vcr)
        // viewWithText also matches a Button, since Button is a TextView; the !! fails if the
        // sheet has no Launch text.
        viewWithText(sheet.requireView(), "Launch")!!.performClick()
        // Robolectric records the started intent instead of opening it, so the next started
        // activity holds the ACTION_VIEW intent and its link.
        val opened = shadowOf(vcr.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://classroom.example/vcr-1", opened.dataString)
    }

    @Test
    fun joiningAClassroomThatHasNotStartedShowsTheServersMessage() {
        val vcr = openFromDrawer<VcrStudentFragment>("student", R.id.item_menu_activity_main_navigation_view_virtual_class_room)
        val list = vcr.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        waitUntil { texts(list.laidOut()).contains("Plant cells") }

        list.rowWithText("Plant cells").performClick()
        val sheet = shownDialog<MessageBottomSheetFragment>(vcr)
        // The message is waited for after the sheet appears, because the text need not be there
        // yet when the view first exists.
        waitUntil { texts(sheet.requireView()).contains("The session has not started yet") }
    }

    @Test
    fun theTeachersPassedClassroomsOfferTheirRecording() {
        val vcr = openFromDrawer<VcrTeacherFragment>("teacher", R.id.item_menu_activity_main_navigation_view_virtual_class_room)
        val view = vcr.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        waitUntil { texts(list.laidOut()).containsAll(listOf("Fractions live lesson", "Plant cells")) }

        // The filter is opened by clicking the parent of its text view, as openRow does for form
        // rows.
        view.findViewById<TextView>(R.id.activity_main_txtView_filter_text).let { (it.parent as android.view.View).performClick() }
        val filters = shownDialog<ListBottomSheetFragment>(vcr)
        val rows = filters.requireView().findViewById<RecyclerView>(R.id.fragment_list_bottom_sheet_recycler_view)
        waitUntil { texts(rows.laidOut()).contains("Passed") }
        rows.rowWithText("Passed").performClick()
        // Both conditions must hold together: the passed lesson appears and Plant cells is gone,
        // which shows the list was replaced rather than extended.
        waitUntil { texts(list.laidOut()) .contains("Poetry review") && !texts(list).contains("Plant cells") }

        list.rowWithText("Poetry review").performClick()
        val sheet = shownDialog<MessageBottomSheetFragment>(vcr)
        // For a passed classroom, the View button opens the recording link instead of the live
        // one.
        viewWithText(sheet.requireView(), "View")!!.performClick()
        assertEquals("https://classroom.example/vcr-3/recording", shadowOf(vcr.requireActivity()).nextStartedActivity.dataString)
    }

    @Test
    fun theAdminSeesTheSchoolsClassroomsAndPicksATeacherToAddOne() {
        val vcr = openFromDrawer<VcrAdminFragment>("admin", R.id.item_menu_activity_main_navigation_view_virtual_class_room_admin)
        val view = vcr.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view_fragment_vcr)
        waitUntil { texts(list.laidOut()).containsAll(listOf("Fractions live lesson", "Plant cells", "Tariq Teacher")) }

        view.findViewById<FloatingActionButton>(R.id.floating_action_button_fragment_vcr_add).performClick()
        // For the admin, the add button first opens a teacher picker dialog rather than the vendor
        // sheet.
        val teachers = shownDialog<TeacherListFragment>(vcr)
        val rows = teachers.requireView().findViewById<RecyclerView>(R.id.fragment_teacher_list_recycler_view)
        // Equality means the picker lists exactly the one seeded teacher.
        waitUntil { texts(rows.laidOut()) == listOf("Tariq Teacher") }
    }
}
