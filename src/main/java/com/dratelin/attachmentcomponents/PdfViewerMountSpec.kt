/*
 * Shows a PDF fetched from a URL as a vertical list of page images. Litho creates the RecyclerView
 * once and may mount it again. Each mount gives it a new adapter, has Ion download the file into
 * the app cache, and renders every page to a bitmap on a new thread. It then posts the bitmaps to
 * the main thread, which adds them in page order.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils
import com.koushikdutta.ion.Ion
import java.io.File

/**
 * The pages of a PDF attachment, one under the other ([PdfAdapter]): the file is downloaded to
 * the cache and each page drawn to a bitmap of the page's own size.
 */
@MountSpec
object PdfViewerMountSpec {

    /**
     * Width and height come out equal, so the viewer is laid out square within the given specs.
     */
    @OnMeasure
    fun onMeasureLayout(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size
    ) = MeasureUtils.measureWithEqualDimens(widthSpec, heightSpec, size)

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = PdfAdapter()
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        recyclerView: RecyclerView,
        @Prop pdfUrl: String?
    ) {
        // A new adapter on each mount clears the pages of an earlier URL; the download callback
        // keeps this adapter, so its pages go only to it.
        val adapter = PdfAdapter()
        recyclerView.adapter = adapter
        recyclerView.contentDescription = pdfUrl
        if (pdfUrl.isNullOrEmpty()) return
        // The file is named by the URL's hash code, so the same URL writes the same file on each
        // mount; a negative hash gives a name like "pdf--42.pdf".
        val file = File(c.androidContext.cacheDir, "pdf-${pdfUrl.hashCode()}.pdf")
        val main = Handler(Looper.getMainLooper())
        Ion.with(c.androidContext)
            .load(pdfUrl)
            .write(file)
            .setCallback { exception, result ->
                if (exception != null || result == null) return@setCallback
                Thread {
                    // A file the renderer cannot read ends in no pages and no error shown.
                    val pages = try {
                        render(result)
                    } catch (renderException: Throwable) {
                        emptyList()
                    }
                    main.post { pages.forEach(adapter::add) }
                }.start()
            }
    }

    private fun render(file: File): List<Bitmap> {
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // Pages open one at a time, each closed by use before the next. Every bitmap stays in
        // memory until the list is returned, so a 595 by 842 page takes 595 × 842 × 4, about 2 MB.
        return PdfRenderer(descriptor).use { renderer ->
            (0 until renderer.pageCount).map { index ->
                renderer.openPage(index).use { page ->
                    Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also {
                        // Bitmaps start transparent; the white fill keeps the areas the page
                        // leaves unpainted white.
                        it.eraseColor(Color.WHITE)
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }
        }
    }
}
