package com.dratelin.data.daos.weeklyplan

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * [RemoteWeeklyPlanDao] will use to fetch the data from the remote source
 *
 */
interface RemoteWeeklyPlanDao {

    /**
     * fetch the user's weekly plan of one week (date_from / date_to pick the week).
     */
    @GET("preparations/weekly_plan")
    suspend fun getWeeklyPlanCalendar(@QueryMap fields: Map<String, String>): BaseWrapper<WeeklyPlanWrapper>
}
