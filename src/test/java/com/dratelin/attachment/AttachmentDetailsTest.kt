/*
 * Opens attachments' details screens the way the digital library does. It checks what the
 * Litho-built attachment view mounts for a PDF, a second file and a YouTube link, and covers the
 * screen's error, comments sheet and like action. openFromLibrary() taps a library row, captures
 * the activity intent that the tap starts, and builds AttachmentDetailsActivity from it. The
 * window must then be measured and laid out, because the attachment's views are only mounted by
 * that layout pass. mounted() flattens the view tree so tests can find the page list, image frames
 * and click handlers at any depth.
 */
package com.dratelin.attachment

import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.attachmentcomponents.PdfAdapter
import com.dratelin.attachmentcomponents.youtubeview.YoutubeActivity
import com.dratelin.digitallibrary.DigitalLibraryFragment
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import com.facebook.litho.LithoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.FakeMediaProvider

@RunWith(RobolectricTestRunner::class)
class AttachmentDetailsTest : StandInTest() {

    /**
     * Opens the digital library from the student's drawer, taps the row titled [title] and starts
     * the details screen the tap asks for; returns it once its attachment is laid out and mounted.
     */
    private fun openFromLibrary(title: String): AttachmentDetailsActivity {
        // Signs in as the student and opens the library from the drawer.
        val fragment = openFromDrawer<DigitalLibraryFragment>("student", R.id.item_menu_activity_main_navigation_view_digital_library)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_digital_library)
        // Waits both for the adapter and for the title among the laid-out rows, since positions
        // are counted from those texts.
        waitUntil { list.adapter != null && texts(list.laidOut()).contains(title) }
        // The lookup assumes seven texts per row, title first, so grouping by 7 turns text order
        // into adapter positions. A missing title gives -1, and the !! below then throws.
        val position = texts(list).chunked(7).indexOfFirst { it[0] == title }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The tap starts an activity rather than navigating; the shadow captures that intent,
        // which is checked and then used to build the screen.
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(AttachmentDetailsActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(AttachmentDetailsActivity::class.java, intent).setup().get()
        // lithoView is only set some time after setup, so the layout waits for it.
        waitUntil { activity.lithoView != null }
        return activity.laidOut()
    }

    // Robolectric draws nothing: the screen is measured and laid out here, which lays the
    // attachment out (Yoga) and mounts its views.
    private fun AttachmentDetailsActivity.laidOut() = apply {
        // Exact 1080 by 1920 specs give the decor view a fixed frame; without this pass nothing in
        // the attachment is mounted.
        window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
    }

    // The attachment's files; a tap on the one at [position] shows it.
    private fun AttachmentDetailsActivity.showFile(position: Int): List<String> {
        val files = findViewById<RecyclerView>(R.id.recycler_view_activity_attachment_details_sub_videos)
        // Names are read before the tap, so the returned list is the file list as it was shown.
        val names = texts(files.laidOut())
        files.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Switching files rebuilds the attachment, so the window is laid out again to mount the
        // new one.
        laidOut()
        return names
    }

    /**
     * Depth first, parent before its children, root included; a view that is not a ViewGroup ends
     * the recursion.
     */
    private fun mounted(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { mounted(view.getChildAt(it)) } else emptyList()

    @Test
    fun aPdfOpensInThePdfViewer() {
        val activity = openFromLibrary("Geometry handbook")
        assertEquals("Geometry handbook", activity.findViewById<TextView>(R.id.text_view_fragment_attachment_tite).text.toString())
        val views = mounted(activity.lithoView!!)
        // single() also asserts that exactly one list is mounted: the PDF's page list.
        val pages = views.filterIsInstance<RecyclerView>().single()
        assertTrue(pages.adapter is PdfAdapter)
        // The page list's content description carries the file URL, here the file of lib-att-1.
        assertTrue(pages.contentDescription.endsWith("/files/lib-att-1.pdf"))
        // No YouTube frame is mounted for a PDF.
        assertNull(views.filterIsInstance<ImageView>().firstOrNull { it.contentDescription?.contains("youtube") == true })
    }

    @Test
    fun anAttachmentsSecondFileIsShownDownloadedAndLaterOfferedToOpen() {
        // The device's media store, where the downloads are kept (Robolectric's own stand-in).
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        var activity = openFromLibrary("Fractions worksheet")
        // The list shows the main file and then mat-1-answers; position 1 selects the latter.
        assertEquals(listOf("Main video", "mat-1-answers"), activity.showFile(1))
        val pages = mounted(activity.lithoView!!).filterIsInstance<RecyclerView>().single()
        assertTrue(pages.contentDescription.endsWith("/files/mat-1-answers.pdf"))
        var download = activity.findViewById<TextView>(R.id.button_attachment_actions_download)
        // A file that has not been downloaded yet offers "Download".
        waitUntil { download.text == "Download" }
        download.performClick()
        val downloads = activity.contentResolver
        // The download counts as done when the media store holds exactly one row titled
        // mat-1-answers; use closes the cursor after counting.
        waitUntil {
            downloads.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, "title=?", arrayOf("mat-1-answers"), null)!!.use { it.count == 1 }
        }
        activity.finish()

        // A fresh screen for the same attachment starts on the main file, which still offers
        // "Download"; switching to the downloaded file turns the button to "Open".
        activity = openFromLibrary("Fractions worksheet")
        download = activity.findViewById(R.id.button_attachment_actions_download)
        waitUntil { download.text == "Download" }
        activity.showFile(1)
        waitUntil { download.text == "Open" }
    }

