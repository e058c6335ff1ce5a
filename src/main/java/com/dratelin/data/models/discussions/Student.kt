/*
 * A selectable student whose display title is the full name, together with the classes the student
 * attends.
 */
package com.dratelin.data.models.discussions

import android.os.Parcelable
import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A student that can be a member of a discussion room, with the classes the student attends.
 */
@Parcelize
data class Student(
    @Json(name = "id") override val id: String? = null,
    @Json(name = "full_name") override val title: String? = null,
    @get:JvmName("lecturesList")
    @Json(name = "lectures") val lectures: List<Lecture?>? = null,
    @Json(name = "selected") override var selected: Boolean = false
) : Selectable {

    /**
     * The getter of lectures is renamed to lecturesList on the JVM, so this explicit getLectures
     * causes no signature clash.
     */
    fun getLectures(): List<Lecture?>? = lectures
}
