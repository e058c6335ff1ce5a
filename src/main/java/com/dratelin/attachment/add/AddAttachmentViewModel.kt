/*
 * Keeps the add-attachment screen's choices and runs its three requests. Each request is a
 * liveData block that emits Loading(true), then Loading(false), then the Resource of the
 * repository call. Each call returns a new LiveData, and its request starts when that LiveData is
 * first observed. getAttachmentData fills the lists to choose from before it emits the result. The
 * selected arrays are left for the screen to write.
 */
package com.dratelin.attachment.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.attachment.AttachmentRepository

/**
 * The add-attachment screen's data: the course's lectures, students, libraries and preparations to
 * choose from, the choices made, and the calls that start a file's chunked upload and that add an
 * attachment without files.
 */
class AddAttachmentViewModel(
    private val attachmentRepository: AttachmentRepository
) : BaseViewModel() {

    /**
     * These are set only when a result carries data. A list missing from that data sets its field
     * back to null.
     */
    var lectures: Array<Selectable>? = null
    var students: Array<Selectable>? = null
    var libraries: Array<Selectable>? = null

    var selectedLectures: Array<Selectable>? = null
    var selectedStudents: Array<Selectable>? = null
    var selectedLibraries: Array<Selectable>? = null

    /**
     * These two lists run in parallel: the title at an index belongs to the id at the same index,
     * because both map the same preparations in order. A missing title or id becomes an empty
     * string, which keeps the indexes aligned.
     */
    var preparationsTitles: List<String> = emptyList()
    var preparationsIds: List<String> = emptyList()

    private val _notifyCompleteChucnkUploadLiveData = MutableLiveData<Boolean>()
    val notifyCompleteChucnkUploadLiveData: LiveData<Boolean>
        get() = _notifyCompleteChucnkUploadLiveData

    private val _notifyFaildTwoTimesChucnkUploadLiveData = MutableLiveData<Boolean>()
    val notifyFaildTwoTimesChucnkUploadLiveData: LiveData<Boolean>
        get() = _notifyFaildTwoTimesChucnkUploadLiveData

    private val _notifyFinisheChucnkUploadLiveData = MutableLiveData<Boolean>()
    val notifyFinisheChucnkUploadLiveData: LiveData<Boolean>
        get() = _notifyFinisheChucnkUploadLiveData

    /**
     * Loads the screen's settings for [course]; the lists to choose from are kept before the result
     * is emitted, so that its observers read them.
     */
    fun getAttachmentData(course: Course?, type: String?): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall { attachmentRepository.getAttachmentData(course?.courseId, type) }
        // Only a result whose element is a wrapper with data changes the fields. Any other result,
        // including an error, leaves the earlier values in place.
        resource.element<BaseWrapper<AttachmentData>>()?.data?.let { data ->
            lectures = data.lectures?.toTypedArray()
            students = data.students?.toTypedArray()
            libraries = data.libraries?.toTypedArray()
            preparationsTitles = data.preparations.orEmpty().map { it.title.orEmpty() }
            preparationsIds = data.preparations.orEmpty().map { it.id.orEmpty() }
        }
        emit(Resource.Loading(false))
        emit(resource)
    }

    /**
     * Starts the chunked upload of a file whose parts have the sizes in [parts] (by part index).
     */
    fun addChunksInitiate(
        fileName: String?,
        mimeType: String?,
        type: String,
        module: String,
        parts: MutableMap<Int, Int>
    ): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall { attachmentRepository.chunksInitiate(fileName, mimeType, type, module, parts) }
        emit(Resource.Loading(false))
        emit(resource)
    }

    /**
     * Adds an attachment that has no files to upload (a link).
     */
    fun uploadAttachment(attachmentData: MutableMap<String, String?>): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeStatusCall { attachmentRepository.uploadAttachment(attachmentData) }
        emit(Resource.Loading(false))
        emit(resource)
    }
}
