/*
 * Drives a teacher's course content screens. openFromDrawer() opens the courses list,
 * openCourseDetails() reaches a course's content through the "Manage content" dialog, and add()
 * picks what the floating add button offers. Material uploads pass through the add-attachment
 * form, the file picker activity and FileUploadService, which the test starts by hand from the
 * intent the screen sent. That is why uploadMaterial() runs those steps in a fixed order. Results
 * are checked against standIn: the requests it received and the files, videos and rooms in its
 * state.
 */
package com.dratelin.attachment.add

import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.attachment.R
import com.dratelin.attachment.service.FileUploadService
import com.dratelin.courses.CoursesFragment
import com.dratelin.courses.details.CourseDetailsFragment
import com.dratelin.discussionrooms.addroom.AddDiscussionFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.openFromDrawer
import com.dratelin.pickInPicker
import com.dratelin.texts
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.vcr.fillNewClassroom
import com.dratelin.vcr.formFromVendorSheet
import com.dratelin.vcr.rowWithText
import com.dratelin.vcr.shownDialog
import com.dratelin.viewWithText
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddAttachmentFragmentTest : StandInTest() {

    /**
     * Set by openAddAttachment(); openCourseDetails() and primary() reach the activity through it,
     * so it must be set first.
     */
    private lateinit var courses: CoursesFragment

    @Before
    fun noUploadRunning() {
        // The flag is set on the service class, not on an instance, so it is reset before each
        // test to keep a value from an earlier upload out of this one.
        FileUploadService.IS_UPLOADING = false
    }

    /**
     * The nav host's primary navigation fragment, which is the destination currently shown; null
     * while the nav host is missing.
     */
    private fun primary(): Fragment? = (courses.requireActivity() as MainActivity).supportFragmentManager
        .findFragmentById(R.id.fragment_activity_main_navigation)?.childFragmentManager?.primaryNavigationFragment

    // The teacher's courses, then the course's content, then its add button's choice [choice].
    private fun openAddAttachment(choice: String): AddAttachmentFragment {
        courses = openFromDrawer("teacher", R.id.item_menu_activity_main_navigation_view_courses)
        openCourseDetails().add(choice)
        var screen: AddAttachmentFragment? = null
        // Waits for the form and also for its lectures, since chooseLecture() opens a picker over
        // them.
        waitUntil {
            screen = primary() as? AddAttachmentFragment
            screen?.view != null && screen!!.viewModel.lectures != null
        }
        return screen!!
    }

    // The Mathematics course's content, by its action "Manage content" in the courses list.
    private fun openCourseDetails(): CourseDetailsFragment {
        // A lambda, so the list is looked up again on each poll while the fragment's view may not
        // exist yet.
        val list = { courses.view?.findViewById<RecyclerView>(R.id.recycler_view_fragment_courses) }
        waitUntil { list()?.let { texts(it.laidOut()).contains("Mathematics") } == true }
        list()!!.rowWithText("Mathematics").performClick()
        // The row tap opens a dialog of actions for the course; its "Manage content" item shows
        // the course details.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Manage content")!!.performClick()
        return (courses.requireActivity() as MainActivity).shownInNavHost()
    }

    // Picks [choice] among what the add button offers.
    private fun CourseDetailsFragment.add(choice: String) {
        val button = requireView().findViewById<View>(R.id.floating_action_button_fragment_course_details_add)
        // The click is made only once the add button is visible; it shows the dialog in which
        // choice is then clicked.
        waitUntil { button.visibility == View.VISIBLE }
        button.performClick()
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, choice)!!.performClick()
    }

    private fun CourseDetailsFragment.section(id: Int): RecyclerView = requireView().findViewById<RecyclerView>(id).laidOut()

    private fun AddAttachmentFragment.fill(title: String) {
        val view = requireView()
        // All four fields get values, so only the title varies between tests; the validation test
        // passes an empty one.
        view.findViewById<EditText>(R.id.edit_text_fragment_add_attachment_title).setText(title)
        view.findViewById<EditText>(R.id.edit_text_fragment_add_attachment_description).setText("For the next lesson")
        view.findViewById<EditText>(R.id.edit_text_fragment_add_attachment_publish_date).setText("2026-12-20")
        view.findViewById<EditText>(R.id.edit_text_fragment_add_attachment_publish_time).setText("10:30")
    }

    // Picks the course's lecture (Mathematics Grade 7 A) in the picker that the lectures field opens.
    private fun AddAttachmentFragment.chooseLecture() {
        requireView().findViewById<View>(R.id.edit_text_fragment_add_attachment_lecture).performClick()
        requireActivity().pickInPicker(1)
    }

    // Picks the file in the file picker that the attach-file button opens.
    private fun AddAttachmentFragment.chooseFile(file: File) {
        val main = requireActivity()
        requireView().findViewById<View>(R.id.image_view_fragment_add_attachment_attach_file).performClick()
        // The attach button starts the picker for a result; the shadow holds that request instead
        // of launching it.
        val started = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, started.intent).setup().get()
        // The picker's content is a ListView of file names; the item equal to file.name is
        // clicked, and first() throws when the file is not listed.
        val list = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == file.name }
        list.performItemClick(null, position, position.toLong())
        // Hands the picker's result back to the main activity, as the system would once the picker
        // finishes.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    // A file of two chunks (the app cuts files in parts of 15,000,000 bytes).
    private fun bookOfTwoChunks(): File {
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        val line = "Fractions: halves, thirds and quarters.\n"
        // The line is 40 characters, so 16,500,000 / 40 = 412,500 copies give exactly 16,500,000
        // bytes: one full part of 15,000,000 and a second of 1,500,000.
        return File(dir, "fractions-book.pdf").apply { writeText(line.repeat(16_500_000 / line.length)) }
    }

    // The upload service as the system starts it from the intent the screen sent.
    private fun startUploadService() {
        var intent: android.content.Intent? = null
        waitUntil {
            // A started service is only recorded as an intent, so the test polls until the screen
            // has sent one.
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            intent != null
        }
        // Creates the service from that intent and runs its start command with flags 0 and start
        // id 1.
        Robolectric.buildService(FileUploadService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * standIn's stored files, mapping each storage key to the stored content.
     */
    private fun stored(): Map<String, String> =
        standIn.state.getAsJsonObject("storage_files").entrySet().associate { it.key to it.value.asString }

    private fun materialsOfTheCourse(): List<String> {
        // Waits for the existing "Fractions worksheet" first, so the list is loaded before the
        // caller looks for the new material.
        val details = openCourseDetails()
        var shown = emptyList<String>()
        waitUntil {
            shown = texts(details.section(R.id.recycler_view_fragment_course_details_materials))
            shown.contains("Fractions worksheet")
        }
        return shown
    }

    // A material with the book as its file, sent from the add-attachment screen.
    private fun uploadMaterial(book: File, title: String = "Fractions book") {
        // The steps follow the form's order: fields, lecture, file, then upload. The upload click
        // leads to the service intent that startUploadService() then runs.
        val screen = openAddAttachment("Add material")
        screen.fill(title)
        screen.chooseLecture()
        screen.chooseFile(book)
        screen.requireView().findViewById<View>(R.id.button_fragment_add_attachment_upload).performClick()
        startUploadService()
    }

    @Test
    fun aMaterialWithAFileOfTwoChunksIsStoredWholeAndListedInTheCourse() {
        val book = bookOfTwoChunks()
        uploadMaterial(book)
        // Done when exactly one file is stored and the attachment request itself has been sent.
        waitUntil { stored().size == 1 && standIn.received.any { it.path.endsWith("upload_attachment") } }
        // Two parts, as bookOfTwoChunks() sizes the file.
        assertEquals(2, standIn.received.count { it.path.endsWith("upload_part") })
        val (key, content) = stored().entries.single()
        assertTrue(key.endsWith("/fractions-book.pdf"))
        // The stored content equals the whole file, so the parts were joined in order.
        assertTrue(content == book.readText())
        // The attachment request names the stored file by its storage key.
        assertEquals(key, standIn.received.last { it.path.endsWith("upload_attachment") }.param("files[main_attachment][original_key]"))

        // Back to the courses list, so openCourseDetails() can start again from its row.
        courses.findNavController().popBackStack(R.id.item_menu_activity_main_navigation_view_courses, false)
        assertTrue(materialsOfTheCourse().contains("Fractions book"))
    }

    @Test
    fun aPartTheStorageRefusesIsSentAgain() {
        // standIn's storage will refuse one part.
        standIn.state.addProperty("storage_refusals", 1)
        val book = bookOfTwoChunks()
        uploadMaterial(book)
        // The refused part is sent again by the upload's checker, which looks every ten seconds.
        val end = System.currentTimeMillis() + 20_000
        // A manual loop replaces waitUntil here. It caps the wait at 20 seconds of real time and
        // advances the looper one second per pass, so the periodic check falls due while the
        // upload has real time to run.
        while (!(stored().size == 1 && standIn.received.any { it.path.endsWith("upload_attachment") })) {
            check(System.currentTimeMillis() < end) { "the refused part was not sent again" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
        }
        // Two parts plus the one sent again after the refusal.
        assertEquals(3, standIn.received.count { it.path.endsWith("upload_part") })
        assertTrue(stored().values.single() == book.readText())
    }

    @Test
    fun aYoutubeLinkVideoIsAddedToTheCourse() {
        val screen = openAddAttachment("Add video")
        screen.fill("Fractions explained")
        screen.chooseLecture()
        val view = screen.requireView()
        // With the YouTube option chosen, no file is picked; the link is sent instead.
        view.findViewById<RadioButton>(R.id.checkbox_fragment_add_attachment_youtube).performClick()
        view.findViewById<EditText>(R.id.edit_text_fragment_add_attachment_youtube_link).setText("https://www.youtube.com/watch?v=fractions1")
        view.findViewById<View>(R.id.button_fragment_add_attachment_upload).performClick()

        // No upload service is started in this test; the screen going back to the course details
        // marks the request as done.
        waitUntil { primary() is CourseDetailsFragment }
        val sent = standIn.received.last { it.path.endsWith("upload_attachment") }
        assertEquals("https://www.youtube.com/watch?v=fractions1", sent.param("youtube_url[main_attachment]"))
        assertEquals("Video", sent.param("type"))
        // lec-1 is the lecture chooseLecture() picked.
        assertEquals("lec-1", sent.param("lectures[0]"))
        // standIn keeps the new video with its title and a content type of youtube.
        val video = standIn.state.getAsJsonArray("course_videos").single().asJsonObject
        assertEquals("Fractions explained", video["title"].asString)
        assertEquals("youtube", video["content_type"].asString)
    }

    @Test
    fun withoutATitleTheScreenShowsTheValidationError() {
        val screen = openAddAttachment("Add material")
        // An empty title, with every other field filled and a lecture picked.
        screen.fill("")
        screen.chooseLecture()
        val title = screen.requireView().findViewById<EditText>(R.id.edit_text_fragment_add_attachment_title)
        screen.requireView().findViewById<View>(R.id.button_fragment_add_attachment_upload).performClick()

        // The EditText sits inside the TextInputLayout's inner frame, so its grandparent holds the
        // error message.
        assertEquals("Please enter the title", (title.parent.parent as TextInputLayout).error)
        // Neither the start of a chunked upload nor the attachment request went out, and the form
        // is still shown.
        assertTrue(standIn.received.none { it.path.endsWith("Chunks/initiate") || it.path.endsWith("upload_attachment") })
        assertTrue(primary() is AddAttachmentFragment)
    }

    @Test
    fun aTeachersManageContentAddsAMaterialARoomAndAClassroomAndDeletesTheRoom() {
        // A material, uploaded through the add button, lists in the course.
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        // A small file of one part, titled "Fractions notes".
        uploadMaterial(File(dir, "fractions-notes.pdf").apply { writeText("Halves and quarters.") }, "Fractions notes")
        waitUntil { stored().size == 1 && standIn.received.any { it.path.endsWith("upload_attachment") } }
        courses.findNavController().popBackStack(R.id.item_menu_activity_main_navigation_view_courses, false)
        var details = openCourseDetails()
        val main = details.requireActivity() as MainActivity
        waitUntil { texts(details.section(R.id.recycler_view_fragment_course_details_materials)).contains("Fractions notes") }

        // A discussion room for the class lists in it.
        details.add("Add discussion room")
        val room = main.shownInNavHost<AddDiscussionFragment>()
        // The students must load before the picker can offer them.
        waitUntil { room.viewModel.students != null }
        room.requireView().findViewById<EditText>(R.id.edit_text_fragment_discussion_room_title).setText("Decimals help")
        room.requireView().findViewById<EditText>(R.id.edit_text_fragment_add_discussion_room_instructions).setText("Ask about decimals.")
        room.requireView().findViewById<View>(R.id.edit_text_fragment_add_discussion_room_students).performClick()
        // Index 1 in the students picker here, and in the lectures picker below.
        main.pickInPicker(1)
        room.requireView().findViewById<View>(R.id.edit_text_fragment_add_discussion_room_lectures).performClick()
        main.pickInPicker(1)
        room.requireView().findViewById<View>(R.id.button_fragment_add_discussion_room_create).performClick()
        details = main.shownInNavHost()
        waitUntil { texts(details.section(R.id.recycler_view_fragment_course_details_discussion_rooms)).contains("Decimals help") }

        // A virtual classroom lists in it once its form is saved.
        details.add("Add virtual classroom")
        // The form is reached and filled by helpers; its title is what the course's classroom list
        // is later searched for.
        val form = fillNewClassroom(details, formFromVendorSheet(details), "Algebra revision")
        form.requireView().findViewById<View>(R.id.fragment_add_vcr_button_apply).performClick()
        // The outcome appears in a MessageBottomSheetFragment over the form; "Close" dismisses it.
        val done = shownDialog<MessageBottomSheetFragment>(form)
        waitUntil { texts(done.requireView()).contains("The virtual classroom was created") }
        viewWithText(done.requireView(), "Close")!!.performClick()
        // Back to the course (the form stays once its sheet closes).
        form.findNavController().popBackStack(R.id.courseDetailsFragment, false)
        // The shown fragment is fetched again, since coming back to the course may give a new
        // details instance.
        details = main.shownInNavHost()
        waitUntil { texts(details.section(R.id.recycler_view_fragment_course_details_vcrs)).contains("Algebra revision") }

        // The teacher deletes the room.
        details.section(R.id.recycler_view_fragment_course_details_discussion_rooms).rowWithText("Decimals help")
            .findViewById<View>(R.id.image_view_row_discussion_room_more).performClick()
        // The row's more icon opens a dialog whose "Delete" item asks for confirmation; the
        // positive button confirms.
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The room must be gone both from the list and from standIn's state.
        waitUntil { !texts(details.section(R.id.recycler_view_fragment_course_details_discussion_rooms)).contains("Decimals help") }
        assertTrue(standIn.state.getAsJsonArray("discussion_rooms").none { it.asJsonObject["title"].asString == "Decimals help" })
    }
}
