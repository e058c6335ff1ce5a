/*
 * Backs the semester switch screen on top of the shared list logic in SessionSwitchViewModel. load
 * fetches the semesters from the repository, and isListed filters them by the search text.
 * getSemester and switchSemesterListCount read the base class's items. generateSemester sends the
 * chosen id through switchTo and, on success, posts to notifyAdapterLiveData.
 */
package com.dratelin.switchsemester

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchsemester.Semester
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.switchsemester.SwitchSemesterRepository
import com.dratelin.main.SessionSwitchViewModel

/**
 * The semesters of the user's school whose names hold the search text, and the switch to one of
 * them.
 */
class SwitchSemesterViewModel(
    private val switchSemesterRepository: SwitchSemesterRepository,
    private val prefs: Prefs
) : SessionSwitchViewModel<Semester>() {

    private val notifyAdapterLiveData = MutableLiveData<Unit>()

    /**
     * Null or blank search text lists every semester, because isListed then tests contains against
     * an empty string, which is always true.
     */
    private var searchFor: String? = null

    val switchSemesterListCount: Int
        get() = itemsCount

    fun getSemesterList(): LiveData<Resource<*>> = loadList()

    /**
     * Only stores the text; nothing here reloads or refilters the list.
     */
    fun setSearchFor(searchFor: String?) {
        this.searchFor = searchFor
    }

    fun getSemester(position: Int): Semester = getItem(position)

    /** The semester the user picked, or else the school's current one. */
    fun getSelectedSemesterId(): String? = prefs.selectedSemesterId ?: prefs.semesterId

    fun getNotifyAdapterLiveData(): LiveData<Unit> = notifyAdapterLiveData

    /**
     * The post to notifyAdapterLiveData happens only when the response's success flag is exactly
     * true, so a failure or a null flag leaves the rows untouched.
     */
    fun generateSemester(semesterId: String): LiveData<Resource<*>> = switchTo {
        switchSemesterRepository.generateSemester(semesterId).also {
            // The rows mark the selected semester, which has just changed.
            if (it.success == true) notifyAdapterLiveData.postValue(Unit)
        }
    }

    override suspend fun load(): BaseWrapper<List<Semester>> = switchSemesterRepository.getSwitchSemesterList()

    /**
     * The match ignores case and uses the trimmed text: a search of " spring " matches a semester
     * named "Spring Term". A semester with no name counts as empty, so only an empty search lists
     * it.
     */
    override fun isListed(item: Semester): Boolean = item.name.orEmpty().contains(searchFor?.trim().orEmpty(), true)
}
