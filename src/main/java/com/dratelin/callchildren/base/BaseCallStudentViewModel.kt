/*
 * Holds the children a call list shows and the request helpers the list uses. Subclasses load
 * students and pass them to setNewChildList. That method diffs the new list against a snapshot of
 * the old one, stores the result and then replaces the contents. callChild, getCallStatus and
 * changeCallStatus each return a new LiveData whose request runs once it is observed; the ids go
 * in string maps.
 */
package com.dratelin.callchildren.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.DiffUtil
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.callchildren.BaseStudent
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.callchild.CallChildRepository

/**
 * The call-student list shared by the guardian's and the driver's screens: the children, the diff
 * of each reload against the list shown, a call, its status and its answer.
 */
abstract class BaseCallStudentViewModel(
    private val callChildRepository: CallChildRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    /**
     * The list is public and mutable, and setChild replaces an entry in place without touching
     * baseStudentDiffResult.
     */
    val childList = ArrayList<BaseStudent>()

    /**
     * The changes of the last reload against the list before it.
     */
    var baseStudentDiffResult: DiffUtil.DiffResult? = null
        private set

    val childListCount: Int
        get() = childList.size

    abstract fun getStudents(): LiveData<Resource<*>>

    /**
     * An out-of-range position throws IndexOutOfBoundsException.
     */
    fun getChild(position: Int): BaseStudent = childList[position]

    fun setChild(position: Int, student: BaseStudent) {
        childList[position] = student
    }

    protected fun setNewChildList(newList: List<BaseStudent>) {
        // A copy, so the diff callback still reads the old rows after childList is cleared and
        // refilled below.
        val oldList = ArrayList(childList)
        baseStudentDiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            // Rows match by id, so a reordered child is seen as a move rather than as a removal
            // plus an insert.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].id == newList[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = oldList[oldItemPosition]
                val new = newList[newItemPosition]
                // A row whose old copy was loading or cancelling always counts as changed.
                // Example: equal status, request id and name, but old loading true, gives false,
                // so the row is redrawn.
                return old.status == new.status && old.requestId == new.requestId &&
                    old.studentName == new.studentName && !old.loading && !old.cancelling
            }
        })
        childList.clear()
        childList.addAll(newList)
    }

    fun callChild(childId: String?): LiveData<Resource<*>> = liveData {
        emit(safeApiCall {
            // Null ids become empty strings, so the request always carries both keys.
            callChildRepository.callChild(mapOf(STUDENT_ID to childId.orEmpty(), USER_ID to prefs.userId.orEmpty()))
        })
    }

    fun getCallStatus(requestId: String?): LiveData<Resource<*>> = liveData {
        emit(safeApiCall { callChildRepository.getCallStatus(mapOf(REQUEST_ID to requestId.orEmpty())) })
    }

    /**
     * The status string is sent as given, with no check here.
     */
    fun changeCallStatus(requestId: String?, status: String): LiveData<Resource<*>> = liveData {
        emit(safeStatusCall {
            callChildRepository.changeCallStatus(mapOf(REQUEST_ID to requestId.orEmpty(), STATUS to status))
        })
    }

    companion object {
        private const val STUDENT_ID = "student_id"
        private const val USER_ID = "user_id"
        private const val REQUEST_ID = "request_id"
        private const val STATUS = "status"
    }
}
