/*
 * Holds one attempt's settings, decoded from JSON and parcelled, and turns the two remaining-time
 * fields into lazy countdowns. Each countdown reads and writes its field through lambdas, so while
 * it is observed the field itself drops by one each second, and a later parcel carries the time
 * left.
 */
package com.dratelin.data.models.assignments

import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The settings of a student's attempt at an assignment: its submission, how many questions it
 * has, the time for the whole assignment or for each question (in seconds, 0 for none), whether
 * the student may move between questions and whether responses and hints show.
 */
@Parcelize
data class AssignmentSettings(
    @Json(name = "submission_id") val submissionId: String? = null,
    @Json(name = "questions_number") val questionsNumber: Int? = null,
    @Json(name = "question_time") val questionTime: Int? = null,
    @Json(name = "question_time_left") var questionTimeLeft: Long? = null,
    @Json(name = "time_left") var timeLeft: Long? = null,
    @Json(name = "navigation") val navigation: Boolean? = null,
    @Json(name = "show_responses") val showResponses: Boolean? = null,
    @Json(name = "show_hints") val showHints: Boolean? = null
) : Parcelable {

    /**
     * Only an explicit false forbids navigation; a missing value allows it.
     */
    fun canNavigateBetweenQuestions(): Boolean = navigation != false

    /**
     * The time left for the current question, counted down each second as "HH.mm.ss".
     */
    @IgnoredOnParcel
    val questionTimeLeftTimeLiveData: LiveData<String> by lazy {
        CountDown({ questionTimeLeft }, { questionTimeLeft = it })
    }

    /**
     * The time left for the whole assignment, counted down each second as "HH.mm.ss".
     */
    @IgnoredOnParcel
    val timeLeftTimeLiveData: LiveData<String> by lazy {
        CountDown({ timeLeft }, { timeLeft = it })
    }

    /**
     * Counts the seconds that [read] gives down to 0 while observed; a time set again through the
     * settings goes on from its new value.
     */
    private class CountDown(
        private val read: () -> Long?,
        private val write: (Long) -> Unit
    ) : LiveData<String>() {

        /**
         * Ticks run on the main looper because a LiveData value may only be set on the main
         * thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        private val tick = object : Runnable {
            override fun run() {
                val seconds = read() ?: 0L
                // Null counts as 0, and the loop ends without ever showing 0. With 1 second left,
                // a tick shows "00.00.01" and writes 0, then the next tick stops, so a later
                // positive value is picked up only when the countdown becomes active again.
                if (seconds <= 0L) return
                value = format(seconds)
                write(seconds - 1)
                handler.postDelayed(this, 1000L)
            }
        }

        override fun onActive() {
            handler.post(tick)
        }

        override fun onInactive() {
            handler.removeCallbacks(tick)
        }

        /**
         * For example, 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, which is
         * "01.02.05"; hours are not capped at two digits.
         */
        private fun format(seconds: Long) =
            String.format("%02d.%02d.%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
