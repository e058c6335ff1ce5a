/*
 * Backs a screen of downloaded videos grouped by course, keeping in-memory copies of repository
 * flows and deleting entries from both the database and the app's files. onCreate, run as an
 * ON_CREATE lifecycle observer, starts three IO collectors that refill courses (with an "All"
 * entry in front), offlineVideos (newest first, by reversing) and videosIds, and notifyLiveData
 * tells the view when the course list changes. Position-based getters and deletes index into these
 * lists, so they expect the view to show the same list. deleteVideo(id) stores its job so that
 * checkEmptyCourse can wait for it before reading. The download helpers write a stream through
 * MediaStore on Android Q and up, or to a file under the public Movies folder on older versions.
 */
package com.dratelin.offlinevideos

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.offlineVideos.Course
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.requestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * The suppression covers the deprecated OnLifecycleEvent annotation and
 * getExternalStoragePublicDirectory used below.
 */
@Suppress("DEPRECATION")
class OfflineVideosViewModel(
    private val offlineVideosRepository: OfflineVideosRepository,
    private val prefs: Prefs,
    private val fragment: Fragment,
) : BaseViewModel(), LifecycleObserver {
    /**
     * Stays null until getAllCourses first emits, and getQuickFilterValues returns empty arrays
     * until then.
     */
    var courses: MutableList<Course>? = null
    /**
     * Each emission replaces this list with a new one rather than changing it in place.
     */
    var offlineVideos: MutableList<Attachment> = mutableListOf()
    /**
     * Filled only by getVideosPerCourse, and getVideo and deleteVideo(position) index into it.
     */
    var offlineVideosPerCourse: MutableList<Attachment> = mutableListOf()
    /**
     * Set by deleteVideo(id) only, so it holds the latest of those jobs and nothing else.
     */
    private var lastDelete: Job? = null
    var videosIds: MutableList<String> = mutableListOf()
        private set
    /**
     * Only true is ever posted, so observers treat each value as a signal to refresh.
     */
    private val _notifyLiveData = MutableLiveData<Boolean>()
    val notifyLiveData: LiveData<Boolean> = _notifyLiveData

    private companion object {
        private const val ALL_ARA = "الكل"
        private const val ALL_ENG = "All"
        private const val ZERO_ID = "0"
        private const val LANG_ARA = "ar"
        private const val ZERO_INDEX = 0
    }

    /**
     * Runs only if this object is added as an observer of a lifecycle, and each ON_CREATE starts a
     * fresh set of collectors.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch(Dispatchers.IO) {
            offlineVideosRepository.getAllCourses().collect {
                courses = mutableListOf<Course>().apply {
                    // Index 0 is a fixed entry with id "0", so repository courses start at index 1
                    // in this list and in the filter arrays.
                    add(ZERO_INDEX, Course(ZERO_ID, ALL_ARA, ALL_ENG))
                    // A null emission throws here and ends this collector.
                    addAll(it!!)
                }
                // postValue is used because this runs on an IO thread.
                _notifyLiveData.postValue(true)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            offlineVideosRepository.getAllVideos().collect {
                offlineVideos = mutableListOf<Attachment>().apply {
                    addAll(it!!)
                    reverse()
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            offlineVideosRepository.getVideosIds().collect {
                videosIds = mutableListOf<String>().apply {
                    addAll(it!!)
                }
            }
        }
    }

    // check availability of videos in storage and drop the missing ones from db
    private fun checkVideosExist(): List<Attachment> {
        val tempVideos = mutableListOf<Attachment>().apply {
            addAll(offlineVideos)
        }
        // The loop walks the original list and removes from the copy, so the list being iterated
        // is never changed during the loop.
        for (video in offlineVideos) {
            val path =
                "${fragment.context?.filesDir?.absolutePath}/${getIdExtension(video)}"
            val file = File(path)
            if (!file.exists()) {
                tempVideos.remove(video)
                // Each missing video starts its own asynchronous database delete and replaces
                // lastDelete.
                deleteVideo(video.id)
            }
        }
        return tempVideos
    }

    // gives video id.extension, the name format of the stored file
    private fun getIdExtension(video: Attachment) = "${video.id}.${getFileExtension(video)}"

    private fun getFileExtension(video: Attachment): String? {
        // Takes the text after the last dot, so "a/b.mp4%3Fk" gives "mp4%3Fk" and the cut at '%'
        // below gives "mp4". A string with no '%' is kept whole.
        var fileType: String? = video.attachmentUrl?.let { it.substring(it.lastIndexOf('.') + 1) }
        val indexOfQuery: Int? = fileType?.indexOf('%')
        if (indexOfQuery != -1 && fileType != null) {
            fileType = indexOfQuery?.let { fileType.substring(0, it) }
        }
        return fileType
    }

    // get videos in the first time to check storage before passing them to view
    fun getVideosForFirstTime() = checkVideosExist()

    // get videos on runtime if something happening
    fun getVideos() = liveData(Dispatchers.IO) {
        offlineVideosRepository.getAllVideos().collect {
            offlineVideos = mutableListOf<Attachment>().apply {
                addAll(it!!)
                reverse()
            } // reverse p.e. [1,2,3] to [3,2,1]
            emit(offlineVideos)
        }
    }

    /**
     * Emits the course's videos newest first and keeps them for position lookups.
     */
    fun getVideosPerCourse(courseId: String) = liveData(Dispatchers.IO) {
            offlineVideosRepository.getVideosPerCourse(courseId).collect {
                offlineVideosPerCourse = mutableListOf<Attachment>().apply {
                    addAll(it!!)
                    reverse()
                }
                emit(offlineVideosPerCourse)
            }

    }

    /**
     * An empty per-course list means the view is showing all videos, so the position is read from
     * offlineVideos.
     */
    fun getVideo(position: Int): Attachment {
        return if (offlineVideosPerCourse.size == 0) offlineVideos[position] else offlineVideosPerCourse[position]
    }

    fun checkEmptyCourse(courseId: String) {
        // Waits for a delete just asked for, so the course is read without that video.
        val pendingDelete = lastDelete
        // pendingDelete is captured before launching, so a later deleteVideo(id) cannot change
        // which job is awaited.
        viewModelScope.launch {
            pendingDelete?.join()
            // first() takes a single snapshot, and a null or empty result removes the course.
            offlineVideosRepository.getVideosPerCourse(courseId).first().let {
                val videosPerCourse = mutableListOf<Attachment>()
                if (it != null) {
                    videosPerCourse.addAll(it)
                    if (videosPerCourse.size == 0) deleteCourse(courseId)
                } else deleteCourse(courseId)
            }
        }
    }

    // delete all videos from db + storage
    fun deleteAllVideos() {
        // Files are removed on the calling thread, while the database delete runs later in the
        // scope.
        offlineVideos.forEach {
            removeVideoFromStorage(it)
        }
        viewModelScope.launch {
            offlineVideosRepository.deleteAllVideos()
        }

        // Cleared at once, so getVideo sees an empty list before the database delete has finished.
        offlineVideos.clear()
    }

    // delete a single video from db + storage
    fun deleteVideo(position: Int) {
        // The position is read from the per-course list, not from offlineVideos.
        val video = offlineVideosPerCourse[position]
        removeVideoFromStorage(video)
        viewModelScope.launch {
            offlineVideosRepository.deleteVideo(video.id)
        }
    }
    /**
     * The position is read from offlineVideos, for the all-videos list.
     */
    fun deleteFromAllVideo(position: Int) {
        val video = offlineVideos[position]

        removeVideoFromStorage(video)
        viewModelScope.launch {
            offlineVideosRepository.deleteVideo(video.id)
            // test if the course is empty
            video.courseId?.let { checkEmptyCourse(it) }
        }
    }


    /**
     * Both arrays follow the order of courses, so index i in each refers to the same course, with
     * the "All" entry at 0.
     */
    fun getQuickFilterValues(): Pair<Array<String>, Array<String>> {
        // get ids & title values of the courses
        val ids = courses?.map { it.courseId }?.toTypedArray() ?: emptyArray()
        // In Arabic the Arabic title is used when present, with the English title as a fallback.
        val courseTitleTextList = if (prefs.language == LANG_ARA) {
            courses?.map {
                (it.courseTitleAra ?: it.courseTitleEng).orEmpty()
            }?.toTypedArray() ?: emptyArray()
        } else {
            courses?.map {
                it.courseTitleEng.orEmpty()
            }?.toTypedArray() ?: emptyArray()
        }
        return ids to courseTitleTextList
    }

    // delete all courses from db
    fun deleteAllCourses() {
        viewModelScope.launch {
            offlineVideosRepository.deleteAllCourses()
        }
    }

    // delete a single course from db
    fun deleteCourse(id: String) {
        viewModelScope.launch {
            courses?.remove(Course(courseId = id))
            offlineVideosRepository.deleteCourse(id)
            // Tells the view to rebuild its course filter.
            _notifyLiveData.postValue(true)
        }
    }

    /**
     * Emits Loading(true), then one Success or Error, then Loading(false).
     */
    fun checkDeletedAttachment(iDs: List<String>) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = try {
            val wrapper = offlineVideosRepository.checkDeletedAttachment(iDs)
            // A reply with one of these three messages counts as success even when the success
            // flag is not true.
            if (wrapper.success == true || wrapper.message == "No Results" || wrapper.message == "Not found" || wrapper.message == "غير موجود") {
                Resource.Success(wrapper)
            } else {
                val error = NetworkException.Business(wrapper.message, wrapper.code)
                Resource.Error(error, wrapper)
            }
        } catch (exception: Exception) {
            // Any thrown exception is mapped through requestException into an Error without a
            // wrapper.
            Resource.Error(exception.requestException)
        }
        emit(response)

        emit(Resource.Loading(false))
    }

    fun deleteVideo(id: String) {
        // Keeping the job lets checkEmptyCourse join this delete before it reads.
        lastDelete = viewModelScope.launch(Dispatchers.IO) {
            offlineVideosRepository.deleteVideo(id)
        }
    }

