/*
 * Supplies the question pages' view model straight from the repository.
 */
package com.dratelin.assignments.solve.types

import com.dratelin.data.repositories.assignments.AssignmentsRepository
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the question type fragments: each page gets its own draft-saving view model.
 */
@Module
object QuestionTypeFragmentModule {

    /**
     * Unscoped and not kept through a ViewModelProvider, so every injection builds a new instance,
     * and a recreated page gets a fresh one.
     */
    @JvmStatic
    @Provides
    fun provideViewModel(assignmentsRepository: AssignmentsRepository): BaseQuestionTypeViewModel =
        BaseQuestionTypeViewModel(assignmentsRepository)
}
