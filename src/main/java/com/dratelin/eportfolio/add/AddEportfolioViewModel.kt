/*
 * Each option list starts empty and is replaced only by a successful response from its own lazily
 * made LiveData. The id and title lists are both built from that list in the same order, so a
 * position means the same option in both. A selection stores the option's id, not its position.
 */
package com.dratelin.eportfolio.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.eportfolio.EPortfolioOption
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.eportfolio.EPortfolioRepository

/**
 * The e-portfolio entry form: the choices of course, sharing level and type, the chosen one of
 * each, and the sending of the entry with its file and cover image.
 */
class AddEportfolioViewModel(
    private val ePortfolioRepository: EPortfolioRepository
) : BaseViewModel() {

    private var courseOptions: List<EPortfolioOption> = emptyList()
    private var sharingLevelOptions: List<EPortfolioOption> = emptyList()
    private var typeOptions: List<EPortfolioOption> = emptyList()

    var selectedCourseId: String? = null
        private set
    var selectedSharingLevelId: String? = null
        private set
    var selectedTypeId: String? = null
        private set

    val courseIds: List<String?> get() = courseOptions.map { it.id }
    /**
     * A null title becomes an empty string, so the titles list never contains null.
     */
    val courseTitles: List<String> get() = courseOptions.map { it.title.orEmpty() }
    val sharingLevelIds: List<String?> get() = sharingLevelOptions.map { it.id }
    val sharingLevelTitles: List<String> get() = sharingLevelOptions.map { it.title.orEmpty() }
    val typeIds: List<String?> get() = typeOptions.map { it.id }
    val typeTitles: List<String> get() = typeOptions.map { it.title.orEmpty() }

    /**
     * by lazy makes each request at most once per view model; every read returns the same
     * LiveData, which starts when first observed.
     */
    val courses: LiveData<Resource<*>> by lazy { options({ ePortfolioRepository.getCourses() }) { courseOptions = it } }
    val sharingLevel: LiveData<Resource<*>> by lazy {
        options({ ePortfolioRepository.getSharingLevels() }) { sharingLevelOptions = it }
    }
    val types: LiveData<Resource<*>> by lazy { options({ ePortfolioRepository.getTypes() }) { typeOptions = it } }

    fun onCoursesSelected(position: Int) {
        // A position past the end, e.g. 4 in a 3-item list, or a choice made before the options
        // arrive, sets the selection to null.
        selectedCourseId = courseOptions.getOrNull(position)?.id
    }

    fun onSharingLevelSelected(position: Int) {
        selectedSharingLevelId = sharingLevelOptions.getOrNull(position)?.id
    }

    fun onTypeSelected(position: Int) {
        selectedTypeId = typeOptions.getOrNull(position)?.id
    }

    fun uploadAttachment(
        fields: Map<String, String?>,
        filePath: String,
        fileType: String,
        imagePath: String,
        imageType: String
    ): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        emit(safeApiCall { ePortfolioRepository.saveEntry(fields, filePath, fileType, imagePath, imageType) })
        emit(Resource.Loading(false))
    }

    private fun options(
        call: suspend () -> BaseWrapper<List<EPortfolioOption>>,
        keep: (List<EPortfolioOption>) -> Unit
    ): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall { call() }
        // A failed request keeps the previous options; a success with a null body empties them.
        if (resource is Resource.Success) keep(resource.data?.data.orEmpty())
        // The options are stored before the result is emitted, so an observer reading the titles
        // on success already sees the new list.
        emit(resource)
        emit(Resource.Loading(false))
    }
}
