/*
 * Feeds schools to the shared list and switch logic of SessionSwitchViewModel. load fetches the
 * list from the repository, loadList and getItem expose it, and switchTo runs the repository's
 * school change.
 */
package com.dratelin.switchschools

import androidx.lifecycle.LiveData
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchschools.School
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository
import com.dratelin.main.SessionSwitchViewModel

/**
 * The signed-in user's schools and the switch to one of them.
 */
class SwitchSchoolsViewModel(
    private val switchSchoolsRepository: SwitchSchoolsRepository,
    private val prefs: Prefs
) : SessionSwitchViewModel<School>() {

    /**
     * Read from prefs on every access, so it follows the stored school id at that moment rather
     * than a copy.
     */
    val currentSchoolId: String?
        get() = prefs.schoolId

    val switchSchoolsListCount: Int
        get() = itemsCount

    fun getSchool(position: Int): School = getItem(position)

    fun getSchoolsList(): LiveData<Resource<*>> = loadList()

    fun changeSchool(school: School): LiveData<Resource<*>> = switchTo { switchSchoolsRepository.changeSchool(school) }

    override suspend fun load(): BaseWrapper<List<School>> = switchSchoolsRepository.getSwitchSchoolsList()
}
