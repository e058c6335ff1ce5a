package com.dratelin.data.repositories.home

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.StudentHomeResponse
import com.dratelin.data.models.home.TeacherHomeShortcut

/**
 * The home dashboards of the roles.
 */
interface HomeRepository {
    suspend fun getStudentHome(): BaseWrapper<StudentHomeResponse>

    suspend fun getTeacherHome(): BaseWrapper<List<TeacherHomeShortcut>>
}
