/*
 * Loads one attachment's details and its comment pages from AttachmentRepository into LiveData
 * streams, and downloads the attachment file through Ion into Storage. The loaded Attachment is
 * the shared state. getDetails must finish first, because sub-attachment lookups, the like and
 * understand counters, the download and the file-name helpers all read it through safe calls.
 * Counter clicks change the cached attachment in place and republish it through
 * notifyViewLiveData. A finished download is announced by a broadcast that carries the stored
 * file's uri.
 */
package com.dratelin.attachment

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentComment
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.SubAttachment
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.storage.OfflineStorage
import com.dratelin.storage.Storage
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.future.ResponseFuture
import java.io.InputStream
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers

/**
 * Action of the broadcast sent from the download callback; receivers read the stored file from its
 * "uri" extra.
 */
const val DOWNLOAD_FINISH_BROADCAST = "FINISH_DOWNLOAD"

class AttachmentDetailsViewModel(
    application: Application,
    val attachmentId: String,
    val attachmentRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    val storage: Storage,
    private val imageBackground: BackgroundColor,
    val offlineVideosRepository: OfflineVideosRepository,
    val offlineStorage: OfflineStorage
) : BaseAndroidViewModel(application) {

    /**
     * Replaced on every getDetails call; until then every reader falls back to null, zero or does
     * nothing.
     */
    private var attachment: Attachment? = null
    /**
     * Each downloadAttachment call replaces this with a new request.
     */
    private var downloadFuture: ResponseFuture<InputStream>? = null
    private var streamingFileUri: Uri? = null
    /**
     * Page number sent with each comments request.
     */
    private var pageNumber = 1
    private val _notifyViewLiveData = MutableLiveData<Attachment?>()
    val backgroundImage: Int
        get() = imageBackground.resId

    var notifyViewLiveData: LiveData<Attachment?> = _notifyViewLiveData

    /**
     * Comments from each getComments response are appended in arrival order, with no check for
     * repeats.
     */
    private var comments: MutableList<AttachmentComment> = ArrayList()

    /**
     * Each call returns a new LiveData that runs the request on the IO dispatcher and emits
     * Loading(true), the result, then Loading(false).
     */
    fun getDetails(): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                val response = attachmentRepository.getAttachmentDetails(attachmentId)
                // These three messages count as success, so an empty result is shown instead of an
                // error; any other unsuccessful response becomes a Business error that keeps its
                // message and code.
                if (response.success == true || response.message == "No Results" ||
                    response.message == "Not found" || response.message == "غير موجود"
                ) {
                    Resource.Success(response)
                } else {
                    Resource.Error(
                        NetworkException.Business(
                            response.message,
                            response.code
                        ),
                        response
                    )
                }
            } catch (exception: Exception) {
                // Thrown failures are turned into a request exception with no response attached.
                Resource.Error(exception.getRequestException())
            }
            // Stored before the result is emitted, so observers reacting to it already see the
            // attachment and the inserted main-video entry.
            attachment = resource.element<BaseWrapper<Attachment>>()?.data
            // Must come after the assignment above, since it reads attachment.
            addMainVideoToSubAttachmentList()
            attachment?.backgroundColor = imageBackground
            emit(resource)
            emit(Resource.Loading(false))
        }

    // used to make the main video in the sub attachments list, so that we can list it to the user
    private fun addMainVideoToSubAttachmentList() {
        // The main video is added only when sub attachments exist; for example, 2 returned entries
        // become 3, with the main video at index 0.
        val shouldAddTheVideoToSubAttachmentList = getSubAttachmentCount() > 0
        if (shouldAddTheVideoToSubAttachmentList) {
            val videoId = attachment?.attachmentUrl
            val videoImageCover = attachment?.coverImgUrl
            val subAttachment = SubAttachment(
                coverImgUrl = videoImageCover,
                attachmentUrl = videoId,
                isThisMainVideo = true
            )
            // Position 0 selects the inserted main-video entry; the add below runs only when the
            // list is mutable.
            attachment?.selectedSubAttachmentPosition = 0
            (attachment?.subAttachment as? MutableList<SubAttachment>)?.add(0, subAttachment)
        }
    }

    /**
     * Prefers the streaming uri, then the stored file for the current name, and finally Uri.EMPTY,
     * so callers never get null.
     */
    fun getFileUri() = streamingFileUri ?: storage.getFileUri(getIdExtension()) ?: Uri.EMPTY

    fun isFileDownloaded(): Boolean {
        return streamingFileUri != Uri.EMPTY && storage.checkIfExist(getIdExtension())
    }

    fun getComments(): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                val response = attachmentRepository.getAttachmentComments(attachmentId,pageNumber)
                if (response.success == true || response.message == "No Results" ||
                    response.message == "Not found" || response.message == "غير موجود"
                ) {
                    Resource.Success(response)
                } else {
                    Resource.Error(
                        NetworkException.Business(
                            response.message,
                            response.code
                        ),
                        response
                    )
                }
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
            val commentsWrapper = resource.element<BaseWrapper<AttachmentCommentsWrapper>>()
            val commentData = commentsWrapper?.data
            val comments = commentData?.comments
            comments?.let {
                this@AttachmentDetailsViewModel.comments.addAll(it)
            }
            emit(resource)
            emit(Resource.Loading(false))
        }

    fun getAttachmentDetails() = attachment

    /**
     * After getDetails this count includes the inserted main-video entry.
     */
    fun getSubAttachmentCount() = attachment?.subAttachment?.size ?: 0

    /**
     * A null index yields null; an index outside the list throws from get.
     */
    fun getSubAttachment(index: Int?) = index?.let { attachment?.subAttachment?.get(it) }

    /**
     * Reads liked as the state after the click: true adds one, while false or null subtracts one,
     * with a missing count taken as 0 (0 with liked false gives -1).
     */
    fun onLikeClicked() {
        if (attachment?.liked == true) {
            attachment?.likesCount = (attachment?.likesCount ?: 0) + 1
        } else {
            attachment?.likesCount = (attachment?.likesCount ?: 0) - 1
        }
        // setValue, so this must be called on the main thread.
        _notifyViewLiveData.value = attachment
    }

    fun onUnderstandClicked() {
        if (attachment?.understand == true) {
            attachment?.understandCount = (attachment?.understandCount ?: 0) + 1
        } else {
            attachment?.understandCount = (attachment?.understandCount ?: 0) - 1
        }
        _notifyViewLiveData.value = attachment
    }

    /**
     * The request always loads the main attachment url, but the file name is computed inside the
     * callback, so it uses the selection at completion time.
     */
    fun downloadAttachment() {
        downloadFuture = Ion.with(getApplication<Application>())
            .load(attachment?.attachmentUrl)
            .asInputStream()
        // Only a successful stream is saved; the finish is announced either way, and after an
        // error its uri is that of a file already stored, or null.
        downloadFuture?.setCallback { e, result ->
            if (e == null) {
                storage.saveFile(getIdExtension(), result, false)
            }
            sendFinishDownloadBroadcast()
        }
    }

    private fun sendFinishDownloadBroadcast() {
        val intent = Intent(DOWNLOAD_FINISH_BROADCAST)
        intent.putExtra("uri", storage.getFileUri(getIdExtension()))
        getApplication<Application>().sendBroadcast(intent)
    }

    /**
     * Uses the selected sub attachment's id, or the attachment id when there is none, followed by
     * the extension of the main url. For example, id 42 with a url ending "clip.mp4%3Fx" gives
     * "42.mp4".
     */
    private fun getIdExtension() = (getSubAttachment(attachment?.selectedSubAttachmentPosition)?.id
        ?: attachment?.id) + "." + getFileExtension()

    /**
     * Takes the text after the last '.' and cuts it at the first '%'. A url with no '.' returns
     * the whole url, and a null url returns null.
     */
    private fun getFileExtension(): String? {
        return attachment?.attachmentUrl?.let { it.substring(it.lastIndexOf('.') + 1) }?.let { value ->
            val index = value.indexOf('%')
            if (index != -1) {
                value.substring(0, index)
            } else {
                value
            }
        }
    }

}
