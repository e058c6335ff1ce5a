/*
 * Keeps the surveys loaded so far in a mutable list that the adapter reads by position and the
 * fragment counts. getSurveys returns a LiveData that runs getListSurveysBlock with this model
 * when it is observed.
 */
package com.dratelin.surveys

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.surveys.Survey
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.surveys.SurveysRepository

/**
 * The surveys open to the user, page by page, narrowed by the search text.
 */
class SurveysViewModel(
    val surveysRepository: SurveysRepository
) : BaseViewModel() {

    val surveys = mutableListOf<Survey>()

    fun getSurveysCount(): Int = surveys.size

    fun getSurvey(position: Int): Survey? = surveys.getOrNull(position)

    /**
     * Page [pageNumber] of the surveys whose title holds [text]; the first page replaces the list
     * and shows the progress.
     */
    fun getSurveys(pageNumber: Int, text: CharSequence?): LiveData<Resource<*>> = liveData {
        // Only page 1 passes showProgress = true; later pages load without it.
        getListSurveysBlock(showProgress = pageNumber == 1, pageNumber = pageNumber, model = this@SurveysViewModel, text = text)
    }
}
