/*
 * Creates AddClassVisitViewModel with the injected repository when ViewModelProvider asks for it.
 * It builds that type whatever class is requested, so it must be used only for this view model, as
 * AddClassVisitFragmentModule does.
 */
package com.dratelin.classvisits.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.classvisits.ClassVisitsRepository
import javax.inject.Inject

class AddClassVisitViewModelFactory @Inject constructor(
    private val classVisitsRepository: ClassVisitsRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T =
        AddClassVisitViewModel(classVisitsRepository) as T
}
