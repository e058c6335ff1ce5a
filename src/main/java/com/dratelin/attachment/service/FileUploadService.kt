/*
 * Uploads an attachment's files in chunks from a foreground service and reports progress in a
 * single notification. onStartCommand counts the files, then on a worker thread starts one of two
 * chains: sub covers then the main cover, or sub files then the main file. Each file is split into
 * 15,000,000-byte temporary chunks, and each chunk goes to UploadServiceBusinessHandler with its
 * presigned part URL. The handler reports back through LiveData observed in
 * addUpdateProgressListener: continue events start the next index, the cover-finished event
 * switches to the file chain, and success or failure ends the service. The upload methods share
 * listOfLinks, currentProgressData, totalFilesSize and the cancel flag.
 */
package com.dratelin.attachment.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast
import com.dratelin.attachment.R
import com.dratelin.attachment.service.helper.NotificationHelper
import com.dratelin.attachment.service.helper.RetryJobReceiver
import com.dratelin.core.Activities
import com.dratelin.data.models.attachment.chuncks.AttachmentPayload
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.Part
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import dagger.android.AndroidInjection
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Reads these intent extras: "attachmentData" and "data" for the main file with "filePathAndroid"
 * and "contentTypeAndroid", an optional "coverData" with "coverFilePathAndroid" and
 * "coverContentTypeAndroid", and optional "subCoversData" and "subFilesData" lists of
 * SubFilesPayload.
 */
class FileUploadService : Service() {


    /**
     * Injected in onCreate before any observer is attached, so it must not be touched earlier.
     */
    @Inject
    lateinit var uploadHandler: UploadServiceBusinessHandler

    /**
     * Part upload URLs for the file currently being sent, indexed by part number and passed whole
     * to every handler upload call for that file.
     */
    var listOfLinks : MutableList<String> = mutableListOf()
    var listOfCoverLinks : MutableList<String> = mutableListOf()

    /**
     * Last progress the handler reported; used to redraw the bar at 100% or 0% between files and,
     * after the cover chain, to derive the next file number.
     */
    private var currentProgressData: ProgressData? = null
    /**
     * Every notification this service posts (foreground, progress, error, success) uses this one
     * id, so each replaces the one before.
     */
    private var notificationId = 1
    /**
     * Set once the cover chain reports it is finished; from then on, uploadFile numbers files
     * after the last reported fileNumber instead of starting at 1.
     */
    private var isContinueAfterCover: Boolean = false
    var mNotificationHelper: NotificationHelper? = null
    /**
     * Denominator shown in the progress title; starts at 1 and onStartCommand adds the counts of
     * covers and sub files.
     */
    private var totalFilesSize = 1
    /**
     * Once true, onProgress stops redrawing, so a late progress event cannot bring back the
     * notification after cancel.
     */
    private var isCancelButtonProgressClicked = false

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Injection has to run before addUpdateProgressListener, which reads uploadHandler;
     * observeForever requires the main thread, which onCreate runs on.
     */
    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
        mNotificationHelper = NotificationHelper(this)
        addUpdateProgressListener()

