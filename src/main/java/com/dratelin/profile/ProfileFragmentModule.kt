/*
 * Registers the profile screen's four tabs and four bottom sheets with dagger.android, and
 * supplies each of their view models from the profile screen's own view model store. Each
 * contributed fragment gets an injector subcomponent. That subcomponent inherits the graph this
 * module is installed in, and that graph must bind ProfileFragment and ProfileViewModelFactory for
 * the providers below to resolve. Any fragment that injects a given view model class, even after
 * being recreated, receives the single instance the ProfileFragment holds for that class.
 */
package com.dratelin.profile

import androidx.lifecycle.ViewModelProvider
import com.dratelin.profile.education.EducationFragment
import com.dratelin.profile.education.EducationViewModel
import com.dratelin.profile.education.addEducation.AddEducationBottomSheet
import com.dratelin.profile.education.addEducation.AddEducationViewModel
import com.dratelin.profile.experiences.ExperiencesFragment
import com.dratelin.profile.experiences.ExperiencesViewModel
import com.dratelin.profile.experiences.addExperiences.AddExperienceBottomSheet
import com.dratelin.profile.experiences.addExperiences.AddExperienceViewModel
import com.dratelin.profile.personal.PersonalFragment
import com.dratelin.profile.personal.PersonalViewModel
import com.dratelin.profile.personal.addcity.AddCountryCityBottomSheet
import com.dratelin.profile.personal.addcity.AddCountryCityViewModel
import com.dratelin.profile.skill.SkillsFragment
import com.dratelin.profile.skill.SkillsViewModel
import com.dratelin.profile.skill.addskill.AddModifySkillBottomSheet
import com.dratelin.profile.skill.addskill.AddModifySkillViewModel
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import kotlin.jvm.JvmStatic

/**
 * Dagger module of the profile screen: its tabs and their bottom sheets (shown in its child
 * fragment manager), whose view models live as long as the profile screen.
 */
@Module
abstract class ProfileFragmentModule {

    @ContributesAndroidInjector
    abstract fun bindPersonalFragment(): PersonalFragment

    @ContributesAndroidInjector
    abstract fun bindAddCountryCityBottomSheet(): AddCountryCityBottomSheet

    @ContributesAndroidInjector
    abstract fun bindEducationFragment(): EducationFragment

    @ContributesAndroidInjector
    abstract fun bindAddEducationBottomSheet(): AddEducationBottomSheet

    @ContributesAndroidInjector
    abstract fun bindExperiencesFragment(): ExperiencesFragment

    @ContributesAndroidInjector
    abstract fun bindAddExperienceBottomSheet(): AddExperienceBottomSheet

    @ContributesAndroidInjector
    abstract fun bindSkillsFragment(): SkillsFragment

    @ContributesAndroidInjector
    abstract fun bindAddModifySkillBottomSheet(): AddModifySkillBottomSheet

    @Module
    companion object {

        /**
         * None of these providers is scoped, so Dagger calls one on every injection. That is
         * harmless because ViewModelProvider keyed on the same ProfileFragment returns the
         * instance already in its store, and it uses the factory only the first time a class is
         * requested.
         */
        @JvmStatic
        @Provides
        fun providePersonalViewModel(fragment: ProfileFragment, factory: ProfileViewModelFactory): PersonalViewModel =
            ViewModelProvider(fragment, factory)[PersonalViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideAddCountryCityViewModel(fragment: ProfileFragment, factory: ProfileViewModelFactory): AddCountryCityViewModel =
            ViewModelProvider(fragment, factory)[AddCountryCityViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideEducationViewModel(fragment: ProfileFragment, factory: ProfileViewModelFactory): EducationViewModel =
            ViewModelProvider(fragment, factory)[EducationViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideAddEducationViewModel(fragment: ProfileFragment, factory: ProfileViewModelFactory): AddEducationViewModel =
            ViewModelProvider(fragment, factory)[AddEducationViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideExperiencesViewModel(fragment: ProfileFragment, factory: ProfileViewModelFactory): ExperiencesViewModel =
            ViewModelProvider(fragment, factory)[ExperiencesViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideAddExperienceViewModel(fragment: ProfileFragment, factory: ProfileViewModelFactory): AddExperienceViewModel =
            ViewModelProvider(fragment, factory)[AddExperienceViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideSkillsViewModel(fragment: ProfileFragment, factory: ProfileViewModelFactory): SkillsViewModel =
            ViewModelProvider(fragment, factory)[SkillsViewModel::class.java]

        @JvmStatic
        @Provides
        fun provideAddModifySkillViewModel(fragment: ProfileFragment, factory: ProfileViewModelFactory): AddModifySkillViewModel =
            ViewModelProvider(fragment, factory)[AddModifySkillViewModel::class.java]
    }
}
