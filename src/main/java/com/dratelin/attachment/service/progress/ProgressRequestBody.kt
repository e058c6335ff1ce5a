package com.dratelin.attachment.service.progress

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
        private val fileNumber: Int = 1,
        private val index: String,
        private val file: File,
        private val content_type: String,

        private val listener: UploadCallbacks
) : RequestBody() {

    private val mFile = file
    private var mPath: String? = null

    private val mListener = listener

    interface UploadCallbacks {
        fun onProgressUpdate(fileNumber: Int, index: String, percentage: Int)

        fun onError()

        fun onFinish()
    }

    override fun contentType(): MediaType? {
        return "$content_type/*".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return mFile.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileLength = mFile.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        // The stream is closed in finally, even when a read or a sink write throws.
        val `in` = FileInputStream(mFile)
        var uploaded: Long = 0

        try {
            val handler = Handler(Looper.getMainLooper())
            var read = `in`.read(buffer)
            while (read != -1) {
                // The post comes before the chunk is counted, so a 5000-byte file reports 0, 40
                // and 81 percent and never a final 100.
                handler.post(ProgressUpdater(uploaded, fileLength))
                uploaded += read.toLong()
                sink.write(buffer, 0, read)
                read = `in`.read(buffer)
            }
        } finally {
            `in`.close()
        }
    }

    private inner class ProgressUpdater(private val mUploaded: Long, private val mTotal: Long) : Runnable {

        override fun run() {

            // Long integer division rounds down. mTotal cannot be zero here, because an empty file
            // returns -1 on the first read and posts no updater.
            val percentage = (100 * mUploaded / mTotal).toInt()

            mListener.onProgressUpdate(fileNumber, index, percentage)
        }
    }


    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }

}
