/*
 * Loads a week of plans from the repository and keeps the day bounds for paging to the
 * neighbouring weeks. The index getters then read the stored plans.
 */
package com.dratelin.weeklyplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.add
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.weeklyplan.WeeklyPlan
import com.dratelin.data.models.weeklyplan.WeeklyPlanPreparation
import com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.weeklyplan.WeeklyPlanRepository
import kotlinx.coroutines.Dispatchers
import java.util.Calendar

/**
 * View model class for weekly plan feature.
 */
class WeeklyPlanViewModel internal constructor(private val weeklyPlanRepository: WeeklyPlanRepository) : BaseViewModel() {

    /**
     * Remembered so a call without a week repeats the last one.
     */
    var currentWeek: Week? = null
    private var fromDate: String? = null
    private var toDate: String? = null
    private var plans: List<WeeklyPlan>? = null

    fun getWeekDays(week: Week? = null): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            if (week != null) currentWeek = week

            emit(Resource.Loading(true))

            val resource: Resource<*> = try {
                // If no week was ever given, the null assertion throws here and the catch turns it
                // into an Error resource.
                val wrapper = when (week ?: currentWeek!!) {
                    Week.PREVIOUS -> {
                        weeklyPlanRepository.getUserWeeklyPlan(to = toDate)
                    }
                    Week.NEXT -> {
                        weeklyPlanRepository.getUserWeeklyPlan(from = fromDate)
                    }
                    Week.FIRST -> {
                        weeklyPlanRepository.getUserWeeklyPlan()
                    }
                }
                // Unsuccessful replies whose message is one of the listed not-found texts still
                // count as Success. Success null counts as not successful.
                if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود")
                    Resource.Error(
                        NetworkException.Business(wrapper.message, wrapper.code),
                        wrapper
                    )
                else
                    Resource.Success(wrapper)
            } catch (exception: Exception) {
                Resource.Error<Nothing>(exception = exception.getRequestException())
            }

            // Replaced after every request, including failed ones, from whatever wrapper the
            // resource holds.
            plans = ((resource.element() as BaseWrapper<*>?)?.data as WeeklyPlanWrapper?)?.plans
            // The next week starts the day after the last loaded day; an empty or missing plan
            // list keeps the previous bounds.
            plans?.takeIf { it.isNotEmpty() }?.let {
                fromDate = it.last().dayDate.add(Calendar.DATE, 1)
                // Example: days 10 to 16 give fromDate 17 for NEXT and toDate 9 for PREVIOUS.
                toDate = it.first().dayDate.add(Calendar.DATE, -1)
            }

            emit(resource)
            // Sent after the result, so loading ends once the data is already delivered.
            emit(Resource.Loading(false))
        }
    }

    fun getWeekDaysCount(): Int {
        return plans?.count() ?: 0
    }

    /**
     * Position must be below getWeekDaysCount(), or get throws.
     */
    fun getWeekDay(position: Int): WeeklyPlan? {
        return plans?.get(position)
    }

    fun getWeekDayPreparationCount(position: Int): Int {
        return plans?.get(position)?.preparations?.count() ?: 0
    }

    fun getWeekDayPreparation(dayPosition: Int, position: Int): WeeklyPlanPreparation? {
        // Both indexes must be in range; only a null list or a null preparation yields null.
        return plans?.get(dayPosition)?.preparations?.get(position)?.preparation
    }

    enum class Week {
        FIRST, NEXT, PREVIOUS
    }
}
