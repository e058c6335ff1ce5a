package com.dratelin.data.models.score

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

/**
 * The score of a user, shown on the profile and the student home.
 *
 * @property userScore the score as the api sends it, e.g. "86.4".
 * @property userRatio the score as a percentage, e.g. 45.0 for 45 %.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ScoreInfo(
    @param:Json(name = "user_score")
    val userScore: String? = null,
    @param:Json(name = "user_ratio")
    val userRatio: Float? = null
) : Parcelable {

    /**
     * The score rounded to a whole number, e.g. "86.4" gives "86"; text that is not a number is
     * kept as it is.
     */
    val roundedUserScore: String?
        get() = userScore?.toDoubleOrNull()?.roundToInt()?.toString() ?: userScore

    /**
     * The ratio rounded to a whole number without the percent sign, e.g. 45.6 gives "46"; no ratio
     * gives "0".
     */
    val formattedUserRatio: String
        get() = (userRatio ?: 0f).roundToInt().toString()
}