    @Test
    fun aYoutubeVideoShowsItsFrameAndATapPlaysIt() {
        val activity = openFromLibrary("Long division explained")
        val views = mounted(activity.lithoView!!)
        // A YouTube attachment mounts no page list.
        assertTrue(views.none { it is RecyclerView })
        val frame = views.filterIsInstance<ImageView>().single { it.contentDescription == "https://www.youtube.com/watch?v=example" }
        // A real size after layout shows the frame was mounted.
        assertTrue(frame.width > 0 && frame.height > 0)
        // The tap is handled by the layout around the frame.
        generateSequence(frame as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The start may go through either the activity or the application context, so both shadows
        // are checked.
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertNotNull(started)
        assertEquals(YoutubeActivity::class.java.name, started.component?.className)
        // The link reaches YoutubeActivity in the "url" extra.
        assertEquals("https://www.youtube.com/watch?v=example", started.getStringExtra("url"))
    }

    @Test
    fun anAttachmentTheUserMayNotSeeShowsTheServerError() {
        // The screen is started directly with AttachmentDetailsActivityArgs for an id the student
        // may not see, bypassing the library.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AttachmentDetailsActivity::class.java)
            .putExtras(AttachmentDetailsActivityArgs("no-such-attachment").toBundle())
        // Signing in comes before the activity is built, so its request is made as the student.
        signIn("student")
        val activity = Robolectric.buildActivity(AttachmentDetailsActivity::class.java, intent).setup().get()
        val errorView = activity.findViewById<View>(R.id.error_view_activity_attachment_details)
        waitUntil { errorView.visibility == View.VISIBLE }
        // Filtering first keeps the check to the message itself and asserts it appears exactly
        // once.
        assertEquals(listOf("You can not see this attachment"), texts(errorView).filter { it == "You can not see this attachment" })
    }

    private fun openComments(activity: AttachmentDetailsActivity): View {
        // The comments row adds a bottom sheet fragment after the click, so its view is polled
        // for.
        activity.findViewById<View>(R.id.activity_attachment_details_cl_comments).performClick()
        var sheet: View? = null
        waitUntil {
            sheet = activity.supportFragmentManager.fragments
                .filterIsInstance<com.dratelin.attachment.comments.AttachmentCommentsBottomSheetFragment>().firstOrNull()?.view
            sheet != null
        }
        return sheet!!
    }

    @Test
    fun aPostedCommentIsListed() {
        val activity = openFromLibrary("Geometry handbook")
        val sheet = openComments(activity)
        val list = sheet.findViewById<RecyclerView>(R.id.fragment_attachment_comments_recycler_view)
        // Both existing comments must be listed before posting, so the count checked later starts
        // from two.
        waitUntil { texts(list.laidOut()).containsAll(listOf("Thank you!", "Read chapter two first.")) }
        sheet.findViewById<android.widget.EditText>(R.id.fragment_attachment_comments_et_add_comment).setText("Where is chapter three?")
        sheet.findViewById<View>(R.id.fragment_attachment_comments_rl_submit_add_comment).performClick()
        // The new comment is listed first: its author, text and time are the first three texts.
        waitUntil { texts(list.laidOut()).take(3) == listOf("Sara Student", "Where is chapter three?", "2026-12-14 08:00") }
        // The two existing comments plus the posted one.
        waitUntil { sheet.findViewById<TextView>(R.id.fragment_attachment_comments_txt_view_comment_count).text.toString() == "Comments 3" }
    }

    @Test
    fun anEmptyCommentIsNotSent() {
        val activity = openFromLibrary("Geometry handbook")
        val sheet = openComments(activity)
        val list = sheet.findViewById<RecyclerView>(R.id.fragment_attachment_comments_recycler_view)
        waitUntil { texts(list.laidOut()).contains("Thank you!") }
        // Only spaces, which count as empty.
        sheet.findViewById<android.widget.EditText>(R.id.fragment_attachment_comments_et_add_comment).setText("   ")
        sheet.findViewById<View>(R.id.fragment_attachment_comments_rl_submit_add_comment).performClick()
        // Runs everything the click posted, so a request, had one been made, would already be
        // recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(standIn.received.none { it.path.endsWith("add_attachment_comment") })
        // The two existing comments are still all there are.
        assertEquals(2, standIn.state.getAsJsonArray("attachment_comments").size())
    }

    @Test
    fun aLikeFromTheActionsIsCounted() {
        val activity = openFromLibrary("Geometry handbook")
        activity.findViewById<View>(R.id.button_attachment_actions_like).performClick()
        // standIn keeps likes per attachment id; one entry for lib-att-1 means the like was
        // recorded once.
        waitUntil { standIn.state.getAsJsonObject("attachment_likes")?.getAsJsonArray("lib-att-1")?.size() == 1 }
        waitUntil { texts(activity.findViewById(R.id.scroll_view_activity_attachment_details)).contains("1 likes") }
        // The like button's own text changes to "Liked".
        waitUntil { activity.findViewById<TextView>(R.id.button_attachment_actions_like).text.toString() == "Liked" }
    }
}
