/*
 * Holds a course id and the two titles courseTitleAra and courseTitleEng, read from JSON by Moshi.
 * It is written to and rebuilt from an Android Parcel field by field.
 */
package com.dratelin.data.models.offlineVideos

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Course(

    @field:Json(name = "course_id")
    var courseId: String = "",

    @field:Json(name = "course_title_ara")
    val courseTitleAra: String? = null,

    @field:Json(name = "course_title_eng")
    val courseTitleEng: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(courseTitleAra)
        parcel.writeString(courseTitleEng)
    }

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            // courseId is non-null, so a parcel whose first string is null throws here. The fields
            // are read in the order writeToParcel wrote them.
            return Course(parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }
}
