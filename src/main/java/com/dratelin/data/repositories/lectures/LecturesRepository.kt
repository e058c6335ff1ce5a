/*
 * Declares the single call that fetches the teacher lecture list; it takes no arguments.
 */
package com.dratelin.data.repositories.lectures

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.Lecture

interface LecturesRepository {

    suspend fun getTeacherLectures(): BaseWrapper<List<Lecture>>
}
