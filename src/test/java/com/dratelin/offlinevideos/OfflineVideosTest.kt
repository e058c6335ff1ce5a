/*
 * Follows a video download end to end as the student. It starts in the digital library's list and
 * goes into the attachment details, where the download button writes the file into filesDir. It
 * then moves to the offline videos screen, where the course filter, the video count and the row
 * are checked. Finally the row's delete, once confirmed, removes both the row and the file.
 */
package com.dratelin.offlinevideos

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.attachment.AttachmentDetailsActivity
import com.dratelin.digitallibrary.DigitalLibraryFragment
import com.dratelin.laidOut
import com.dratelin.main.R
import com.dratelin.openFromDrawer
import com.dratelin.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OfflineVideosTest : StandInTest() {

    @Test
    fun aDownloadedVideoIsListedOfflineAndCanBeDeleted() {
        // The student downloads a class recording from its details screen.
        val library = openFromDrawer<DigitalLibraryFragment>("student", R.id.item_menu_activity_main_navigation_view_digital_library)
        val list = library.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_digital_library)
        waitUntil { list.adapter != null && texts(list.laidOut()).contains("How plants grow") }
        // The list's texts are taken as seven per row, so chunked(7) groups them by row, and the
        // index of the chunk headed by the title is that row's adapter position.
        val position = texts(list).chunked(7).indexOfFirst { it[0] == "How plants grow" }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Robolectric only records the started intent, so the details screen is built from it.
        val details = Robolectric.buildActivity(AttachmentDetailsActivity::class.java, shadowOf(library.requireActivity()).nextStartedActivity)
            .setup().get()
        val download = details.findViewById<TextView>(R.id.button_attachment_actions_download)
        waitUntil { download.visibility == View.VISIBLE && download.text == "Download" }
        download.performClick()
        // The download is done when this file exists and is not empty.
        val saved = java.io.File(details.filesDir, "lib-att-3.mp4")
        waitUntil { saved.exists() && saved.length() > 0 }

        // It shows in the offline videos, and a delete takes it away.
        val fragment = openFromDrawer<OfflineVideosFragment>("student", R.id.item_menu_activity_main_navigation_view_offline_videos)
        val videos = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_offline_videos)
        // The saved videos' courses fill the filter once they are read; a course shows its videos.
        val filter = fragment.requireView().findViewById<com.dratelin.core.custom.views.QuickFilterView>(R.id.filter_view_fragment_offline_videos)
        waitUntil { texts(filter) == listOf("All", "Science") }
        // The filter is selected by course id, not by its shown title.
        filter.setSelectedFilter("crs-sci")
        val count = fragment.requireView().findViewById<TextView>(R.id.text_view_fragment_offline_number_videos)
        // Once a single course is chosen, the count reads "1 video" and the row is listed.
        waitUntil { count.text.toString() == "1 video" && texts(videos.laidOut()).contains("How plants grow") }
        videos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageViewRowOfflineDelete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the row and the saved file must be gone after the confirm.
        waitUntil { !texts(videos.laidOut()).contains("How plants grow") && !saved.exists() }
    }
}
