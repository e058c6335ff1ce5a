package com.dratelin.attachment.service

/**
 * The upload progress of one file: which file it is and each part's percentage (by part index).
 */
data class ProgressData(
    var fileNumber: Int,
    val indexPercentageMap: HashMap<String, Int>
)