// Downloading functions

    @Throws(IOException::class)
    fun copyFileToExternalStorage(
        inputStream: InputStream,
        tempUri: Uri?,
        requireContext: Context,
        videoTitle: String?,
    ): Boolean {
        // On Q and up, tempUri must be non-null, since the !! below throws otherwise, and
        // getTempUri supplies it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = requireContext.contentResolver
            val outputStream = resolver.openOutputStream(tempUri!!)
            try {
                val buffer = ByteArray(4 * 1024)

                while (true) {
                    val byteCount = inputStream.read(buffer)
                    // read returns -1 at the end of the stream, which ends the copy.
                    if (byteCount == -1) break
                    outputStream?.write(buffer, 0, byteCount)
                }
                outputStream?.flush()
                outputStream?.close()
                inputStream.close()
                // Returns true only after a full copy, and a Throwable falls through to return
                // false.
                return true
            } catch (e: Throwable) {
                outputStream?.flush()
                outputStream?.close()
            }
        } else {
            // On older versions tempUri is ignored, and the file is built from the same title path
            // that getTempUri uses.
            val file = File(getPath("$videoTitle.mp4"))

            val outputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    val byteCount = inputStream.read(buffer)
                    if (byteCount == -1) break
                    outputStream.write(buffer, 0, byteCount)
                }
                outputStream.flush()
                outputStream.close()
                return true
            } catch (e: Throwable) {
                inputStream.close()
                outputStream.close()
            }
        }
        return false
    }

    /**
     * On Q and up this inserts a MediaStore video entry and returns its Uri. On older versions it
     * returns a FileProvider Uri for the file that the copy writes.
     */
    fun getTempUri(videoTitle: String?): Uri? {
        var tempUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection: Uri =
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            tempUri = fragment.context?.contentResolver?.insert(
                collection,
                getContentValues("$videoTitle.mp4")
            )
        } else {
            val tempFile = File(getPath("$videoTitle.mp4"))
            tempUri = tempFile.let {
                FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "${fragment.context?.packageName}.files_provider",
                    it
                )
            }
        }
        return tempUri
    }

    /**
     * Builds the name, folder and MIME type for the MediaStore insert in getTempUri.
     */
    private fun getContentValues(displayName: String): ContentValues {
        val imgType = getMimeType(displayName)
        val values = ContentValues()

        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
        values.put(MediaStore.Video.Media.RELATIVE_PATH, getRelativePath(displayName))
        values.put(MediaStore.Video.Media.MIME_TYPE, imgType)

        return values
    }

    private fun getRelativePath(displayName: String): String {
        // Saved files go to Movies/Dratelin_Offline on shared storage.
        return "" + Environment.DIRECTORY_MOVIES + File.separator + "Dratelin_Offline"
    }

    /**
     * Uses the text after the last dot, so "clip.mp4" looks up "mp4". An unknown extension leaves
     * the type null.
     */
    private fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = url?.substring(url.lastIndexOf('.') + 1)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    private fun removeVideoFromStorage(video: Attachment) {
        // Only videos with a non-null uri have a file removed, and that file is the id.extension
        // name in filesDir.
        if (video.uri != null) {
            val path =
                "${fragment.context?.filesDir?.absolutePath}/${getIdExtension(video)}"

            val file = File(path)
            if (file.exists()) file.delete()
        }
    }

    fun removeTempVideoFromStorage(tempUri: Uri?) {
        if (tempUri != null) {
            val file: DocumentFile? = fragment.context?.let { DocumentFile.fromSingleUri(it, tempUri) }
            if (file?.exists() == true) {
                // On Q and up the entry is removed through the content resolver, and on older
                // versions by the Uri's path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    (fragment.context?.contentResolver)?.delete(tempUri, null, null)
                } else {
                    File(tempUri.path).delete()
                }
            }
        }
    }

    private fun getPath(title: String?): String {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
                    + File.separator + "Dratelin_Offline"
        )
        // mkdir creates only this last folder, so it succeeds only if the Movies directory already
        // exists.
        if (!file.exists()) {
            file.mkdir()
        }
        return file.absolutePath + File.separator + title
    }

    /**
     * Gives the view the same Prefs instance that picks the title language.
     */
    fun getSettings() = prefs

}
