/*
 * Builds the profile section's view models for ViewModelProvider. It hands each one the
 * repositories and prefs injected into this factory. create compares the requested class for exact
 * equality against nine known classes, constructs the match with the dependencies it needs, and
 * casts the result to T. Any other class, including a subclass of a listed one, throws
 * IllegalAccessException naming that class.
 */
package com.dratelin.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.profile.ProfileRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.profile.education.EducationViewModel
import com.dratelin.profile.education.addEducation.AddEducationViewModel
import com.dratelin.profile.experiences.ExperiencesViewModel
import com.dratelin.profile.experiences.addExperiences.AddExperienceViewModel
import com.dratelin.profile.personal.PersonalViewModel
import com.dratelin.profile.personal.addcity.AddCountryCityViewModel
import com.dratelin.profile.skill.SkillsViewModel
import com.dratelin.profile.skill.addskill.AddModifySkillViewModel
import javax.inject.Inject

class ProfileViewModelFactory @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val prefs: Prefs
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val viewModel = when (modelClass) {
            // ProfileViewModel takes no dependencies. PersonalViewModel is the only one given all
            // three, and each of the others gets just profileRepository.
            ProfileViewModel::class.java -> ProfileViewModel()
            SkillsViewModel::class.java -> SkillsViewModel(profileRepository)
            AddModifySkillViewModel::class.java -> AddModifySkillViewModel(profileRepository)
            PersonalViewModel::class.java -> PersonalViewModel(profileRepository, userRepository, prefs)
            AddCountryCityViewModel::class.java -> AddCountryCityViewModel(profileRepository)
            EducationViewModel::class.java -> EducationViewModel(profileRepository)
            AddEducationViewModel::class.java -> AddEducationViewModel(profileRepository)
            ExperiencesViewModel::class.java -> ExperiencesViewModel(profileRepository)
            AddExperienceViewModel::class.java -> AddExperienceViewModel(profileRepository)
            else -> throw IllegalAccessException("There is no view model called $modelClass")
        }

        // The unchecked cast matches because each branch constructs exactly the class it compared
        // modelClass against.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
