/*
 * Uploads files and covers in chunks to per-part storage links, then makes the server calls that
 * complete them. Each upload method records the chunk in listOfChunksStatus and sends it in a
 * coroutine on the IO dispatcher. A ProgressRequestBody reports the chunk's progress back to
 * onProgressUpdate, and on success the chunk's response ETag is collected. Once every expected
 * part has an ETag, a complete method sends them through completeChunk; it then either uploads the
 * attachment data or posts the caller's Intent to a LiveData. Failed chunks are marked ERROR and
 * re-sent by a Handler-driven checker every 10 seconds, while a 60-second watchdog cancels stalled
 * calls so they fail into that retry path. Observers see results, failures and progress only
 * through the LiveData fields.
 */
package com.dratelin.attachment.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratelin.attachment.service.progress.ProgressRequestBody
import com.dratelin.core.utils.android.isNetworkAvailable
import com.dratelin.data.models.attachment.chuncks.AttachmentPayload
import com.dratelin.data.models.attachment.chuncks.ChunckUploadPayload
import com.dratelin.data.models.attachment.chuncks.ChunkStatus
import com.dratelin.data.models.attachment.chuncks.ChunkStatusPayload
import com.dratelin.data.models.attachment.chuncks.ChunkUploadingType
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.qualifiers.AmazonS3
import com.dratelin.data.repositories.attachment.AttachmentAmazonS3Repository
import com.dratelin.data.repositories.attachment.AttachmentRepository
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Invocation
import retrofit2.Response

/**
 * Must be constructed on a thread that has a Looper: the two Handler() fields bind to the current
 * thread's looper and throw without one, and the retry checker then runs on that thread. The
 * chunk-status and ETag maps are keyed by chunk index alone, so they describe one upload at a
 * time; resetData empties them for the next one.
 */
