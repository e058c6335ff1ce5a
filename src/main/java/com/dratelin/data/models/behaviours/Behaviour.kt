/*
 * Models a behaviour record that Moshi decodes and screens pass on as a Parcelable, and implements
 * data binding's Observable by hand for one bindable flag, deleting. The callback registry and the
 * flag are transient and ignored on parcel, so neither JSON nor a parcel carries them: an
 * unparcelled copy starts out not deleting and with no listeners. Because both sit outside the
 * constructor, they also play no part in the data class's equals, hashCode or copy.
 */
package com.dratelin.data.models.behaviours

import android.os.Parcelable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.dratelin.behaviours.BR
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A behaviour recorded for a student (or, in a behaviour group's list, one of the behaviours a
 * teacher can record): who recorded it, when, its group, points and action, and whether the row is
 * being deleted.
 */
@Parcelize
data class Behaviour(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "behavior_title") val behaviorTitle: String? = null,
    @Json(name = "behavior_id") val behaviorId: String? = null,
    @Json(name = "behavior_group_id") val behaviorGroupId: String? = null,
    @Json(name = "behavior_group_title") val behaviorGroupTitle: String? = null,
    @Json(name = "behavior_group_type") val behaviorGroupType: String? = null,
    @Json(name = "behavior_point") val behaviorPoint: String? = null,
    @Json(name = "positive") val positive: Int? = null,
    @Json(name = "action_id") val actionId: String? = null,
    @Json(name = "action_title") val actionTitle: String? = null,
    @Json(name = "student_id") val studentId: String? = null,
    @Json(name = "student_user_id") val studentUserId: String? = null,
    @Json(name = "student_name") val studentName: String? = null,
    @Json(name = "student_avatar") val studentAvatar: String? = null,
    @Json(name = "lecture_id") val lectureId: String? = null,
    @Json(name = "course_title") val courseTitle: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "details") val details: String? = null,
    @Json(name = "created_by") val createdBy: String? = null,
    @Json(name = "register_by_name") val registerByName: String? = null,
    @Json(name = "register_by_image") val registerByImage: String? = null,
    @Json(name = "can_edit") val canEdit: Int? = null,
    @Json(name = "show_to_guardian") val showToGuardian: Boolean? = null,
    @Json(name = "show_to_student") val showToStudent: Boolean? = null,
    @Json(name = "attachment_id") val attachmentId: String? = null,
    @Json(name = "attachment_url") val attachmentUrl: String? = null
) : Parcelable, Observable {

    // Stays null until the first listener is added; notifying and removing before that do nothing.
    @IgnoredOnParcel
    @Transient
    private var callbacks: PropertyChangeRegistry? = null

    /** Whether the row's delete request is running. */
    @IgnoredOnParcel
    @Transient
    @get:Bindable
    var deleting: Boolean = false
        set(value) {
            // The field is set before notifying, so a listener that reads deleting sees the new
            // value; listeners hear every assignment, even one that leaves the value unchanged.
            field = value
            // Only the deleting property id is signalled, so bindings on other properties are not
            // refreshed.
            callbacks?.notifyCallbacks(this, BR.deleting, null)
        }

    // Creates the registry on first use and keeps it for later adds.
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        (callbacks ?: PropertyChangeRegistry().also { callbacks = it }).add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks?.remove(callback)
    }
}
