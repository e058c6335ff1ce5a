/*
 * Declares the e-portfolio calls: the option lists that a form needs, saving an entry with its
 * files, and reading an entry together with its comments.
 */
package com.dratelin.data.repositories.eportfolio

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.eportfolio.EPortfolioComment
import com.dratelin.data.models.eportfolio.EPortfolioOption
import com.dratelin.data.models.eportfolio.details.EPortfolioDetailsWraper
import com.dratelin.data.models.profile.EPortfolio

interface EPortfolioRepository {

    suspend fun getCourses(): BaseWrapper<List<EPortfolioOption>>

    suspend fun getSharingLevels(): BaseWrapper<List<EPortfolioOption>>

    suspend fun getTypes(): BaseWrapper<List<EPortfolioOption>>

    /**
     * Adds the entry of [fields] (or saves it, when its "id" is set; null values are not sent),
     * with the file at [filePath] and the cover image at [imagePath] when they are not empty.
     */
    suspend fun saveEntry(
        fields: Map<String, String?>,
        filePath: String,
        fileType: String,
        imagePath: String,
        imageType: String
    ): BaseWrapper<EPortfolio>

    suspend fun getDetails(ePortfolioId: String?): BaseWrapper<EPortfolioDetailsWraper>

    /**
     * Comments come one page at a time for the given entry.
     */
    suspend fun getComments(ePortfolioId: String?, page: Int): BaseWrapper<List<EPortfolioComment>>

    /**
     * Returns the comment as a wrapped EPortfolioComment rather than a no-content result.
     */
    suspend fun addComment(ePortfolioId: String?, comment: String?): BaseWrapper<EPortfolioComment>
}
