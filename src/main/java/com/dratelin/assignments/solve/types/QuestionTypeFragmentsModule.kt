/*
 * Lets Dagger inject each question-type page. Every contributor makes a subcomponent for one
 * fragment class with QuestionTypeFragmentModule installed, which is where the page's draft-saving
 * view model comes from. Together with the when in QuestionTabsAdapter, this is the list to extend
 * when a question type is added. A page class with no contributor here cannot be injected.
 */
package com.dratelin.assignments.solve.types

import com.dratelin.assignments.solve.types.essaytype.EssayFragment
import com.dratelin.assignments.solve.types.fillblanktype.FillBlankFragment
import com.dratelin.assignments.solve.types.hotspottype.HotspotFragment
import com.dratelin.assignments.solve.types.matchingtype.MatchingFragment
import com.dratelin.assignments.solve.types.multiplechoicetype.MultipleChoiceFragment
import com.dratelin.assignments.solve.types.multipleselecttype.MultipleSelectFragment
import com.dratelin.assignments.solve.types.truefalsetype.TrueFalseFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The question type fragments' injectors (two of the fragments are internal, so they live in an
 * internal module that MainActivityModule includes).
 */
@Module
internal abstract class QuestionTypeFragmentsModule {

    /**
     * Every contributor installs the same module, so all seven pages get the same kind of view
     * model, each with its own instance.
     */
    @ContributesAndroidInjector(modules = [QuestionTypeFragmentModule::class])
    abstract fun contributeEssayFragment(): EssayFragment

    @ContributesAndroidInjector(modules = [QuestionTypeFragmentModule::class])
    abstract fun contributeFillBlankFragment(): FillBlankFragment

    @ContributesAndroidInjector(modules = [QuestionTypeFragmentModule::class])
    abstract fun contributeHotspotFragment(): HotspotFragment

    @ContributesAndroidInjector(modules = [QuestionTypeFragmentModule::class])
    abstract fun contributeMatchingFragment(): MatchingFragment

    @ContributesAndroidInjector(modules = [QuestionTypeFragmentModule::class])
    abstract fun contributeMultipleChoiceFragment(): MultipleChoiceFragment

    @ContributesAndroidInjector(modules = [QuestionTypeFragmentModule::class])
    abstract fun contributeMultipleSelectFragment(): MultipleSelectFragment

    @ContributesAndroidInjector(modules = [QuestionTypeFragmentModule::class])
    abstract fun contributeTrueFalseFragment(): TrueFalseFragment
}
