/*
 * Fetches the weekly plan from the remote DAO and turns the optional bounds into a map of query
 * parameters.
 */
package com.dratelin.data.repositories.weeklyplan

import com.dratelin.data.daos.weeklyplan.RemoteWeeklyPlanDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper

class WeeklyPlanRepositoryImpl(
    private val remoteWeeklyPlanDao: RemoteWeeklyPlanDao
) : WeeklyPlanRepository {

    override suspend fun getUserWeeklyPlan(
        from: String?,
        to: String?
    ): BaseWrapper<WeeklyPlanWrapper> {
        // A null bound is left out of the map, so passing neither gives the DAO an empty map. For
        // example, from="x" alone gives {date_from=x}.
        val params = mutableMapOf<String, String>()

        if (from != null) {
            params["date_from"] = from
        }

        if (to != null) {
            params["date_to"] = to
        }

        return remoteWeeklyPlanDao.getWeeklyPlanCalendar(params)
    }
}
