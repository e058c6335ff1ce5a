/*
 * Loads teachers from the repository as a LiveData stream and keeps a local list that the list
 * screen reads by position, with at most one teacher marked as selected through toggling.
 * getTeachers emits Loading(true), then a Success or Error result, then Loading(false), and
 * appends the returned teachers to the local list with the id from the navigation args already
 * marked. toggleClickedSelectable clears the previously selected row and marks the new one, and
 * changedPosition reports each toggled index so the view can redraw just that row.
 */
package com.dratelin.vcr.teacherlist

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.teacher.Teacher
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.vcr.VcrRepository
import kotlinx.coroutines.Dispatchers

class TeacherListViewModel(
    private val vcrRepository: VcrRepository,
    private val args: TeacherListFragmentArgs
) : BaseViewModel() {

    private var teachers: MutableList<Teacher>? = mutableListOf()

    private val _changedPosition = MutableLiveData<Int?>()
    val changedPosition: LiveData<Int?> = _changedPosition

    var lastSelectedPosition: Int? = null
    private var currentPage = 1

    @Suppress("UNCHECKED_CAST")
    fun getTeachers(): LiveData<Resource<BaseWrapper<List<Teacher>>>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.Loading(true))
            val result = try {
                val data =
                    vcrRepository.getTeachers()

                // A response whose success is not true becomes an Error, unless its message is one
                // of these no-results texts, in which case it is a Success carrying whatever data
                // it holds.
                if (data.success != true &&
                    data.message != "No Results" &&
                    data.message != "Not found" &&
                    data.message != "غير موجود"
                ) {
                    Resource.Error(NetworkException.Business(data.message, data.code), data)
                } else {
                    Resource.Success(data)
                }
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
            // Data is read from the result whether it is a Success or an Error, and a missing
            // element or data list appends nothing.
            teachers?.addAll(getFilteredList(result.element()?.data ?: arrayListOf()))
            emit(result)
            emit(Resource.Loading(false))
        }
    }

    // Marks only the teacher matching the selected id as selected; the full list is returned.
    private fun getFilteredList(teachers: List<Teacher>): List<Teacher> {
        val list = teachers.map {
            // Because apply changes each Teacher in place, the list holds the same objects as
            // teachers, so the mapped result of the second chain does not need to be kept.
            it.apply {
                selected = false
            }
        }
        list.filter {
            // A null or empty selectedId marks nothing. For example, with selectedId "7" and ids
            // ["3", "7"], the flags end up false and true.
            it.id == args.selectedId && !args.selectedId.isNullOrEmpty()
        }.map {
            it.apply {
                selected = true
            }
        }
        return teachers
    }

    fun getItemsCount() = teachers?.count() ?: 0

    @Suppress("unused")
    fun getTeacher(position: Int): Teacher? {
        return teachers?.get(position)
    }

    @Suppress("unused")
    fun getTeacher(selectedId: String?): Teacher? {
        return teachers?.firstOrNull { teacher ->
            teacher.id == selectedId
        }
    }

    /**
     * Returns -1 when no id matches, and null only when the list itself is null.
     */
    fun getSelectedItemPosition(selectedId: String?): Int? {
        return teachers?.indexOfFirst {
            it.id == selectedId
        }
    }

    private fun toggleSelected(position: Int) {
        teachers?.get(position)?.apply {
            selected = selected.not()
        }
        // Each change is set on the main thread so observers refresh just this row; may be called
        // from any thread.
        Handler(Looper.getMainLooper()).post { _changedPosition.value = position }
    }

    /**
     * For example, with last 2 and a click on 5, row 2 is toggled off, row 5 is toggled on and
     * last becomes 5. Clicking 5 again does nothing, and passing null only clears the last row.
     */
    fun toggleClickedSelectable(position: Int?) {
        if (lastSelectedPosition != position) {
            lastSelectedPosition?.let(::toggleSelected)
            position?.let(::toggleSelected)
            lastSelectedPosition = position
        }
    }
}