        println("totalFilesSizeCreate: $totalFilesSize")
        println("NOTIFICATION_IDCreate: $notificationId")
    }

    /**
     * Handles the cancel broadcast: it sets the flag first so that no further progress repaints
     * happen, asks the handler to cancel its job, then removes the foreground notification and
     * stops the service.
     */
    private val stopServiceBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isCancelButtonProgressClicked = true
            println("stopServiceBroadcastReceiver")
            uploadHandler.cancelJob()
            stopForeground(true)
            stopSelf()
        }
    }

    /**
     * On API 33 and up, a runtime-registered receiver needs an export flag; RECEIVER_NOT_EXPORTED
     * limits it to broadcasts sent from within this app.
     */
    private fun registerStopServiceReceiver() {
        val intentAction = IntentFilter(STOP_SERVICE_BROADCAST_RECEIVER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopServiceBroadcastReceiver, intentAction, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(stopServiceBroadcastReceiver, intentAction)
        }
    }

    /**
     * Called from onDestroy to undo the registration made in onStartCommand.
     */
    private fun unRegisterStopServiceReceiver() {
        unregisterReceiver(stopServiceBroadcastReceiver)
    }

    /**
     * The intent is kept in the companion so that onErrors can check that a job was started before
     * it posts a failure notification.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        registerStopServiceReceiver()
        intentAllDataIntent =intent
        Handler(Looper.getMainLooper()).postDelayed({
        }, 1)
        println("totalFilesSizeonStartCommand: $totalFilesSize")
        println("NOTIFICATION_IDonStartCommand: $notificationId")
        println("NOTI ID => $notificationId")

        var notification = mNotificationHelper!!.getNotification(
            "uploading..",
            getString(R.string.in_progress), 0
        )
        // A service started as a foreground service must call startForeground promptly, so this
        // happens on the calling thread before any file work.
        startForeground(notificationId, notification.build())
        // Chunking reads and writes whole files, so the chain starts on its own worker thread, not
        // on the main thread.
        Executors.newSingleThreadExecutor().execute {
            // The cover chain is chosen when either a cover wrapper or a non-empty sub cover list
            // is present; otherwise only the file chain runs.
            if (intent.getParcelableExtra<ChunksInitiateWrapper?>("coverData") == null && (intent.getParcelableArrayListExtra<SubFilesPayload>("subCoversData") == null || intent.getParcelableArrayListExtra<SubFilesPayload>("subCoversData")!!.isEmpty())) {
                if (intent.getParcelableArrayListExtra<SubFilesPayload>("subFilesData") != null && intent.getParcelableArrayListExtra<SubFilesPayload>("subFilesData")!!.isNotEmpty())
                {
                    // Example: no cover and 3 sub files gives 1 + 3 = 4, shown as "(n/4)".
                    totalFilesSize += intent.getParcelableArrayListExtra<SubFilesPayload>("subFilesData")!!.size
                    println("totalFilesSize: $totalFilesSize")
                }
                uploadFile(intent)
            } else {
                // Example: a cover, 2 sub covers and 3 sub files give 1 + 1 + 2 + 3 = 7.
                if (intent.getParcelableExtra<ChunksInitiateWrapper?>("coverData") != null)
                    totalFilesSize += SINGLE_FILE_SIZE
                if (intent.getParcelableArrayListExtra<SubFilesPayload>("subCoversData") != null && intent.getParcelableArrayListExtra<SubFilesPayload>("subCoversData")!!.isNotEmpty())
                    totalFilesSize += intent.getParcelableArrayListExtra<SubFilesPayload>("subCoversData")!!.size
                if (intent.getParcelableArrayListExtra<SubFilesPayload>("subFilesData") != null && intent.getParcelableArrayListExtra<SubFilesPayload>("subFilesData")!!.isNotEmpty()) {
                    totalFilesSize += intent.getParcelableArrayListExtra<SubFilesPayload>("subFilesData")!!.size
                    println("totalFilesSize: $totalFilesSize")
                }
                println("totalFilesSize: $totalFilesSize")
                uploadCover(intent)
            }

        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // with a null intent.
        return START_NOT_STICKY
    }

    /**
     * Registers CHANNEL_ID on API 26 and up, where notifications must belong to a channel; below
     * that, there is nothing to create.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID, "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(
                NotificationManager::class.java
            )
            manager.createNotificationChannel(serviceChannel)
        }
    }

    /**
     * Entry point of the file chain, called first or after the cover chain. Sub files go first,
     * starting at position 0, and the main file comes last. After the cover chain, the file number
     * is the last reported fileNumber + 1; if no progress was ever reported, the let is skipped
     * and nothing uploads.
     */
    private fun uploadFile(intent: Intent) {
        if (intent.getParcelableArrayListExtra<SubFilesPayload>("subFilesData") != null && intent.getParcelableArrayListExtra<SubFilesPayload>(
                "subFilesData"
            )!!.isNotEmpty()
        ) {
            (if (isContinueAfterCover) {
                currentProgressData?.fileNumber?.plus(SINGLE_FILE_SIZE)
            } else SINGLE_FILE_SIZE)?.let {
                uploadTheMutliThenMainFiles(
                    intent,
                    it, 0
                )
            }
        } else {
            (if (isContinueAfterCover) {
                currentProgressData?.fileNumber?.plus(SINGLE_FILE_SIZE)
            } else SINGLE_FILE_SIZE)?.let {
                singleMainFileUpload(
                    it, intent
                )
            }

        }

    }
    /**
     * Uploads the sub file at position, or the main file once position reaches the list size.
     * "index" and "subSize" are written back into the intent, which travels to the handler and
     * returns in the continue event that calls this again with the stored index.
     */
    private fun uploadTheMutliThenMainFiles(intent: Intent, fileNumber: Int, position: Int) {
        uploadHandler.resetData()
        println(" Km el Poistion hsa ==> $position")
        val listSubFiles: ArrayList<SubFilesPayload>? = intent.getParcelableArrayListExtra<SubFilesPayload>("subFilesData")
        println("TestSSS size ${listSubFiles?.size}")
        println("TestSSS position $position")
        // A null list and an out-of-range position both fall through to the main file.
        if (listSubFiles != null && position < listSubFiles.size) {
            println("TestJJJ $position")

            val data = listSubFiles[position].data

            val filePathAndroid = listSubFiles[position].filePathAndroid

            val contentTypeAndroid = listSubFiles[position].contentTypeAndroid
            intent.putExtra("subSize", listSubFiles.size)
            intent.putExtra("index", position)
            println(" filePathAndroid ==> ${data?.key}")
            println(" filePathAndroid ==> $filePathAndroid")

            multiSubFilesUpload(
                fileNumber, intent, data, filePathAndroid, contentTypeAndroid
            )
        } else {
            println("TestKKK $position")
            singleMainFileUpload(fileNumber, intent)
        }
    }

    /**
     * Same stepping as the sub file path but for sub covers: "mIndex" is stored in the intent, and
     * when position passes the list the main cover goes last. File number is position + 1, so
     * index 0 shows as file 1.
     */
    private fun uploadMaterialData(intent: Intent, position: Int) {
        uploadHandler.resetData()
        val fileNumber = position + SINGLE_FILE_SIZE

        val listSubFiles: ArrayList<SubFilesPayload>? = intent.getParcelableArrayListExtra<SubFilesPayload>("subCoversData")

        if (listSubFiles != null && position < listSubFiles.size) {

            val data = listSubFiles[position].data

            val filePathAndroid = listSubFiles[position].filePathAndroid

            val contentTypeAndroid = listSubFiles[position].contentTypeAndroid

            intent.putExtra("subSize", listSubFiles.size)
            intent.putExtra("mIndex", position)


            multiSubCoversUpload(
                fileNumber, intent, data, filePathAndroid, contentTypeAndroid
            )
        } else {
            singleCoverUpload(fileNumber = fileNumber, intent = intent)
        }
    }

    /**
     * Uploads the main file from the "data" wrapper. With more than one part, every chunk is sent
     * as a multipart piece with the total part count; with one part, a single upload is sent with
     * flag false and one link. "data" and its parts list must be present, as the !! on size throws
     * otherwise.
     */
    private fun singleMainFileUpload(fileNumber: Int = SINGLE_FILE_SIZE, intent: Intent) {
        uploadHandler.resetData()
        val dataAttachment: AttachmentPayload? = intent.getParcelableExtra("attachmentData")
        val data: ChunksInitiateWrapper? = intent.getParcelableExtra("data")

        val filePathAndroid: String? = intent.getStringExtra("filePathAndroid")
        val contentTypeAndroid: String? = intent.getStringExtra("contentTypeAndroid")
        println("dataChunksInitiateWrapper ${data?.parts?.size}")
        if (data?.parts?.size!! > SINGLE_FILE_SIZE) {
            // Each part URL is inserted at its part index so that listOfLinks lines up with chunk
            // order when the handler receives it.
            data?.parts?.forEachIndexed { index, part ->
                println("listOfLinks1 ${listOfLinks.size}")

                listOfLinks.add(index, part?.partUploadUrl!!)
            }
            println("listOfLinks2 ${listOfLinks.size}")
            // Chunks are written to temp files and attached to the same Part objects, so each Part
            // carries both its URL and its bytes.
            val partsList = getPartsWithByteArrays(filePathAndroid, data?.parts)
            partsList?.forEachIndexed { index, part ->
                println("data.index $index")

                // Without attachment metadata, no chunk is sent, though the links and temp files
                // are still made.
                if (dataAttachment != null) {
                    uploadHandler.uploadS3File(
                        fileNumber,
                        index.toString(),
                        part?.partUploadUrl!!,
                        part.file!!,
                        contentTypeAndroid,
                        data?.key,
                        data?.uploadId,
                        dataAttachment,
                        true,
                        data?.parts?.size!!,
                        listOfLinks
                    )
                }
            }
        } else {
            // Falls back to an empty URL when the single part or its URL is missing, so
            // listOfLinks still gets an entry at 0.
            var firstUrl = ""
            if (data?.parts != null && data?.parts?.get(0) != null && data?.parts?.get(
                    0
                )?.partUploadUrl != null
            ) firstUrl = data?.parts?.get(0)?.partUploadUrl!!

            listOfLinks.add(0, firstUrl)

            if (dataAttachment != null) {
                val partsList = getPartsWithByteArrays(filePathAndroid, data?.parts)
                uploadHandler.uploadS3File(
                    fileNumber = fileNumber, index = "0", linkUrl = firstUrl, chunkFile = partsList?.get(0)?.file!!, contentType = contentTypeAndroid, key = data?.key, uploadId = data?.uploadId, dataAttachment, false, noOfLinks = 1, listOfLinks
                )
            }
        }
    }

    /**
     * Attaches chunk i's temp file to parts[i] and returns the same list. parts must have at least
     * as many entries as there are chunks, or get(index) throws.
     */
    private fun getPartsWithByteArrays(filePath: String?, parts: List<Part?>?): List<Part?>? {
        val listBytesArray = getListBytesArray(filePath)
        listBytesArray.forEachIndexed { index, byteArray ->
            parts?.get(index)?.file = File(byteArray)
        }
        return parts
    }

    // Splits the file into 15 MB temporary chunk files and returns their paths.
    private fun getListBytesArray(filePath: String?): ArrayList<String> {
        // Worked example for 40,000,000 bytes: partNumber 2 and last part 10,000,000, so the
        // buffers are 15M, 15M, 10M, and three chunks result. For 30,000,000 the last size is 0,
        // so the third buffer is empty, read returns 0 and the loop stops after two chunks. An
        // empty file gives an empty list.
        val fileSize: Long = File(filePath).length()
        val bytesPartSize: Long = 15000000L
        val partNumber: Long = fileSize / bytesPartSize
        val sizeLastPart: Long = fileSize - bytesPartSize * partNumber
        val listBytesArray = ArrayList<String>()
        var index = 0
        val fileInputStream = FileInputStream(filePath)
        // When the file is smaller than one part, partNumber is 0 and the first buffer is sized to
        // the whole file.
        var byteArray =
            ByteArray(if (partNumber.toInt() != 0) bytesPartSize.toInt() else sizeLastPart.toInt())
        fileInputStream.use {
            while (it.read(byteArray) > 0) {
                val file: File = generateTempFileFromByteArray(filePath, index, byteArray)
                listBytesArray.add(file.path)
                // A fresh array for each chunk keeps the bytes already written from being
                // overwritten; the buffer after the last full part takes the remainder size.
                byteArray = ByteArray(
                    if (++index == partNumber.toInt()) sizeLastPart.toInt() else bytesPartSize.toInt()
                )
            }
        }

        return listBytesArray

    }

    @Throws(IOException::class)
    private fun generateTempFileFromByteArray(
        filePath: String?,
        partIndex: Int,
        byteArray: ByteArray
    ): File {

        // Created in the default temp directory with prefix chunk_<index>_ and the source's
        // extension as the suffix.
        val file = File.createTempFile(
            "chunk_${partIndex}_", ".${filePath?.substringAfterLast(".")}", null
        )

        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.write(byteArray)
        // The chunk file is only deleted when the VM exits normally.
        file.deleteOnExit()
        return file
    }

    /**
     * Returns the text after the last dot, lowercased: "docs/Report.PDF" gives "pdf"; a path with
     * no dot, or one whose only dot is at index 0 such as ".env", gives null.
     */
    private fun getFileExtension(filePath: String?): String? {
        var extension: String? = null
        val i = filePath?.lastIndexOf(".")
        if (filePath != null && i != null && i > 0) {
            extension = filePath.substring(i + 1).lowercase(Locale.getDefault())
        }
        return extension
    }

    /**
     * Uploads one sub file's chunks through uploadSubS3File, passing the intent so the handler can
     * send it back with the next index. Nothing happens if the wrapper is null; a null parts list
     * throws at the size check.
     */
    private fun multiSubFilesUpload(
        fileNumber: Int,
        intent: Intent,
        dataPar: ChunksInitiateWrapper?,
        filePathAndroidPar: String?,
        contentTypeAndroidPar: String?
    ) {
        val data: ChunksInitiateWrapper? = dataPar
        val dataAttachment: AttachmentPayload? = intent.getParcelableExtra("attachmentData")
        val filePathAndroid: String? = filePathAndroidPar
        val contentTypeAndroid: String? = contentTypeAndroidPar

        var size: Int
        var index : Int

        if (data != null) {
            // Single and multipart are split on part count: more than one part sends each chunk
            // flagged as multipart with the total count.
            if (data.parts?.size?.let {
                    size = it
                    size
                }!! > 1) {

                data.parts?.forEachIndexed { indexPart, part ->
                    listOfLinks.add(indexPart, part?.partUploadUrl!!)
                }


                val partsList = getPartsWithByteArrays(filePathAndroid, data.parts)
                partsList?.forEachIndexed { indexFile, part ->
                    index = indexFile
                    if (dataAttachment != null) {
                        uploadHandler.uploadSubS3File(
                            fileNumber,
                            index.toString(),
                            part?.partUploadUrl!!,
                            part.file!!,
                            contentTypeAndroid,
                            data.key,
                            data.uploadId,
                            dataAttachment,
                            true,
                            data.parts?.size!!,
                            listOfLinks, intent
                        )
                    }
                }
            } else {
                // When the single part has no URL, an empty string is still stored at 0 so that
                // the link list and the chunk index stay aligned.
                data.parts?.get(0)?.partUploadUrl?.let {
                    listOfLinks.add(0, it)
                } ?: run {
                    listOfLinks.add(0, "")

                }

                if (dataAttachment != null) {
                    val partsList = getPartsWithByteArrays(filePathAndroid, data.parts)
                    uploadHandler.uploadSubS3File(
                        fileNumber,
                        "0",
                        data.parts?.get(0)?.partUploadUrl ?: "",
                        partsList?.get(0)?.file!!,
                        contentTypeAndroid,
                        data.key,
                        data.uploadId,
                        dataAttachment,
                        false,
                        1, listOfLinks, intent
                    )
                }
            }
        }
    }

    /**
     * Entry point of the cover chain: sub covers first, starting at 0, when the list is non-empty;
     * otherwise the main cover right away as file 1.
     */
    private fun uploadCover(intent: Intent) {
        if (intent.getParcelableArrayListExtra<SubFilesPayload>("subCoversData") != null && intent.getParcelableArrayListExtra<SubFilesPayload>(
                "subCoversData"
            )!!.isNotEmpty()
        ) {
            uploadMaterialData(intent, 0)
        } else {
            singleCoverUpload(intent = intent)
        }

    }

    /**
     * Uploads the main cover from the cover-specific extras through uploadS3CoverFile. Part
     * handling matches singleMainFileUpload, but a null cover wrapper simply skips the upload,
     * while a wrapper with null parts throws at the size check.
     */
    private fun singleCoverUpload(fileNumber: Int = SINGLE_FILE_SIZE, intent: Intent) {
        uploadHandler.resetData()

        val dataAttachment: AttachmentPayload? = intent.getParcelableExtra("attachmentData")
        val coverWrapder: ChunksInitiateWrapper? = intent.getParcelableExtra("coverData")

        val filePathAndroid: String? = intent.getStringExtra("coverFilePathAndroid")
        val contentTypeAndroid: String? = intent.getStringExtra("coverContentTypeAndroid")

        var size: Int
        var index: Int

        if (coverWrapder != null) {
            if (coverWrapder.parts?.size?.let {
                    size = it
                    size
                }!! > 1) {
                coverWrapder.parts?.forEachIndexed { indexPart, part ->
                    listOfLinks.add(indexPart, part?.partUploadUrl!!)
                }
                val partsList = getPartsWithByteArrays(filePathAndroid, coverWrapder.parts)
                partsList?.forEachIndexed { indexFile, part ->
                    index = indexFile
                    if (dataAttachment != null) {
                        uploadHandler.uploadS3CoverFile(
                            fileNumber,
                            index.toString(),
                            part?.partUploadUrl!!,
                            part.file!!,
                            contentTypeAndroid,
                            coverWrapder.key,
                            coverWrapder.uploadId,
                            dataAttachment,
                            true,
                            coverWrapder.parts?.size!!,
                            listOfLinks, intent
                        )
                    }
                }
            } else {
                // Empty URL when the single part has none, so that the link list still has an
                // entry at index 0.
                val firstUrl = if (coverWrapder.parts?.get(0)?.partUploadUrl != null) coverWrapder.parts?.get(
                    0
                )?.partUploadUrl!!
                else ""

                listOfLinks.add(0, firstUrl)
                if (dataAttachment != null) {
                    val partsList = getPartsWithByteArrays(filePathAndroid, coverWrapder.parts)

                    uploadHandler.uploadS3CoverFile(
                        fileNumber,
                        "0",
                        firstUrl,
                        partsList?.get(0)?.file!!,
                        contentTypeAndroid,
                        coverWrapder.key,
                        coverWrapder.uploadId,
                        dataAttachment,
                        false,
                        1, listOfLinks, intent
                    )
                }
            }
        }
    }

    /**
     * Same as multiSubFilesUpload, but the chunks go through uploadS3SubCoverFile, so the
     * handler's continue event goes to the sub cover observer, which reads "mIndex".
     */
    private fun multiSubCoversUpload(
        fileNumber: Int,
        intent: Intent,
        dataPar: ChunksInitiateWrapper?,
        filePathAndroidPar: String?,
        contentTypeAndroidPar: String?
    ) {
        val data: ChunksInitiateWrapper? = dataPar
        val dataAttachment: AttachmentPayload? = intent.getParcelableExtra("attachmentData")
        val filePathAndroid: String? = filePathAndroidPar
        val contentTypeAndroid: String? = contentTypeAndroidPar

        var size: Int
        var index: Int

        if (data != null) {
            if (data.parts?.size?.let {
                    size = it
                    size
                }!! > 1) {

                data.parts?.forEachIndexed { indexPart, part ->
                    listOfLinks.add(indexPart, part?.partUploadUrl!!)
                }
                val partsList = getPartsWithByteArrays(filePathAndroid, data.parts)
                partsList?.forEachIndexed { indexFile, part ->
                    index = indexFile
                    if (dataAttachment != null) {
                        uploadHandler.uploadS3SubCoverFile(
                            fileNumber,
                            index.toString(),
                            part?.partUploadUrl!!,
                            part.file!!,
                            contentTypeAndroid,
                            data.key,
                            data.uploadId,
                            dataAttachment,
                            true,
                            data.parts?.size!!,
                            listOfLinks, intent
                        )
                    }
                }
            } else {
                data.parts?.get(0)?.partUploadUrl?.let {
                    listOfLinks.add(0, it)
                } ?: run {
                    listOfLinks.add(0, "")
                }

                if (dataAttachment != null) {
                    val partsList = getPartsWithByteArrays(filePathAndroid, data.parts)
                    uploadHandler.uploadS3SubCoverFile(
                        fileNumber,
                        "0",
                        data.parts?.get(0)?.partUploadUrl ?: "",
                        partsList?.get(0)?.file!!,
                        contentTypeAndroid,
                        data.key,
                        data.uploadId,
                        dataAttachment,
                        false,
                        1, listOfLinks, intent
                    )
                }
            }
        }
    }
    /**
     * Ends the foreground state, then posts a failure notification under the same id: tapping it
     * opens the splash activity, and its cancel action broadcasts ACTION_CLEAR_ERROR with the id
     * to RetryJobReceiver. The notification is only posted if onStartCommand has stored an intent.
     */
    private fun onErrors(errorMessage: String) {
        IS_UPLOADING = false
        stopForeground(true)
        stopSelf()
        val notificationIntent = Intent(this, Activities.Splash::class.java)
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and up; FLAG_UPDATE_CURRENT
        // refreshes any earlier intent under request code 0.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        if(intentAllDataIntent != null) {
            val clearIntent = Intent(this, RetryJobReceiver::class.java)
            clearIntent.putExtra("notificationId", notificationId)
            clearIntent.action = "com.wave.ACTION_CLEAR_ERROR"
            val clearPendingIntent = PendingIntent.getBroadcast(this, 0, clearIntent, PendingIntent.FLAG_IMMUTABLE)
            val builder = mNotificationHelper!!.getNotification(errorMessage,
                getString(R.string.message_upload_failed),
                false,
                pendingIntent)
            builder.addAction(
                android.R.drawable.ic_menu_close_clear_cancel,
                getString(R.string.btn_cancel_not),
                clearPendingIntent
            )
            mNotificationHelper!!.notify(notificationId, builder)
        }
    }

    /**
     * Averages the per-index percentages: values 40 and 81 give 121 / 2 = 60 with integer
     * division. The map must not be empty or the division throws. isReset is checked after
     * isFullProgress, so it wins when both are set.
     */
    private fun onProgress(progressData: ProgressData, isFullProgress: Boolean? = null, isReset: Boolean? = null) {
        if (!isCancelButtonProgressClicked) {
            IS_UPLOADING = true
            val percentageValues = ArrayList<Int>()
            progressData.indexPercentageMap.values.forEach { value ->
                percentageValues.add(value.toInt())
            }

            val percentageTotal = percentageValues.sum() / progressData.indexPercentageMap.size

            println("$notificationId fileNumber: ${progressData.fileNumber}")
            println("$notificationId map progress: ${progressData.indexPercentageMap.keys}")
            println("$notificationId map progress: ${progressData.indexPercentageMap.values}")
            println("totalFilesSize: $totalFilesSize")
            // Stored before drawing, so the success and continue observers can redraw the latest
            // data at 100% or 0%.
            currentProgressData = progressData
            var progress = percentageTotal
            if (isFullProgress == true) {
                progress = 100
            }
            if (isReset == true) {
                progress = 0
            }

            // The notification's cancel action broadcasts ACTION_CLEAR_PROGRESS with the
            // notification id to RetryJobReceiver.
            val clearIntent = Intent(this, RetryJobReceiver::class.java)
            clearIntent.putExtra("notificationId", notificationId)
            clearIntent.action = "com.wave.ACTION_CLEAR_PROGRESS"
            val clearPendingIntent = PendingIntent.getBroadcast(this, 0, clearIntent, PendingIntent.FLAG_IMMUTABLE)

            // Title example: file 2 of totalFilesSize 4 reads "…(2/4)".
            val builder = mNotificationHelper!!.getNotification(
                getString(R.string.file_upload_success) + "(" + progressData.fileNumber + "/" + totalFilesSize + ")",
                getString(R.string.in_progress),
                progress
            )
            builder.addAction(
                android.R.drawable.ic_menu_close_clear_cancel,
                getString(R.string.btn_cancel_not),
                clearPendingIntent
            )
            mNotificationHelper!!.notify(notificationId, builder)
        }
    }

    /**
     * stopForeground(true) removes the ongoing notification first, so the success notification
     * posted next under the same id stays after the service stops.
     */
    private fun onSuccess() {
        IS_UPLOADING = false
        stopForeground(true)
        stopSelf()
        val builder = mNotificationHelper!!.getNotification(getString(R.string.message_upload_success),
            getString(R.string.file_upload_successful),
            true)
        mNotificationHelper!!.notify(notificationId, builder)
    }

    /**
     * Binds the handler's LiveData events to this service; observeForever is used because a
     * service has no lifecycle owner. Progress, completion, failure and the three continue events
     * all come in here.
     */
    private fun addUpdateProgressListener() {
        uploadHandler.notifyErrorUploadingUploadLiveData.observeForever {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        uploadHandler.notifyPercentageUploadLiveData.observeForever {
            it?.let { it1 -> onProgress(it1) }
        }
        // Shows 100% for the last file, then waits 2 seconds so it stays visible before the
        // handler is cleared and the service finishes.
        uploadHandler.notifyCompleteSuccessUploadLiveData.observeForever {
            currentProgressData?.let { it1 -> onProgress(it1, true) }
            Handler(Looper.getMainLooper()).postDelayed({
                uploadHandler.cancelHandlers()
                onSuccess()
            }, 2000)
        }
        uploadHandler.notifyCompleteFailedUploadLiveData.observeForever { errorMessage ->
            uploadHandler.cancelHandlers()
            println("notifyCompleteFailedUploadLiveData")
            onErrors(errorMessage.orEmpty())
        }
        // Between sub files: 100% for 2 seconds, a reset to 0%, then after 500 ms the next upload
        // starts on a new worker thread with the "index" the handler returned in the intent.
        uploadHandler.notifyContinueSubFileChunksUploadLiveData.observeForever { intent ->
            currentProgressData?.let { it1 -> onProgress(it1, true) }
            Handler(Looper.getMainLooper()).postDelayed({
                currentProgressData?.let { it1 -> onProgress(it1, isReset = true) }
                Handler(Looper.getMainLooper()).postDelayed({
                    val mIndex = intent.getIntExtra("index", 0)
                    (if (isContinueAfterCover) {
                        currentProgressData?.fileNumber?.plus(SINGLE_FILE_SIZE)
                    } else mIndex + SINGLE_FILE_SIZE)?.let {
                        Executors.newSingleThreadExecutor().execute {
                            uploadTheMutliThenMainFiles(
                                intent,
                                it,
                                mIndex
                            )
                        }
                    }
                }, 500)
            }, 2000)
        }

        // Same pause sequence as for sub files; uploadMaterialData takes the returned "mIndex" and
        // either sends that sub cover or falls through to the main cover.
        uploadHandler.notifyContinueSubCoverChunksUploadLiveData.observeForever { intent ->
            currentProgressData?.let { it1 -> onProgress(it1, true) }
            Handler(Looper.getMainLooper()).postDelayed({
                currentProgressData?.let { it1 -> onProgress(it1, isReset = true) }
                Handler(Looper.getMainLooper()).postDelayed({
                    val mIndex = intent.getIntExtra("mIndex", 0)
                    Executors.newSingleThreadExecutor().execute {
                        uploadMaterialData(intent, mIndex)
                    }
                }, 500)
            }, 2000)
        }

        // When the cover side is done, the flag is set before uploadFile runs, so the file chain
        // numbers files after the covers.
        uploadHandler.notifyBackFromFinishCoverLiveData.observeForever { intent ->
            currentProgressData?.let { it1 -> onProgress(it1, true) }
            Handler(Looper.getMainLooper()).postDelayed({
                currentProgressData?.let { it1 -> onProgress(it1, isReset = true) }
                Handler(Looper.getMainLooper()).postDelayed({
                    isContinueAfterCover = true
                    Executors.newSingleThreadExecutor().execute {
                        uploadFile(intent)
                    }
                }, 500)
            }, 2000)
        }
    }

    companion object {
        const val CHANNEL_ID = "ForegroundServiceChannel"
        /**
         * Used both as the one-file increment to totalFilesSize and as the offset from a 0-based
         * index to a 1-based file number.
         */
        private const val SINGLE_FILE_SIZE = 1
        private const val TAG = "FileUploadService"
        private const val JOB_ID = 102
        const val NOTIFICATION_RETRY_ID = 2
        /**
         * Static, so it is shared by every instance of the service and outlives any single one.
         */
        var intentAllDataIntent: Intent? = null
        /**
         * Set while progress is being drawn; cleared on success, on failure and in onDestroy.
         */
        var IS_UPLOADING = false

        const val MIN = 20
        const val MAX = 100

        const val STOP_SERVICE_BROADCAST_RECEIVER = "STOP_SERVICE_BROADCAST_RECEIVER"

        fun enqueueWork(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Resets the uploading flag and removes the stop receiver registered in onStartCommand.
     */
    override fun onDestroy() {
        super.onDestroy()
        IS_UPLOADING = false
        unRegisterStopServiceReceiver()
    }


}
