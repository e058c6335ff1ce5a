/*
 * Declares one suspending call that loads the guardian's children as a BaseWrapper-wrapped list.
 */
package com.dratelin.data.repositories.parent

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.parent.ParentChildWrapper

/**
 * A guardian's children.
 */
interface ParentChildRepository {
    suspend fun getStudents(): BaseWrapper<List<ParentChildWrapper>>
}
