/*
 * Screens call getCourses to fill the course filter and getDigitalLibrary once per page. Each call
 * returns its own LiveData, while the shared libraries list is cleared only by a successful first
 * page and is otherwise appended to. Row actions (view, like, rate) run in viewModelScope, change
 * the Attachment in place on success, and post the row's position to notifyAdapterItemLiveData.
 * Failures post either the server's message or a string resource id to the toast LiveData.
 */
package com.dratelin.digitallibrary

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.filter.Filterable
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import com.dratelin.data.repositories.digitallibrary.DigitalLibraryRepository
import kotlinx.coroutines.launch

/**
 * The digital library's list (a page at a time, by search text, quick filter and course), its
 * course filters, and the like, rating and view count of a row. [type] ("Material" or "Video")
 * narrows the list when the screen is opened for one kind only.
 */
class DigitalLibraryViewModel(
    application: Application,
    private val digitalLibraryRepository: DigitalLibraryRepository,
    private val attachmentRepository: AttachmentRepository,
    private val coursesRepository: CoursesRepository,
    private val type: String?
) : BaseAndroidViewModel(application) {

    /**
     * Holds the rows accumulated over all pages. The adapter reads it through getLibrary and
     * getLibrariesCount, and only load appends to it or clears it.
     */
    private val libraries = mutableListOf<Attachment>()
    private var courses: List<Course>? = null
    private var courseId: String? = null
    /**
     * Typed Any because it carries either a server message String or a string resource Int, so its
     * observer has to handle both.
     */
    private val toastLiveData = MutableLiveData<Any>()
    private val _notifyAdapterItemLiveData = MutableLiveData<Int>()
    val notifyAdapterItemLiveData: LiveData<Int> = _notifyAdapterItemLiveData

    fun getCourseId(): String? = courseId

    fun setCourseId(courseId: String?) {
        this.courseId = courseId
    }

    fun getLibraries(): List<Attachment> = libraries

    fun getLibrariesCount(): Int = libraries.size

    fun getLibrary(position: Int): Attachment? = libraries.getOrNull(position)

    fun getToastLiveData(): LiveData<Any> = toastLiveData

    fun getFilters(): Array<Filterable>? = courses?.toTypedArray()

    /**
     * Returns the course whose filterId equals the stored courseId. The result is null before
     * getCourses succeeds or when no course matches.
     */
    fun getSelectedFilter(): Filterable? = courses?.firstOrNull { it.filterId == courseId }

    fun getCourses(): LiveData<Resource<*>> = liveData {
        val resource = safeApiCall { coursesRepository.getStudentCourses() }
        // courses stays null when the call fails or the body has no data, which makes getFilters
        // and getSelectedFilter return null.
        courses = resource.element<BaseWrapper<List<Course>>>()?.data
        emit(resource)
    }

    /**
     * Only the first page shows the loading indicator. For example, pageNumber 3 loads quietly and
     * emits no Loading(true).
     */
    fun getDigitalLibrary(
        search: CharSequence?,
        filterKey: String?,
        courseId: String?,
        pageNumber: Int
    ): LiveData<Resource<*>> = load(search, filterKey, courseId, pageNumber, showProgress = pageNumber == 1)

    /**
     * Reloads page 1 using the stored courseId rather than one passed in, and without the progress
     * emit. A success still clears the list first.
     */
    fun refreshDigitalLibrary(search: CharSequence?, filterKey: String?): LiveData<Resource<*>> =
        load(search, filterKey, courseId, 1, showProgress = false)

    private fun load(
        search: CharSequence?,
        filterKey: String?,
        courseId: String?,
        pageNumber: Int,
        showProgress: Boolean
    ): LiveData<Resource<*>> = liveData {
        if (showProgress) emit(Resource.Loading(true))
        val resource: Resource<*> = try {
            // A fixed type takes priority over the quick filter key, so the filter cannot widen a
            // screen that was opened for one kind.
            val response = digitalLibraryRepository.getDigitalLibrary(search, type ?: filterKey, courseId, pageNumber)
            // These messages count as success even when success isn't true, so an empty result
            // clears page 1 instead of showing an error.
            if (response.success == true || response.message == "No Results" ||
                response.message == "Not found" || response.message == "غير موجود"
            ) {
                Resource.Success(response)
            } else {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        // Clearing only on a successful first page keeps the old rows when a refresh fails. Later
        // pages never clear the list.
        if (pageNumber == 1 && resource is Resource.Success<*>) libraries.clear()
        // orEmpty turns a missing body or missing data into no appended rows.
        libraries += resource.element<BaseWrapper<List<Attachment>>>()?.data.orEmpty()
        emit(resource)
        // Loading(false) is emitted after every load, even when Loading(true) was never emitted,
        // so observers must accept a stop without a start.
        emit(Resource.Loading(false))
    }

    /**
     * Counts a view of the row at [position] (nothing when no row was opened, -1).
     */
    fun increaseViewsCount(position: Int) {
        val library = getLibrary(position) ?: return
        viewModelScope.launch {
            val resource = safeExecute { digitalLibraryRepository.addView(library.id) }
            // The count and the row refresh change only after the server confirms. A failure
            // changes nothing and shows no toast.
            if (resource.element()?.success == true) {
                library.increaseViewsCount()
                _notifyAdapterItemLiveData.value = position
            }
        }
    }

    fun onLikeClicked(position: Int) {
        val library = getLibrary(position) ?: return
        viewModelScope.launch {
            val resource = safeExecute { attachmentRepository.addLike(library.id) }
            val response = resource.element()
            if (response?.success == true) {
                library.liked = !library.liked
                // The toggle happens first, so the count moves toward the new state. With
                // likeCountValue() at 5, going to liked gives 6, and going to unliked gives 4.
                val count = library.likeCountValue() + if (library.liked) 1 else -1
                library.likesCount = count
                // Both count fields are set to the same number, so they stay equal after every
                // toggle.
                library.likeCount = count
                _notifyAdapterItemLiveData.value = position
            } else {
                toastLiveData.value = response?.message ?: R.string.toast_digital_library_action_failed
            }
        }
    }

    fun setItemRated(rating: Float, attachmentId: String?, position: Int) {
        val library = getLibrary(position) ?: return
        viewModelScope.launch {
            // The rating is truncated to a whole number, so 3.5 stars is sent and stored as "3".
            // The id sent is the caller's attachmentId, not read from the row.
            val resource = safeApiCall { attachmentRepository.addRate(attachmentId, rating.toInt().toString(), null) }
            val response = resource.element<BaseWrapper<*>>()
            // Requires both a Success resource and success true in the body. If either is missing,
            // the server's message or the generic failure string is posted.
            if (resource is Resource.Success<*> && response?.success == true) {
                library.rate = rating.toInt().toString()
                // isRated and isRate are both set, so either flag reads as rated.
                library.isRated = true
                library.isRate = true
                _notifyAdapterItemLiveData.value = position
                toastLiveData.value = R.string.toast_digital_library_rated
            } else {
                toastLiveData.value = response?.message ?: R.string.toast_digital_library_action_failed
            }
        }
    }
}
