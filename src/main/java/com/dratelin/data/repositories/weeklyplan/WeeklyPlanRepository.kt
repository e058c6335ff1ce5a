/*
 * Declares how a user's weekly plan is fetched, with optional from and to date strings as bounds.
 */
package com.dratelin.data.repositories.weeklyplan

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper

interface WeeklyPlanRepository {

    suspend fun getUserWeeklyPlan(
        from: String? = null,
        to: String? = null
    ):
        BaseWrapper<WeeklyPlanWrapper>
}
