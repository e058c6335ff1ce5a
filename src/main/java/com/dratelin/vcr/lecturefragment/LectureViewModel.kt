/*
 * Loads every lecture with its time slots and preparations in one request. It then builds one
 * Lecture per option, with earlier picks from the args already checked. The options and lectures
 * lists line up by index, so a position means the same lecture in both. The getters and setters
 * used by the fragment and its adapter rely on that. Toggling and editing change the Lecture
 * objects in place, and getSelectedLectures reads them back out.
 */
package com.dratelin.vcr.lecturefragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.vcr.Lecture
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.LectureTimeslotPreparation
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.Preparation
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.Timeslot
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.vcr.VcrRepository

/**
 * The teacher's lectures to pick for a classroom, each with the time slot and preparation chosen
 * for it (the first ones unless the classroom already had others).
 */
class LectureViewModel(
    private val vcrRepository: VcrRepository,
    private val args: LectureFragmentArgs
) : BaseViewModel() {

    /**
     * Kept after loading so that the sheets can list each lecture's own choices by position.
     */
    private var options: List<LectureTimeslotPreparation> = emptyList()

    private var lectures: List<Lecture> = emptyList()

    fun getLectures(): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall { vcrRepository.getLectureTimeslotsPreparations(null) }
        if (resource is Resource.Success) {
            options = resource.data?.data.orEmpty()
            // Earlier picks are matched by id; if two have the same id, the last one is used.
            val chosen = args.selectedLectures.orEmpty().associateBy { it.id }
            lectures = options.map { option ->
                val before = chosen[option.id]
                Lecture(
                    option.id,
                    option.title,
                    option.timeslots.orEmpty().firstOrNull { it.id == before?.timeslot?.id } ?: option.timeslots?.firstOrNull(),
                    option.preparations.orEmpty().firstOrNull { it.id == before?.preparation?.id } ?: option.preparations?.firstOrNull(),
                    before != null
                )
            }
        }
        // The rows are built before the result is emitted, and Loading(false) comes last so the
        // progress bar hides after the list is shown.
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun getLecturesCount(): Int = lectures.size

    fun getLecture(position: Int): Lecture = lectures[position]

    fun getTimeslots(position: Int): List<Timeslot> = options[position].timeslots.orEmpty()

    fun getPreparations(position: Int): List<Preparation> = options[position].preparations.orEmpty()

    /**
     * Picks or drops the lecture; with a single choice, picking one drops the others.
     */
    fun toggleLecture(position: Int) {
        val lecture = lectures[position]
        // With single choice, tapping lecture B while A is checked first unchecks every row, then
        // checks B. Tapping a lecture that is already checked just unchecks it.
        if (!args.multiSelect && !lecture.selected) {
            lectures.forEach { it.selected = false }
        }
        lecture.selected = !lecture.selected
    }

    /**
     * Picks every lecture, or drops them all when all were picked.
     */
    fun toggleAll() {
        // If every row is checked, all rows are unchecked; otherwise all are checked. An empty
        // list gives true, but there are no rows to change.
        val all = lectures.all { it.selected }
        lectures.forEach { it.selected = !all }
    }

    fun setTimeslot(position: Int, timeslot: Timeslot) {
        lectures[position].timeslot = timeslot
    }

    fun setPreparation(position: Int, preparation: Preparation) {
        lectures[position].preparation = preparation
    }

    fun getSelectedLectures(): Array<Lecture> = lectures.filter { it.selected }.toTypedArray()
}
