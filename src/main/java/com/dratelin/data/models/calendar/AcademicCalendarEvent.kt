/*
 * Holds one academic calendar event, mapped from JSON by Moshi with start and end going through
 * the ToDate qualifier, and exposes derived labels and date parts for data binding. The recipient
 * fields and the deleting flag are marked transient, so JSON skips them. The recipient lists still
 * travel through the Parcelable pair, whose write and read orders must match field for field.
 */
package com.dratelin.data.models.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR

import com.dratelin.data.toString
import com.dratelin.data.moshi.todate.ToDate
import com.squareup.moshi.Json

import java.util.Calendar
import java.util.Date

data class AcademicCalendarEvent(

    @Json(name = "id")
    var id: String? = null,

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "start")
    @ToDate
    var start: Date? = null,

    @Json(name = "end")
    @ToDate
    var end: Date? = null,

    @Json(name = "all_day")
    var isAllDay: Boolean? = false,

    @Json(name = "creator_id")
    val creatorId: String? = null,

    @Transient
    val lecturesIds: List<String>? = null,

    @Transient
    val users: List<String>? = null,

    @Transient
    val toAll: String? = null

) : BaseObservable(), Parcelable {

    /**
     * False when end is null; true only when end is strictly earlier than the current moment.
     */
    val isFinished: Boolean
        get() = end?.before(Calendar.getInstance().time) == true

    val startDateLabel: String?
        get() {
            return start.toString("yyyy-MM-dd hh:mm a")
        }

    val startDate: String?
        get() {
            return start.toString("yyyy-MM-dd")
        }

    val startTime: String?
        get() {
            return start.toString("hh:mm a")
        }

    val endDate: String?
        get() {
            return end.toString("yyyy-MM-dd")
        }

    val endTime: String?
        get() {
            return end.toString("hh:mm a")
        }

    /**
     * Each of these getters builds a fresh Calendar in the default time zone and locale and sets
     * it to start.
     */
    val startDateYear: Int
        get() {
            return Calendar.getInstance().apply {
                time = start
            }.get(Calendar.YEAR)
        }

    /**
     * Calendar.MONTH is zero based, so a start in January gives 0 + 1 = 1.
     */
    val startDateMonth: Int
        get() {
            return Calendar.getInstance().apply {
                time = start
            }.get(Calendar.MONTH) + 1
        }

    val startDateDay: Int
        get() {
            return Calendar.getInstance().apply {
                time = start
            }.get(Calendar.DAY_OF_MONTH)
        }

    /**
     * A UI flag: the setter notifies observers through BR.deleting, and because it sits outside
     * the constructor, it is left out of equals, hashCode, copy and the parcel.
     */
    @get:Bindable
    @Transient
    var deleting: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.deleting)
        }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must equal the read order in createFromParcel; adding or moving a field
     * means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // Dates go through Java serialization and come back through readSerializable cast to
        // Date?, so null survives the round trip.
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
        // A null flag precedes the value
        val allDay = isAllDay
        // For example, true is written as 1 then 1, false as 1 then 0, and null as a single 0.
        if (allDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allDay) 1 else 0)
        }
        parcel.writeString(creatorId)
        // writeStringList accepts null, and createStringArrayList returns null for it, so the
        // nullable lists keep their null.
        parcel.writeStringList(lecturesIds)
        parcel.writeStringList(users)
        parcel.writeString(toAll)
    }

    companion object CREATOR : Parcelable.Creator<AcademicCalendarEvent> {
        override fun createFromParcel(parcel: Parcel): AcademicCalendarEvent {
            return AcademicCalendarEvent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readString())
        }

        /**
         * Required by Parcelable.Creator for arrays of parcelled events; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<AcademicCalendarEvent?> {
            return arrayOfNulls(size)
        }
    }
}
