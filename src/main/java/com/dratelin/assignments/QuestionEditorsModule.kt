package com.dratelin.assignments

import com.dratelin.assignments.create.essay.EssayQuestionActivity
import com.dratelin.assignments.create.essay.EssayQuestionModule
import com.dratelin.assignments.mcq.MultipleQuestionActivity
import com.dratelin.assignments.mcq.MultipleQuestionModule
import com.dratelin.assignments.truefalse.TrueFalseQuestionActivity
import com.dratelin.assignments.truefalse.TrueFalseQuestionModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The question editors' injectors (the multiple-choice editor's class is internal, so its
 * injector lives in an internal module that BuiltActivitiesModule includes).
 */
@Module
internal abstract class QuestionEditorsModule {

    @ContributesAndroidInjector(modules = [MultipleQuestionModule::class])
    abstract fun bindMultipleQuestionActivity(): MultipleQuestionActivity

    @ContributesAndroidInjector(modules = [TrueFalseQuestionModule::class])
    abstract fun bindTrueFalseQuestionActivity(): TrueFalseQuestionActivity

    @ContributesAndroidInjector(modules = [EssayQuestionModule::class])
    abstract fun bindEssayQuestionActivity(): EssayQuestionActivity
}