class UploadServiceBusinessHandler constructor(
    @AmazonS3 private val okHttpClient: OkHttpClient,
    private val context: Context,
    private val attachmentRepository: AttachmentRepository,
    private val attachmentAmazonS3Repository: AttachmentAmazonS3Repository
) : CoroutineScope, ProgressRequestBody.UploadCallbacks {

    companion object {
        private const val FILE_KEY = "file"
        private const val COVER_KEY = "cover"
        private const val IMAGE_FILE_NAME_KEY = "image.png"
        private const val IMAGE_TYPE = "image/png"
        /**
         * Interval between runs of the retry checker; each run that does not give up posts the
         * next one.
         */
        private const val HANDLER_CHECKER_DELAY_TIME = 10000L // 10 sec
        /**
         * Idle time of 60 000 ms after which the watchdog cancels unfinished calls; every progress
         * update pushes this deadline back.
         */
        private const val HANDLER_PROGRESS_CHECKER_DELAY_TIME = 1 * 60000L
    }

    /**
     * Parent of every coroutine started by launch here. After cancelJob cancels it, later launches
     * in this scope are cancelled before their body runs unless a new Job is assigned; resetData
     * does not replace it.
     */
    var job: Job = Job()
    /**
     * Work runs on the IO dispatcher, which is why every LiveData below is updated with postValue
     * rather than setValue.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Removes both pending checkers so neither re-sends nor cancels anything afterwards, then
     * cancels the Job and with it every running upload or completion coroutine.
     */
    fun cancelJob() {
        println("cancelJob")
        cancelHandlers()
        job.cancel()
    }

    fun cancelHandlers() {
        cancelHandlerChecker()
        cancelHandlerProgressChecker()
    }

    fun cancelHandlerChecker() {
        // Works only because handlerRunnable is a single stored instance; removeCallbacks matches
        // by identity.
        handlerChecker.removeCallbacks(handlerRunnable)
    }

    /**
     * Callers remove any pending run first, as resetData does; otherwise two runs would be
     * pending, each would reschedule itself, and the checks would double.
     */
    fun runHandlerChecker() {
        handlerChecker.postDelayed(handlerRunnable, HANDLER_CHECKER_DELAY_TIME)
    }

    fun cancelHandlerProgressChecker() {
        handlerProgressChecker.removeCallbacks(handlerProgressRunnable)
    }

    /**
     * onProgressUpdate removes and re-posts this on each update, so the watchdog fires only after
     * a full minute with no progress from any chunk.
     */
    fun runHandlerProgressChecker() {
        handlerProgressChecker.postDelayed(
            handlerProgressRunnable,
            HANDLER_PROGRESS_CHECKER_DELAY_TIME
        )
    }

    /**
     * Prepares for a new upload by clearing the progress value, the part count and all three maps,
     * then restarting the retry checker. The handlers are cancelled before the checker is posted
     * again, so exactly one checker is pending afterwards.
     */
    fun resetData() {
        cancelHandlers()
        // Posting null makes a later onProgressUpdate build a fresh ProgressData sized by the then
        // current currentNoOfLinks.
        _notifyPercentageUploadLiveData.postValue(null)

        currentNoOfLinks = 0
        listOfETagsManyTask = mutableMapOf()
        listOfETagsManyCoversTask = mutableMapOf()
        listOfChunksStatus = mutableMapOf()

        runHandlerChecker()

        println("resetData")
    }

    /**
     * Part count of the upload in progress; every upload call overwrites it with its noOfLinks.
     * The retry checker waits until listOfChunksStatus holds this many entries, and
     * onProgressUpdate seeds this many zero entries.
     */
    private var currentNoOfLinks = 0

    private val _notifyErrorUploadingUploadLiveData = MutableLiveData<String?>()
    val notifyErrorUploadingUploadLiveData: LiveData<String?>
        get() = _notifyErrorUploadingUploadLiveData

    private val _notifyErrorAPIUploadLiveData = MutableLiveData<String?>()
    val notifyErrorAPIUploadLiveData: LiveData<String?>
        get() = _notifyErrorAPIUploadLiveData

    /**
     * Latest percentage per chunk index; the stall watchdog also reads it back to choose which
     * calls to cancel.
     */
    private val _notifyPercentageUploadLiveData = MutableLiveData<ProgressData>()
    val notifyPercentageUploadLiveData: LiveData<ProgressData>
        get() = _notifyPercentageUploadLiveData

    /**
     * Posted true only after the main file's parts are completed and the attachment data upload
     * also succeeds.
     */
    private val _notifyCompleteSuccessUploadLiveData = MutableLiveData<Boolean>()
    val notifyCompleteSuccessUploadLiveData: LiveData<Boolean>
        get() = _notifyCompleteSuccessUploadLiveData

    /**
     * Receives the text of any failure that ends a step: a completeChunk or uploadAttachment
     * error, or a chunk that ran out of retries.
     */
    private val _notifyCompleteFailedUploadLiveData = MutableLiveData<String?>()
    val notifyCompleteFailedUploadLiveData: LiveData<String?>
        get() = _notifyCompleteFailedUploadLiveData

    /**
     * Gets back the Intent passed to uploadSubS3File once that sub file's parts are completed on
     * the server.
     */
    private val _notifyContinueSubFileChunksUploadLiveData = MutableLiveData<Intent>()
    val notifyContinueSubFileChunksUploadLiveData: LiveData<Intent>
        get() = _notifyContinueSubFileChunksUploadLiveData

    /**
     * Gets back the Intent passed to uploadS3SubCoverFile once the sub cover's parts are
     * completed.
     */
    private val _notifyContinueSubCoverChunksUploadLiveData = MutableLiveData<Intent>()
    val notifyContinueSubCoverChunksUploadLiveData: LiveData<Intent>
        get() = _notifyContinueSubCoverChunksUploadLiveData

    /**
     * Gets back the Intent passed to uploadS3CoverFile once the cover's parts are completed.
     */
    private val _notifyBackFromFinishCoverLiveData = MutableLiveData<Intent>()
    val notifyBackFromFinishCoverLiveData: LiveData<Intent>
        get() = _notifyBackFromFinishCoverLiveData

    /**
     * Bound to the constructing thread's looper; the retry checker runs here.
     */
    private val handlerChecker = Handler()
    /**
     * Built once and kept, so removeCallbacks can find the same instance that was posted.
     */
    private val handlerRunnable = getRunnableChecker()

    /**
     * Separate handler for the stall watchdog, so cancelling one checker never removes the other.
     */
    private val handlerProgressChecker = Handler()
    private val handlerProgressRunnable = getProgressRunnableChecker()

    /**
     * ETags of main and sub file parts by part index, written under this handler's monitor; the
     * map reaching noOfLinks entries triggers completion. Writing an index again does not grow the
     * map, so a part uploaded twice counts once.
     */
    var listOfETagsManyTask = mutableMapOf<Int, String>()
    /**
     * Same role for cover and sub-cover parts, kept apart so cover ETags and file ETags are never
     * sent in one completion payload.
     */
    var listOfETagsManyCoversTask = mutableMapOf<Int, String>()
    /**
     * Latest state of each chunk by index, with every value needed to re-send it; the upload
     * methods and setErrorChunksStatus write it, and the retry checker reads it.
     */
    var listOfChunksStatus = mutableMapOf<Int, ChunkStatusPayload>()

    /**
     * Must stay below the Handler and Runnable fields: property initializers and init blocks run
     * in declaration order, so placed earlier, handlerChecker would still be null here.
     */
    init {
        runHandlerChecker()
    }

    /**
     * Sends the collected cover ETags to completeChunk; on success it posts the given Intent to
     * notifyBackFromFinishCoverLiveData, otherwise it posts the error text.
     */
    fun completeCoverChunksUpload(
        payload: ChunckUploadPayload,
        attachmentPayload: AttachmentPayload,
        listOfCoverLinks: List<String>,
        intent: Intent
    ) {
        launch {

            val result =
                try {
                    val result = attachmentRepository.completeChunk(
                        payload.toMap()
                    )
                    // A response fails only when success is not true and the message is not "No
                    // Results". So success=false with "No Results" is treated as success, while
                    // success=null with any other message becomes a business error.
                    if (result.success != true && result.message != "No Results") Resource.Error(
                        NetworkException.Business(
                            result.message,
                            result.code
                        )
                    )
                    else Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    // Thrown exceptions are wrapped by getRequestException, so thrown and business
                    // failures reach the same reporting branch below.
                    Resource.Error<Any>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                _notifyBackFromFinishCoverLiveData.postValue(intent)
            } else _notifyCompleteFailedUploadLiveData.postValue((result as Resource.Error<*>).error.message ?: result.error.cause?.message)
        }
    }

    /**
     * Same completion check as for covers, but success posts the Intent to
     * notifyContinueSubCoverChunksUploadLiveData.
     */
    fun completeSubCoverChunksUpload(
        payload: ChunckUploadPayload,
        attachmentPayload: AttachmentPayload,
        listOfCoverLinks: List<String>,
        intent: Intent
    ) {
        launch {
            val result =
                try {
                    val result = attachmentRepository.completeChunk(
                        payload.toMap()
                    )
                    if (result.success != true && result.message != "No Results") Resource.Error(
                        NetworkException.Business(
                            result.message,
                            result.code
                        )
                    )
                    else Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    Resource.Error<Any>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                _notifyContinueSubCoverChunksUploadLiveData.postValue(intent)
            } else _notifyCompleteFailedUploadLiveData.postValue((result as Resource.Error<*>).error.message ?: result.error.cause?.message)
        }
    }

    /**
     * Completes the main file's parts; on success it goes on to uploadTheTherestOfData, so
     * notifyCompleteSuccessUploadLiveData fires only after both server calls succeed. It is called
     * from inside a synchronized block, but its work runs in a new coroutine, so the lock is not
     * held during the network call.
     */
    fun completeFileChunksUpload(
        payload: ChunckUploadPayload,
        attachmentPayload: AttachmentPayload,
        listOfLinks: List<String>,
        filePath: String?,
        contentType: String?
    ) {
        println("completeChunksUpload")
        launch {
            val result =
                try {
                    val result = attachmentRepository.completeChunk(
                        payload.toMap()
                    )
                    if (result.success != true && result.message != "No Results") Resource.Error(
                        NetworkException.Business(
                            result.message,
                            result.code
                        )
                    )
                    else Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    Resource.Error<Any>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                println("completeChunksUpload success")
                // The attachment data is sent only after the server has accepted the completed
                // parts.
                uploadTheTherestOfData(attachmentPayload)
            } else _notifyCompleteFailedUploadLiveData.postValue((result as Resource.Error<*>).error.message ?: result.error.cause?.message)
        }
    }

    /**
     * Sub-file completion with the same success rule; on success it posts the Intent to
     * notifyContinueSubFileChunksUploadLiveData instead of uploading attachment data.
     */
    fun completeSubFileChunksUpload(
        fileNumber: Int,
        index: String,
        payload: ChunckUploadPayload,
        attachmentPayload: AttachmentPayload,
        listOfLinks: List<String>,
        filePath: String?,
        contentType: String?,
        intent: Intent
    ) {
        launch {
            val result =
                try {
                    val result = attachmentRepository.completeChunk(
                        payload.toMap()
                    )
                    if (result.success != true && result.message != "No Results") Resource.Error(
                        NetworkException.Business(
                            result.message,
                            result.code
                        )
                    )
                    else Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    Resource.Error<Any>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                _notifyContinueSubFileChunksUploadLiveData.postValue(intent)
            } else _notifyCompleteFailedUploadLiveData.postValue((result as Resource.Error<*>).error.message ?: result.error.cause?.message)
        }
    }

    /**
     * Final step of the main file path: it uploads attachmentData and posts true on success or the
     * error text on failure, using the same success and "No Results" rule as the completion calls.
     */
    private fun uploadTheTherestOfData(
        attachmentPayload: AttachmentPayload
    ) {
        launch {
            val result =
                try {
                    val result = attachmentRepository.uploadAttachment(
                        attachmentPayload.attachmentData
                    )
                    if (result.success != true && result.message != "No Results") Resource.Error(
                        NetworkException.Business(
                            result.message,
                            result.code
                        )
                    )
                    else Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    Resource.Error<Any>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                println("uploadTheTherestOfData")
                _notifyCompleteSuccessUploadLiveData.postValue(
                    true
                )
            } else {
                println("uploadTheTherestOfData")
                _notifyCompleteFailedUploadLiveData.postValue((result as Resource.Error<*>).error.message ?: result.error.cause?.message)
            }
        }
    }

    /**
     * Counts a failure against the chunk only while the device is online. Online, a stored counter
     * of 3 becomes 4, or 1 when there is no entry; offline it stays 3, or 0. So failures during
     * lost connectivity never use up the retry limit.
     */
    private fun getIncreasedErrorCounter(index: Int): Int {
        println("isOnline ${context.isNetworkAvailable()}")
        return if (context.isNetworkAvailable()) listOfChunksStatus[index]?.errorCounter?.plus(
            1
        ) ?: 1
        else listOfChunksStatus[index]?.errorCounter ?: 0
    }

    /**
     * Uploads one part of the main file to linkUrl. The retry checker also calls it again with the
     * stored values, which is why the CALLING entry keeps the stored errorCounter instead of
     * restarting at 0.
     */
    fun uploadS3File(
        fileNumber: Int,
        index: String,
        linkUrl: String,
        chunkFile: File,
        contentType: String?,
        key: String?,
        uploadId: String?,
        attachmentPayload: AttachmentPayload,
        hasManyLinks: Boolean?,
        noOfLinks: Int,
        listOfLinks: List<String>
    ) {
        println("uploadS3File error run $linkUrl")

        // Every chunk call overwrites this with its own noOfLinks, so all chunks of one upload are
        // expected to pass the same count.
        currentNoOfLinks = noOfLinks
        val chunkStatusPayload = ChunkStatusPayload(
            ChunkUploadingType.UPLOAD_S3_FILE,
            ChunkStatus.CALLING,
            listOfChunksStatus[index.toInt()]?.errorCounter ?: 0,
            fileNumber,
            index,
            linkUrl,
            chunkFile,
            contentType,
            key,
            uploadId,
            attachmentPayload,
            hasManyLinks,
            noOfLinks,
            listOfLinks
        )
        // Marked CALLING before the request starts, so the retry checker, which acts only on
        // ERROR, skips this chunk while it is in flight. During a retry inside the checker's
        // forEach, this replaces the value of an existing key, which does not change the map's
        // structure.
        listOfChunksStatus[index.toInt()] = chunkStatusPayload

        launch {
            val result =
                try {
                    // The index is handed to s3Upload so the stall watchdog can find this call;
                    // ProgressRequestBody reports this chunk's progress to onProgressUpdate under
                    // the same fileNumber and index.
                    val result = attachmentAmazonS3Repository.s3Upload(
                        index,
                        linkUrl,
                        ProgressRequestBody(
                            fileNumber,
                            index,
                            chunkFile,
                            contentType ?: "",
                            this@UploadServiceBusinessHandler
                        )
                    )
                    Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    // Any exception, including the one from a call cancelled by the watchdog,
                    // becomes an error resource and so takes the retry path below.
                    Resource.Error<Response<*>>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                // Rewritten as SUCCESS with the same errorCounter, so the retry checker leaves
                // this chunk alone from now on.
                val chunkStatusPayload = ChunkStatusPayload(
                    ChunkUploadingType.UPLOAD_S3_FILE,
                    ChunkStatus.SUCCESS,
                    listOfChunksStatus[index.toInt()]?.errorCounter ?: 0,
                    fileNumber,
                    index,
                    linkUrl,
                    chunkFile,
                    contentType,
                    key,
                    uploadId,
                    attachmentPayload,
                    hasManyLinks,
                    noOfLinks,
                    listOfLinks
                )
                listOfChunksStatus[index.toInt()] = chunkStatusPayload

                // Part ETag from the response headers, or an empty string when the header is
                // missing.
                val eTag = result.element()?.headers()?.get("ETag") ?: ""
                // Several parts may finish on different IO threads, so the insert and size check
                // are done together under this handler's monitor. Only the insert that brings the
                // size to noOfLinks starts completion: with noOfLinks 3, parts 0 and 2 leave size
                // 2, and part 1 then triggers it.
                if (hasManyLinks == true) synchronized(this@UploadServiceBusinessHandler) {
                    println("listOfETagsManyTaskBefore ${listOfETagsManyTask.size}")
                    listOfETagsManyTask[index.toInt()] = eTag
                    println("listOfETagsManyTaskAfter ${listOfETagsManyTask.size}")
                    println("listOfETagsManyTask ${listOfETagsManyTask}")
                    if (listOfETagsManyTask.size == noOfLinks) {
                        val payloadCHunks = ChunckUploadPayload(
                            key,
                            uploadId,
                            listOfETagsManyTask
                        )
                        println("payloadCHunks $payloadCHunks")
                        completeFileChunksUpload(
                            payloadCHunks,
                            attachmentPayload,
                            listOfLinks,
                            null,
                            contentType
                        )
                    }
                } else {
                    // A single-link upload completes at once, with its ETag as part 0.
                    completeFileChunksUpload(
                        ChunckUploadPayload(key, uploadId, mutableMapOf(0 to eTag)),
                        attachmentPayload,
                        listOfLinks,
                        null,
                        contentType
                    )
                }
                // The local chunk file is removed only after a successful upload; on failure it is
                // kept for the retry.
                if (chunkFile.exists()) {
                    chunkFile.delete()
                }
            } else {
                // Resets this chunk's percentage to 0, which also restarts the stall watchdog's
                // timer.
                onProgressUpdate(fileNumber, index, 0)
                println("uploadS3File error $index _ $fileNumber : ${(result as Resource.Error<*>).error.cause?.message}")
                println("uploadS3File error $linkUrl")
                // ERROR is not written now; setErrorChunksStatus writes it 100 ms later on the
                // main thread, and until then the entry stays CALLING.
                setErrorChunksStatus(
                    ChunkUploadingType.UPLOAD_S3_FILE,
                    fileNumber,
                    index,
                    linkUrl,
                    chunkFile,
                    contentType,
                    key,
                    uploadId,
                    attachmentPayload,
                    hasManyLinks,
                    noOfLinks,
                    listOfLinks,
                    resource = result
                )
            }
        }
    }

    /**
     * Same flow as uploadS3File for a sub file. It stores the Intent in the chunk status so a
     * retry can pass it back, and it completes through completeSubFileChunksUpload.
     */
    fun uploadSubS3File(
        fileNumber: Int,
        index: String,
        linkUrl: String,
        chunkFile: File,
        contentType: String?,
        key: String?,
        uploadId: String?,
        attachmentPayload: AttachmentPayload,
        hasManyLinks: Boolean?,
        noOfLinks: Int,
        listOfLinks: List<String>,
        intent: Intent
    ) {
        currentNoOfLinks = noOfLinks
        println("upload sub S3File error run $linkUrl")
        val chunkStatusPayload = ChunkStatusPayload(
            ChunkUploadingType.UPLOAD_SUB_S3_FILE,
            ChunkStatus.CALLING,
            listOfChunksStatus[index.toInt()]?.errorCounter ?: 0,
            fileNumber,
            index,
            linkUrl,
            chunkFile,
            contentType,
            key,
            uploadId,
            attachmentPayload,
            hasManyLinks,
            noOfLinks,
            listOfLinks,
            intent
        )
        listOfChunksStatus[index.toInt()] = chunkStatusPayload
        launch {
            val result =
                try {
                    val result = attachmentAmazonS3Repository.s3Upload(
                        index,
                        linkUrl,
                        ProgressRequestBody(
                            fileNumber,
                            index,
                            chunkFile,
                            contentType ?: "",
                            this@UploadServiceBusinessHandler
                        )
                    )
                    Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    Resource.Error<Response<*>>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                val chunkStatusPayload = ChunkStatusPayload(
                    ChunkUploadingType.UPLOAD_SUB_S3_FILE,
                    ChunkStatus.SUCCESS,
                    listOfChunksStatus[index.toInt()]?.errorCounter ?: 0,
                    fileNumber,
                    index,
                    linkUrl,
                    chunkFile,
                    contentType,
                    key,
                    uploadId,
                    attachmentPayload,
                    hasManyLinks,
                    noOfLinks,
                    listOfLinks,
                    intent
                )
                listOfChunksStatus[index.toInt()] = chunkStatusPayload
                val eTag = result.element()?.headers()?.get("ETag") ?: ""
                // Uses the same ETag map and monitor as uploadS3File, so the size check counts
                // every file part stored there by index.
                if (hasManyLinks == true) synchronized(this@UploadServiceBusinessHandler) {
                    listOfETagsManyTask[index.toInt()] = eTag
                    if (listOfETagsManyTask.size == noOfLinks) {
                        val payloadCHunks = ChunckUploadPayload(
                            key,
                            uploadId,
                            listOfETagsManyTask
                        )
                        completeSubFileChunksUpload(
                            fileNumber,
                            index,
                            payloadCHunks,
                            attachmentPayload,
                            listOfLinks,
                            null,
                            contentType,
                            intent
                        )
                    }
                } else {
                    completeSubFileChunksUpload(
                        fileNumber,
                        index,
                        ChunckUploadPayload(key, uploadId, mutableMapOf(0 to eTag)),
                        attachmentPayload,
                        listOfLinks,
                        null,
                        contentType,
                        intent
                    )
                }
                if (chunkFile.exists()) {
                    chunkFile.delete()
                }
            } else {
                onProgressUpdate(fileNumber, index, 0)
                println("upload sub S3File error $index _ $fileNumber : ${(result as Resource.Error<*>).error.cause?.message}")
                println("upload sub S3File error $linkUrl")
                setErrorChunksStatus(
                    ChunkUploadingType.UPLOAD_SUB_S3_FILE,
                    fileNumber,
                    index,
                    linkUrl,
                    chunkFile,
                    contentType,
                    key,
                    uploadId,
                    attachmentPayload,
                    hasManyLinks,
                    noOfLinks,
                    listOfLinks,
                    intent,
                    result
                )
            }
        }
    }

    /**
     * Cover counterpart of uploadS3File: the same steps, but ETags go to listOfETagsManyCoversTask
     * and completion runs through completeCoverChunksUpload.
     */
    fun uploadS3CoverFile(
        fileNumber: Int,
        index: String,
        linkUrl: String,
        chunkFile: File,
        contentType: String?,
        key: String?,
        uploadId: String?,
        attachmentPayload: AttachmentPayload,
        hasManyLinks: Boolean?,
        noOfLinks: Int,
        listOfCoverLinks: List<String>,
        intent: Intent
    ) {
        currentNoOfLinks = noOfLinks
        val chunkStatusPayload = ChunkStatusPayload(
            ChunkUploadingType.UPLOAD_S3_COVER_FILE,
            ChunkStatus.CALLING,
            listOfChunksStatus[index.toInt()]?.errorCounter ?: 0,
            fileNumber,
            index,
            linkUrl,
            chunkFile,
            contentType,
            key,
            uploadId,
            attachmentPayload,
            hasManyLinks,
            noOfLinks,
            listOfCoverLinks,
            intent
        )
        listOfChunksStatus[index.toInt()] = chunkStatusPayload
        launch {
            val result =
                try {
                    val result = attachmentAmazonS3Repository.s3Upload(
                        index,
                        linkUrl,
                        ProgressRequestBody(
                            fileNumber,
                            index,
                            chunkFile,
                            contentType ?: "",
                            this@UploadServiceBusinessHandler
                        )
                    )
                    Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    Resource.Error<Response<*>>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                val chunkStatusPayload = ChunkStatusPayload(
                    ChunkUploadingType.UPLOAD_S3_COVER_FILE,
                    ChunkStatus.SUCCESS,
                    listOfChunksStatus[index.toInt()]?.errorCounter ?: 0,
                    fileNumber,
                    index,
                    linkUrl,
                    chunkFile,
                    contentType,
                    key,
                    uploadId,
                    attachmentPayload,
                    hasManyLinks,
                    noOfLinks,
                    listOfCoverLinks,
                    intent
                )
                listOfChunksStatus[index.toInt()] = chunkStatusPayload
                val eTag = result.element()?.headers()?.get("ETag") ?: ""
                // Collects cover ETags under the same monitor, so covers and files finishing at
                // once do not interleave their inserts and size checks.
                if (hasManyLinks == true) synchronized(this@UploadServiceBusinessHandler) {
                    listOfETagsManyCoversTask[index.toInt()] = eTag
                    if (listOfETagsManyCoversTask.size == noOfLinks) {
                        val payloadCHunks = ChunckUploadPayload(
                            key,
                            uploadId,
                            listOfETagsManyCoversTask
                        )
                        completeCoverChunksUpload(
                            payloadCHunks,
                            attachmentPayload,
                            listOfCoverLinks,
                            intent
                        )
                    }
                } else {
                    completeCoverChunksUpload(
                        ChunckUploadPayload(key, uploadId, mutableMapOf(0 to eTag)),
                        attachmentPayload,
                        listOfCoverLinks,
                        intent
                    )
                }
                if (chunkFile.exists()) {
                    chunkFile.delete()
                }
            } else {
                onProgressUpdate(fileNumber, index, 0)
                setErrorChunksStatus(
                    ChunkUploadingType.UPLOAD_S3_COVER_FILE,
                    fileNumber,
                    index,
                    linkUrl,
                    chunkFile,
                    contentType,
                    key,
                    uploadId,
                    attachmentPayload,
                    hasManyLinks,
                    noOfLinks,
                    listOfLinks = listOfCoverLinks,
                    intent,
                    resource = result as Resource.Error<*>
                )
            }
        }
    }

    /**
     * Sub-cover counterpart: it shares the cover ETag map and completes through
     * completeSubCoverChunksUpload.
     */
    fun uploadS3SubCoverFile(
        fileNumber: Int,
        index: String,
        linkUrl: String,
        chunkFile: File,
        contentType: String?,
        key: String?,
        uploadId: String?,
        attachmentPayload: AttachmentPayload,
        hasManyLinks: Boolean?,
        noOfLinks: Int,
        listOfCoverLinks: List<String>,
        intent: Intent
    ) {
        currentNoOfLinks = noOfLinks
        val chunkStatusPayload = ChunkStatusPayload(
            ChunkUploadingType.UPLOAD_S3_SUB_COVER_FILE,
            ChunkStatus.CALLING,
            listOfChunksStatus[index.toInt()]?.errorCounter ?: 0,
            fileNumber,
            index,
            linkUrl,
            chunkFile,
            contentType,
            key,
            uploadId,
            attachmentPayload,
            hasManyLinks,
            noOfLinks,
            listOfCoverLinks,
            intent
        )
        listOfChunksStatus[index.toInt()] = chunkStatusPayload
        launch {
            val result =
                try {
                    val result = attachmentAmazonS3Repository.s3Upload(
                        index,
                        linkUrl,
                        ProgressRequestBody(
                            fileNumber,
                            index,
                            chunkFile,
                            contentType ?: "",
                            this@UploadServiceBusinessHandler
                        )
                    )
                    Resource.Success(
                        result
                    )
                } catch (e: Exception) {
                    Resource.Error<Response<*>>(
                        getRequestException(
                            e
                        )
                    )
                }
            if (result.isSuccess()) {
                val chunkStatusPayload = ChunkStatusPayload(
                    ChunkUploadingType.UPLOAD_S3_SUB_COVER_FILE,
                    ChunkStatus.SUCCESS,
                    listOfChunksStatus[index.toInt()]?.errorCounter ?: 0,
                    fileNumber,
                    index,
                    linkUrl,
                    chunkFile,
                    contentType,
                    key,
                    uploadId,
                    attachmentPayload,
                    hasManyLinks,
                    noOfLinks,
                    listOfCoverLinks,
                    intent
                )
                listOfChunksStatus[index.toInt()] = chunkStatusPayload
                val eTag = result.element()?.headers()?.get("ETag") ?: ""
                if (hasManyLinks == true) synchronized(this@UploadServiceBusinessHandler) {
                    listOfETagsManyCoversTask[index.toInt()] = eTag
                    if (listOfETagsManyCoversTask.size == noOfLinks) {
                        val payloadCHunks = ChunckUploadPayload(
                            key,
                            uploadId,
                            listOfETagsManyCoversTask
                        )
                        completeSubCoverChunksUpload(
                            payloadCHunks,
                            attachmentPayload,
                            listOfCoverLinks,
                            intent
                        )
                    }
                } else {
                    completeSubCoverChunksUpload(
                        ChunckUploadPayload(key, uploadId, mutableMapOf(0 to eTag)),
                        attachmentPayload,
                        listOfCoverLinks,
                        intent
                    )
                }
                if (chunkFile.exists()) {
                    chunkFile.delete()
                }
            } else {
                onProgressUpdate(fileNumber, index, 0)
                setErrorChunksStatus(
                    ChunkUploadingType.UPLOAD_S3_SUB_COVER_FILE,
                    fileNumber,
                    index,
                    linkUrl,
                    chunkFile,
                    contentType,
                    key,
                    uploadId,
                    attachmentPayload,
                    hasManyLinks,
                    noOfLinks,
                    listOfLinks = listOfCoverLinks,
                    intent,
                    resource = result as Resource.Error<*>
                )
            }
        }
    }

    /**
     * Records a failed chunk as ERROR, together with everything needed to re-send it and the error
     * resource whose message is reported if retries run out. The write is posted to the main
     * looper 100 ms later, so getIncreasedErrorCounter reads the network state and stored counter
     * at that moment, not at the time of failure.
     */
    private fun setErrorChunksStatus(
        chunkUploadingType: ChunkUploadingType,
        fileNumber: Int,
        index: String,
        linkUrl: String,
        chunkFile: File,
        contentType: String?,
        key: String?,
        uploadId: String?,
        attachmentPayload: AttachmentPayload,
        hasManyLinks: Boolean?,
        noOfLinks: Int,
        listOfLinks: List<String>,
        intent: Intent? = null,
        resource: Resource.Error<*>? = null
    ) {
        Handler(Looper.getMainLooper()).postDelayed({
            // Holds the ERROR status, not a number; the count is increasedErrorCounter.
            val errorCounter = ChunkStatus.ERROR
            val increasedErrorCounter = getIncreasedErrorCounter(index.toInt())
            val chunkStatusPayload = ChunkStatusPayload(
                chunkUploadingType,
                errorCounter,
                increasedErrorCounter,
                fileNumber,
                index,
                linkUrl,
                chunkFile,
                contentType,
                key,
                uploadId,
                attachmentPayload,
                hasManyLinks,
                noOfLinks,
                listOfLinks,
                intent,
                resource as Resource.Error<*>
            )
            listOfChunksStatus[index.toInt()] = chunkStatusPayload

            println("listOfErrors ${listOfChunksStatus.values.map { it.errorCounter }}")
        }, 100)
    }

    // Retries failed chunks; gives up on the whole upload once a chunk failed more than 10 times
    private fun getRunnableChecker(): Runnable {
        // Runs on handlerChecker's looper thread and posts itself again every 10 s unless it gave
        // up.
        return Runnable {
            var isRetried = false
            // Waits until every expected chunk has an entry; with currentNoOfLinks 5 and only 4
            // entries, this run does nothing but reschedule.
            if (listOfChunksStatus.size == currentNoOfLinks) {
                val checkThereIsError =
                    listOfChunksStatus.values.firstOrNull { it.chunkStatus == ChunkStatus.ERROR }
                if (checkThereIsError != null) {
                    run loop@{
                        listOfChunksStatus.forEach {
                            if (it.value.chunkStatus == ChunkStatus.ERROR) {
                                // A counter of 10 still gets a retry and 11 does not. With the
                                // device online throughout, a chunk is therefore sent at most 11
                                // times: once, then after each of its first 10 failures.
                                if (it.value.errorCounter <= 10) {
                                    // While offline, errored chunks are skipped and stay ERROR,
                                    // and the next run tries them again.
                                    if (context.isNetworkAvailable()) {
                                        // Each type goes back through its own upload method, which
                                        // marks the chunk CALLING again and keeps its counter.
                                        when (it.value.chunkUploadingType) {
                                            ChunkUploadingType.UPLOAD_S3_FILE ->
                                                uploadS3File(
                                                    it.value.fileNumber,
                                                    it.value.index,
                                                    it.value.linkUrl,
                                                    it.value.chunkFile,
                                                    it.value.contentType,
                                                    it.value.key,
                                                    it.value.uploadId,
                                                    it.value.attachmentPayload,
                                                    it.value.hasManyLinks,
                                                    it.value.noOfLinks,
                                                    it.value.listOfLinks
                                                )
                                            // Sub and cover types always stored a non-null Intent,
                                            // because their upload methods require one.
                                            ChunkUploadingType.UPLOAD_SUB_S3_FILE ->
                                                uploadSubS3File(
                                                    it.value.fileNumber,
                                                    it.value.index,
                                                    it.value.linkUrl,
                                                    it.value.chunkFile,
                                                    it.value.contentType,
                                                    it.value.key,
                                                    it.value.uploadId,
                                                    it.value.attachmentPayload,
                                                    it.value.hasManyLinks,
                                                    it.value.noOfLinks,
                                                    it.value.listOfLinks,
                                                    it.value.intent!!
                                                )
                                            ChunkUploadingType.UPLOAD_S3_COVER_FILE ->
                                                uploadS3CoverFile(
                                                    it.value.fileNumber,
                                                    it.value.index,
                                                    it.value.linkUrl,
                                                    it.value.chunkFile,
                                                    it.value.contentType,
                                                    it.value.key,
                                                    it.value.uploadId,
                                                    it.value.attachmentPayload,
                                                    it.value.hasManyLinks,
                                                    it.value.noOfLinks,
                                                    it.value.listOfLinks,
                                                    it.value.intent!!
                                                )
                                            ChunkUploadingType.UPLOAD_S3_SUB_COVER_FILE ->
                                                uploadS3SubCoverFile(
                                                    it.value.fileNumber,
                                                    it.value.index,
                                                    it.value.linkUrl,
                                                    it.value.chunkFile,
                                                    it.value.contentType,
                                                    it.value.key,
                                                    it.value.uploadId,
                                                    it.value.attachmentPayload,
                                                    it.value.hasManyLinks,
                                                    it.value.noOfLinks,
                                                    it.value.listOfLinks,
                                                    it.value.intent!!
                                                )
                                        }
                                    }
                                } else {
                                    // Gives up the whole upload at the first chunk past the limit.
                                    // cancelJob removes both handlers and cancels running uploads,
                                    // then the chunk's file is deleted and the failure text is
                                    // posted.
                                    cancelJob()
                                    if (it.value.chunkFile.exists()) {
                                        it.value.chunkFile.delete()
                                    }
                                    // Keeps this run from posting itself again; return@loop then
                                    // leaves the iteration, skipping any remaining chunks.
                                    isRetried = true
                                    // Reports the stored error's message, or its cause's message
                                    // when that is null.
                                    _notifyCompleteFailedUploadLiveData.postValue((it.value.resource as Resource.Error<*>).error.message ?: it.value.resource?.error?.cause?.message)
                                    return@loop
                                }
                            }
                        }
                    }
                }
            }
            if (!isRetried) {
                handlerChecker.postDelayed(handlerRunnable, HANDLER_CHECKER_DELAY_TIME)
            }
        }
    }

    // Cancels the calls of every chunk whose progress is not at 99
    private fun getProgressRunnableChecker(): Runnable {
        // Fires only after 60 s with no progress update, and reads the last delivered progress
        // map; with no map yet, it does nothing. With {"0":99,"1":40,"2":0}, the calls for "1" and
        // "2" are cancelled and "0" is left alone.
        return Runnable {
            notifyPercentageUploadLiveData.value?.indexPercentageMap?.let { map ->
                val filterToRemove = mutableMapOf<String, Int>()
                map.forEach { entry ->
                    if (entry.value != 99)
                        filterToRemove[entry.key] = entry.value
                }
                filterToRemove.forEach { entry ->
                    okHttpClient.dispatcher.queuedCalls().forEach {
                        val tag = it.request().tag(Invocation::class.java)
                        if (tag != null && tag.arguments()[0] == entry.key) it.cancel()
                    }
                    okHttpClient.dispatcher.runningCalls().forEach {
                        val tag = it.request().tag(Invocation::class.java)
                        if (tag != null && tag.arguments()[0] == entry.key) it.cancel()
                    }
                }
            }
        }
    }

    /**
     * Receives progress from each ProgressRequestBody, and also the 0 reset after a failed upload.
     * When no value has been delivered, it starts from a map with keys "0" up to
     * currentNoOfLinks-1 set to 0: with currentNoOfLinks 3 and index "1" at 40, the result is
     * {"0":0,"1":40,"2":0}.
     */
    override fun onProgressUpdate(fileNumber: Int, index: String, percentage: Int) {
        // Removing before posting keeps at most one watchdog pending, so each update pushes the 60
        // s deadline back.
        cancelHandlerProgressChecker()

        runHandlerProgressChecker()

        println("fileNumberonProgressUpdate : $fileNumber")
        println("indexonProgressUpdate : $index")

        println("indexonProgressUpdate : $index")
        val currentValue = _notifyPercentageUploadLiveData.value ?: ProgressData(
            fileNumber,
            HashMap<String, Int>().apply {
                for (i in 0 until currentNoOfLinks) this[i.toString()] = 0
            }
        )
        // The same ProgressData object is changed in place and posted again, and fileNumber
        // reflects whichever chunk reported last.
        currentValue.fileNumber = fileNumber
        currentValue.indexPercentageMap[index] = percentage
        _notifyPercentageUploadLiveData.postValue(
            currentValue
        )
    }

    override fun onError() {
        TODO("Not yet implemented")
    }

    override fun onFinish() {
        TODO("Not yet implemented")
    }
}
