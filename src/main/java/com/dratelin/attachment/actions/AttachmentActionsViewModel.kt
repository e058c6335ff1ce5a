/*
 * Backs the action screen for one attachment: it toggles like and understand, submits a rating,
 * and downloads, locates and opens the attachment's file. Like and understand flip their flag
 * locally and post it to notifyLiveData before the repository call. On error they flip it back and
 * post a toast text, then always end with an app-wide broadcast and a second notify post.
 * Downloads go through Ion and report percent progress. Files whose attachment says canSaveOffline
 * go to offlineStorage and are recorded with their course through offlineVideosRepository; the
 * rest go to storage, and getIdExtension gives every step the same file name.
 */
package com.dratelin.attachment.actions

import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.SubAttachment
import com.dratelin.data.models.offlineVideos.Course
import com.dratelin.data.models.rating.RatingResult
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.storage.OfflineStorage
import com.dratelin.storage.Storage
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.future.ResponseFuture
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * All state here comes from the single attachment passed in, which is changed in place and
 * re-posted as the same object rather than copied.
 */
class AttachmentActionsViewModel(
        application: Application,
        private val attachment: Attachment?,
        private val attachmentRepository: AttachmentRepository,
        private val storage: Storage,
        private val offlineVideosRepository: OfflineVideosRepository,
        private val offlineStorage: OfflineStorage
) :
    BaseAndroidViewModel(application) {

    /**
     * Holds the running Ion request so cancelDownload can reach it; each new start replaces the
     * previous reference.
     */
    private var downloadFuture: ResponseFuture<InputStream>? = null
    /**
     * Percent from 0 to 100 of the current download; checkIfPathExists also posts 100 for a file
     * already saved, so observers can read 100 as downloaded.
     */
    private val _downloadProgressLiveData = MutableLiveData<Float?>()
    var downloadProgressLiveData: LiveData<Float?> = _downloadProgressLiveData

    private val _openFileLiveData = MutableLiveData<Uri>()
    var openFileLiveData: LiveData<Uri> = _openFileLiveData

    /**
     * Typed Any because it carries either the server message or the error's resourceMessage.
     */
    private val _toastLiveData = MutableLiveData<Any>()
    val toastLiveData: LiveData<Any> = _toastLiveData

    private val _notifyLiveData = MutableLiveData<Attachment>()
    val notifyLiveData: LiveData<Attachment> = _notifyLiveData

    /**
     * Local like count, adjusted on every flip so the broadcast follows the toggles; the
     * attachment's own count is not changed here, and a null start stays null.
     */
    private var newLikeCount: Int? = attachment?.likesCount

    init {
        // Runs once at construction so an already saved file shows as complete before any download
        // is started.
        checkIfPathExists()
    }

    fun onLikeClicked() {
        // Flip: false becomes true, while true or null both become false.
        attachment?.liked = attachment?.liked == false

        // Optimistic update, so the count and UI change before the server replies.
        handelAttachmentLike()
        _notifyLiveData.postValue(attachment)
        viewModelScope.launch {
            val result = try {
                val response = attachmentRepository.addLike(attachment!!.id)
                // Fails only when success isn't true and the message isn't "No Results"; a "No
                // Results" reply counts as success.
                if (response.success != true && response.message != "No Results") {
                    Resource.Error(
                            NetworkException.Business(
                                    message = response.message,
                                    code = response.code
                            )
                    )
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                // Any exception from the call is mapped by getRequestException into the same Error
                // path.
                Resource.Error(e.getRequestException())
            }
            if (result is Resource.Error<*>) {
                // Undo the optimistic flip and count change; e.g. 5 goes to 6 on click and back to
                // 5 on error.
                attachment?.liked = attachment?.liked == false

                handelAttachmentLike()
                // Prefer the server message; fall back to the resource message when it is null.
                if (result.error.message != null) {
                    _toastLiveData.postValue(result.error.message)
                } else {
                    _toastLiveData.postValue(result.error.resourceMessage)
                }
            }
            // Sent on success and failure alike, so listeners get the final state either way.
            sendLikeBroadcast()
            _notifyLiveData.postValue(attachment)
        }
    }

    private fun handelAttachmentLike() {
        val liked = attachment?.liked == true
        // Example: a count of 5 becomes 6 when liked is now true, or 4 when it is now false.
        newLikeCount = newLikeCount?.let { if (liked) it + 1 else it - 1 }
    }

    private fun sendLikeBroadcast() {
        val intent = Intent("LIKE_CHANGED")
        // The attachment's likeCount is used only when newLikeCount is null.
        intent.putExtra(
                "new_count",
                newLikeCount ?: attachment?.likeCount
        )
        intent.putExtra("is_liked", attachment?.liked)
        getApplication<Application>().sendBroadcast(intent)
    }

    /**
     * Same optimistic flow as onLikeClicked, but no local count is kept; the broadcast sends
     * understandCount exactly as the attachment holds it.
     */
    fun onUnderstandClicked() {
        attachment?.understand = attachment?.understand == false
        _notifyLiveData.postValue(attachment)
        viewModelScope.launch {
            val result = try {
                val response = attachmentRepository.addUnderstand(attachment!!.id)
                if (response.success != true && response.message != "No Results") {
                    Resource.Error(
                            NetworkException.Business(
                                    message = response.message,
                                    code = response.code
                            )
                    )
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            if (result is Resource.Error<*>) {
                attachment?.understand = attachment?.understand == false
                if (result.error.message != null) {
                    _toastLiveData.postValue(result.error.message)
                } else {
                    _toastLiveData.postValue(result.error.resourceMessage)
                }
            }
            sendUnderstandBroadcast()
            _notifyLiveData.postValue(attachment)
        }
    }

    private fun sendUnderstandBroadcast() {
        val intent = Intent("UNDERSTAND_CHANGED")
        intent.putExtra("new_count", attachment?.understandCount)
        intent.putExtra("understand", attachment?.understand)
        getApplication<Application>().sendBroadcast(intent)
    }

    fun onSubmitRatingClicked(rating: Float) {
        viewModelScope.launch {
            val result = try {
                val response = attachmentRepository.addRate(
                        attachment?.id,
                        rating.toString(),
                        attachment?.userId
                )
                // Besides success, three message values, one of them the Arabic text, are treated
                // as non-failures; the Error also keeps the response as its second argument.
                if (response.success != true &&
                        response.message != "No Results" && response.message != "Not found" &&
                        response.message != "غير موجود"
                ) {
                    Resource.Error(
                            NetworkException.Business(
                                    message = response.message,
                                    code = response.code
                            ), response
                    )
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            when (result) {
                is Resource.Error<*> -> {
                    if (result.error.message != null) {
                        _toastLiveData.postValue(result.error.message)
                    } else {
                        _toastLiveData.postValue(result.error.resourceMessage)
                    }
                }
                is Resource.Success<*> -> {
                    // The new rating is read from the success element as
                    // BaseWrapper<RatingResult>; if that is absent, rate is set to null.
                    attachment?.rate = result.element<BaseWrapper<RatingResult>>()?.data?.newRating
                    // The rating is broadcast only on success; an error posts a toast and leaves
                    // rate unchanged.
                    sendRatingBroadcast()
                }
            }
            _notifyLiveData.postValue(attachment)
        }
    }

    private fun sendRatingBroadcast() {
        val intent = Intent("RATING_CHANGED")
        intent.putExtra("new_rating", attachment?.rate)
        getApplication<Application>().sendBroadcast(intent)
    }

    /**
     * Checks the same store the download writes to, chosen by canSaveOffline, with a null
     * attachment going to storage; nothing is posted when the file is missing.
     */
    fun checkIfPathExists() {
        if (attachment != null && attachment.canSaveOffline()) {
            if (offlineStorage.checkIfExist(getIdExtension()))
                _downloadProgressLiveData.postValue(100f)
        } else {
            if (storage.checkIfExist(getIdExtension()))
                _downloadProgressLiveData.postValue(100f)
        }
    }

    /**
     * Returns true once a download has been started and false when the chosen store says it cannot
     * proceed; the file itself arrives later through the Ion callback.
     */
    fun checkIfCanDownloadAndStart(): Boolean {
        if (attachment != null && attachment.canSaveOffline()) {
            val canProceedWithDownload = offlineStorage.canProceedWithDownload()
            if (canProceedWithDownload) {
                // Progress is downloaded / total * 100 in float, e.g. 512 of 2048 bytes posts
                // 25.0.
                downloadFuture =
                    Ion.with(getApplication<Application>())
                        .load(attachment.attachmentUrl)
                        .progress { downloaded, total ->
                            _downloadProgressLiveData.postValue(downloaded.toFloat() / total * 100f)
                        }
                        .asInputStream()

                // A non-null exception skips the save and is not reported from here.
                downloadFuture?.setCallback { e, result ->
                    if (e == null) {
                        val uri = offlineStorage.saveFile(getIdExtension(), result)
                        // Duration, uri, video row and course row are recorded only after saveFile
                        // returns a uri; a null uri writes nothing to the database.
                        if (uri != null) {
                            // Duration is read from the remote URL, not the saved file; one
                            // formatted string is turned into both an Arabic-digit and an
                            // English-digit form, whatever digits the default-locale formatting
                            // produced.
                            attachment.videoDurationAra =
                                convertToArabic(getVideoDuration(attachment.attachmentUrl.orEmpty()))
                            attachment.videoDurationEng =
                                convertToEnglish(getVideoDuration(attachment.attachmentUrl.orEmpty()))
                            attachment.uri = uri.toString()
                            // Launched on viewModelScope, so the insert runs in its own coroutine
                            // and this callback does not wait for it.
                            insertVideo(attachment)

                            // A missing Arabic course title takes the English one before the
                            // course row is built.
                            if (attachment.courseTitleAra.isNullOrEmpty()) attachment.courseTitleAra = attachment.courseTitleEng

                            val course = Course(attachment.courseId!!, attachment.courseTitleAra, attachment.courseTitleEng)
                            insertCourse(course)
                        }
                    }
                }
                return true
            }
        } else {
            val canProceedWithDownload = storage.canProceedWithDownload()
            if (canProceedWithDownload) {
                downloadFuture =
                    Ion.with(getApplication<Application>())
                        .load(attachment?.attachmentUrl)
                        .progress { downloaded, total ->
                            _downloadProgressLiveData.postValue(downloaded.toFloat() / total * 100f)
                        }
                        .asInputStream()
                downloadFuture?.setCallback { e, result ->
                    if (e == null) {
                        // The storage path only saves the file, with notify set; it writes no
                        // video or course rows.
                        storage.saveFile(getIdExtension(), result, notify = true)
                    }
                }
                return true
            }
        }
        return false
    }

    fun cancelDownload() {
        // Does nothing when no download has been started.
        downloadFuture?.cancel(true)
    }

    fun openFile() {
        // Looks where checkIfPathExists and the download put the file.
        val fileUri = if (attachment != null && attachment.canSaveOffline()) {
            offlineStorage.getFileUri(getIdExtension())
        } else {
            storage.getFileUri(getIdExtension())
        }
        _openFileLiveData.postValue(fileUri)
    }

    /**
     * A non-null position must lie within subAttachment, or get throws.
     */
    private fun getSubAttachment(position: Int?): SubAttachment? {
        return if (position != null) {
            attachment?.subAttachment?.get(position)
        } else {
            null
        }
    }

    private fun getIdExtension(): String {
        // A selected sub-attachment's id wins over the attachment's id, so each sub-attachment
        // gets its own file.
        val value = getSubAttachment(attachment?.selectedSubAttachmentPosition)?.id
            ?: attachment?.id

        // Example: id 42 and a URL ending in "notes.pdf" give "42.pdf".
        return "$value.${getFileExtension()}"
    }

    private fun getFileExtension(): String? {
        // Takes the text after the last dot; with no dot, lastIndexOf is -1 and the whole URL is
        // kept.
        var extension = attachment?.attachmentUrl?.let { it.substring(it.lastIndexOf('.') + 1) }
        val fileIndex =
            extension?.indexOf('%') ?: -1
        // Cuts off encoded query text, e.g. "mp4%3Ftoken" becomes "mp4".
        if (fileIndex != -1) {
            extension = extension?.substring(0, fileIndex)
        }
        return extension
    }

    fun isRated(): Double? {
        // Null when there is no attachment; otherwise whatever rateValue returns.
        return attachment?.rateValue()
    }

    /**
     * Inserts a video into database
     * @param [attachment]: [Attachment] video to be inserted
     */
    private fun insertVideo(attachment: Attachment) {
        viewModelScope.launch {
            offlineVideosRepository.insertVideo(attachment)
        }
    }

    /**
     * Inserts course into database
     * @param [course]: [Course] to be inserted
     */
    private fun insertCourse(course: Course) {
        viewModelScope.launch {
            offlineVideosRepository.insertCourse(course)
        }
    }

    /**
     * Gets video file duration
     * @param [videoUrl]: [String] video URL
     * @return the formatted file duration [String], empty if unknown
     */
    private fun getVideoDuration(videoUrl: String): String {
        val metadataRetriever = MediaMetadataRetriever().apply {
            setDataSource(videoUrl, HashMap())
        }
        // Duration in milliseconds as text, null when the source has none; the retriever is
        // released once it has been read.
        val durationTime = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        metadataRetriever.release()

        return durationTime?.let {
            // Hours are shown only when present: 125000 ms gives "02:05", and 3725000 ms gives
            // "01:02:05".
            if (TimeUnit.MILLISECONDS.toHours(it) == 0L) {
                String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(it) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(it)),
                    TimeUnit.MILLISECONDS.toSeconds(it) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(it))
                )
            } else {
                String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(it),
                    TimeUnit.MILLISECONDS.toMinutes(it) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(it)),
                    TimeUnit.MILLISECONDS.toSeconds(it) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(it))
                )
            }
        } ?: ""
    }

    /**
     * Converts English digits to Arabic
     * @param [value]: [String] the text to be converted
     * @return the converted text [String]
     */
    private fun convertToArabic(value: String): String {
        // Each single-digit Regex matches that digit literally, and other characters pass through
        // unchanged.
        return value.replace(Regex("1"), "١")
            .replace(Regex("2"), "٢")
            .replace(Regex("3"), "٣")
            .replace(Regex("4"), "٤")
            .replace(Regex("5"), "٥")
            .replace(Regex("6"), "٦")
            .replace(Regex("7"), "٧")
            .replace(Regex("8"), "٨")
            .replace(Regex("9"), "٩")
            .replace(Regex("0"), "٠")
    }

    /**
     * Converts Arabic digits to English
     * @param [value]: [String] the text to be converted
     * @return the converted text [String]
     */
    private fun convertToEnglish(value: String): String {
        // Inverse of convertToArabic, digit by digit; text that is already in English digits is
        // returned unchanged.
        return value.replace(Regex("١"), "1")
            .replace(Regex("٢"), "2")
            .replace(Regex("٣"), "3")
            .replace(Regex("٤"), "4")
            .replace(Regex("٥"), "5")
            .replace(Regex("٦"), "6")
            .replace(Regex("٧"), "7")
            .replace(Regex("٨"), "8")
            .replace(Regex("٩"), "9")
            .replace(Regex("٠"), "0")
    }
}
