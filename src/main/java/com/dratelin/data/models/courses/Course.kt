/*
 * Describes a course as parsed by Moshi's generated adapter and passed between Android components
 * as a Parcelable. writeToParcel and createFromParcel share a fixed field order, and nullable
 * numbers and objects get a 0/1 presence int before the value. The Filterable members expose the
 * course title and course id.
 */
package com.dratelin.data.models.courses

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.filter.Filterable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Course(
    @Json(name = "id") val id: String? = null,
    @Json(name = "course_title") val courseTitle: String? = null,
    @Json(name = "course_id") val courseId: String? = null,
    @Json(name = "course_icon") val courseIcon: String? = null,
    @Json(name = "teacher_user_id") val teacherUserId: String? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "image_url") val teacherImage: String? = null,
    @Json(name = "lecture_id") val lectureId: String? = null,
    @Json(name = "progress") val progress: Int? = null,
    @Json(name = "permissions") val permissions: Permissions? = null,
    @Transient override var selected: Boolean = false,
    @Json(name = "level_title") val levelTitle: String? = null,
    var isCoTeacher: Boolean = false
) : Parcelable, Filterable {
    companion object CREATOR : Parcelable.Creator<Course> {
        /**
         * Reads must follow writeToParcel's order exactly, because the parcel holds no field
         * names, only values in sequence.
         */
        override fun createFromParcel(parcel: Parcel) = Course(
            id = parcel.readString(),
            courseTitle = parcel.readString(),
            courseId = parcel.readString(),
            courseIcon = parcel.readString(),
            teacherUserId = parcel.readString(),
            fullName = parcel.readString(),
            teacherImage = parcel.readString(),
            lectureId = parcel.readString(),
            progress = if (parcel.readInt() == 0) null else parcel.readInt(),
            permissions = if (parcel.readInt() == 0) null else Permissions.createFromParcel(parcel),
            selected = parcel.readInt() != 0,
            levelTitle = parcel.readString(),
            isCoTeacher = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(courseTitle)
        parcel.writeString(courseId)
        parcel.writeString(courseIcon)
        parcel.writeString(teacherUserId)
        parcel.writeString(fullName)
        parcel.writeString(teacherImage)
        parcel.writeString(lectureId)
        // The Int presence flag is needed because writeInt has no null form.
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(progress)
        }
        if (permissions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Permissions writes itself inline, so its createFromParcel must read exactly that
            // many values.
            permissions.writeToParcel(parcel, flags)
        }
        // selected is @Transient for JSON but is still parceled, so selection state carries across
        // components.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(levelTitle)
        parcel.writeInt(if (isCoTeacher) 1 else 0)
    }

    override val title: String?
        get() = courseTitle

    /**
     * filterId uses courseId, not the row id, so filtering groups entries by course.
     */
    override val filterId: String?
        get() = courseId

}
