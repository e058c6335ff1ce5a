/*
 * Holds one virtual classroom session as parsed from JSON, and also acts as a data-binding form
 * model for editing it. The constructor properties carry the raw values. The setter helpers copy a
 * chosen value into a raw field, then pass a formatted string to a private Bindable backing field
 * whose setter calls notifyPropertyChanged, so bound views refresh. Many helpers write only when
 * the matching flag in vendor's settings is true, so vendor must be set before they run. The state
 * string selects the status icon, colour and label.
 */
package com.dratelin.data.models.vcr

import android.content.Context
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import com.dratelin.data.R
import com.dratelin.data.models.vcr.sharewith.ShareWithStatusTypes
import com.dratelin.data.models.vcr.teacher.Teacher
import com.dratelin.data.models.vcr.vendor.Duration
import com.dratelin.data.models.vcr.vendor.Vendor
import com.dratelin.data.moshi.todate.ToDate
import com.dratelin.data.moshi.toint.ToBoolean
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize and the data-class equals, hashCode and copy cover only the primary constructor
 * properties, so deleting and the text and visibility fields in the body are lost when the object
 * is parcelled or copied.
 */
@Parcelize
data class VcrResponse(
    @Json(name = "lectures")
    var lectures: List<Lecture?>? = null,

    @Json(name = "courses")
    val courses: List<Course?>? = null,

    @Json(name = "duration")
    var duration: String? = null,

    @Json(name = "link")
    var link: String? = null,

    @Json(name = "external_link")
    var externalLink: String? = null,

    @Json(name = "zoom_link")
    var zoomLink: String? = null,

    @Json(name = "session_code")
    val sessionCode: String? = null,

    @Json(name = "sharing_status")
    var sharingStatus: ShareWithStatusTypes? = null,

    @Json(name = "starting_time")
    @ToDate
    var startingTime: Date? = null,

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "vendor")
    var vendor: Vendor? = null,

    @Json(name = "teacher")
    var teacher: Teacher? = null,

    @Json(name = "passcode")
    var passcode: String? = null,

    @Json(name = "allow_student_start_vcr")
    var allowStudentStartVcr: Boolean? = null,

    @Json(name = "weekly_repeat")
    var weeklyRepeat: Boolean? = null,

    @Json(name = "repeat_until")
    @ToDate
    var repeatUntil: Date? = null,

    @Json(name = "recurring")
    var recurring: Boolean? = null,

    @Json(name = "can_edit_zoom")
    var canEditZoom: Boolean? = null,

    @Json(name = "can_edit")
    @ToBoolean
    var canEdit: Boolean? = null,

    @Json(name = "co_teacher")
    @ToBoolean
    var coTeacher: Boolean? = null,

    @Json(name = "course_title")
    var courseTitle: String? = null,

    @Json(name = "full_name")
    var fullName: String? = null,

    @Json(name = "image_url")
    var imageUrl: String? = null,

    @Json(name = "join_allowed")
    var joinAllowed: Boolean? = null,

    @Json(name = "human_date")
    var humanDate: String? = null,

    @Json(name = "state")
    var state: String? = null,

    @ToDate
    var timeValue: Date? = null,

    @ToDate
    var dateValue: Date? = null,

    var isUpComing: Boolean? = true,

    var checkValidation: Boolean? = false

) : BaseObservable(), Parcelable {

    // Transient keeps this UI-only flag out of Moshi serialization. The setter notifies
    // BR.deleting so a bound progress or disabled state updates at once.
    @Transient
    @get:Bindable
    var deleting: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.deleting)
        }

    private var lecturesText: String? = null

    // Bindable getter and setter pair for the lecture count text. setSelectedLectures fills it.
    @Bindable
    fun getLecturesText() = lecturesText
    fun setLecturesText(value: String?) {
        lecturesText = value
        notifyPropertyChanged(BR.lecturesText)
    }

    private var durationText: String? = null

    // Bindable pair for the duration label. setDuration fills it.
    @Bindable
    fun getDurationText() = durationText
    fun setDurationText(value: String?) {
        durationText = value
        notifyPropertyChanged(BR.durationText)
    }

    @Transient
    private var dateText: String? = null

    @Bindable
    fun getDateText() = dateText
    fun setDateText(value: String?) {
        dateText = value
        notifyPropertyChanged(BR.dateText)
    }

    @Transient
    private var timeText: String? = null

    @Bindable
    fun getTimeText() = timeText
    fun setTimeText(value: String?) {
        timeText = value
        notifyPropertyChanged(BR.timeText)
    }

    @Transient
    private var shareWithText: String? = null

    @Bindable
    fun getShareWithText() = shareWithText
    fun setShareWithText(value: String?) {
        shareWithText = value
        notifyPropertyChanged(BR.shareWithText)
    }

    @Transient
    private var repeatUntilText: String? = null

    @Bindable
    fun getRepeatUntilText() = repeatUntilText
    fun setRepeatUntilText(value: String?) {
        this.repeatUntilText = value
        notifyPropertyChanged(BR.repeatUntilText)
    }

    @Transient
    private var repeatUntilVisible: Boolean? = null

    @Bindable
    fun getRepeatUntilVisible() = repeatUntilVisible
    fun setRepeatUntilVisible(value: Boolean?) {
        this.repeatUntilVisible = value
        notifyPropertyChanged(BR.repeatUntilVisible)
    }

    @Transient
    private var canShowTeacherName: Boolean? = null

    @Bindable
    fun getCanShowTeacherName() = canShowTeacherName

    fun setCanShowTeacherName(value: Boolean?) {
        this.canShowTeacherName = value
        notifyPropertyChanged(BR.canShowTeacherName)
    }

    // Null entries and null titles add an empty string, so titles "A" and null give "A - ". The
    // result is null when lectures is null.
    fun getLectureNames() = lectures?.joinToString(" - ") {
        it?.title ?: ""
    }

    // Same joining rule as getLectureNames, with " | " as the separator. It returns null when
    // courses is null.
    fun getCoursesNames() = courses?.joinToString(" | ") {
        it?.title ?: ""
    }

    // Uses a 12-hour pattern with an AM/PM marker. The safe call returns null when startingTime is
    // null.
    fun getTime() = startingTime?.toString("hh:mm a")

    fun getDate() = startingTime?.toString("yyyy-MM-dd")

    fun getDateAndTime() = startingTime?.toString("yyyy-MM-dd hh:mm a")

    // Sends the single link field to zoomLink when the vendor id matches the Zoom meetings type id
    // as a string, and to externalLink otherwise. Both targets are gated by settings flags, so the
    // link can be dropped.
    fun setVendorLink() {
        if (vendor?.id == VendorTypes.ZOOM_MEETINGS.id.toString()) {
            setZoomLinkValue(link)
        } else {
            setExternalLinkValue(link)
        }
    }

    // Turns each configured duration into an option whose id is the number and whose title adds
    // the suffix, e.g. 30 with "min" gives id "30" and title "30 min". It returns null if any link
    // in the settings chain is null.
    fun getDurationList(suffix: String): List<Duration>? {
        return vendor?.vcrStatusWrapper?.settings?.durations?.map {
            Duration(it.toString(), "$it $suffix")
        }
    }

    // The default reuses the current list, so a call with only a suffix refreshes the text. A null
    // list leaves the text unchanged, an empty list clears it, and three lectures with suffix
    // "lectures" give "3 lectures".
    fun setSelectedLectures(lectures: List<Lecture?>? = this.lectures, suffix: String) {
        this.lectures = lectures
        lectures?.let {
            setLecturesText(
                if (lectures.isNotEmpty()) {
                    "${lectures.size} $suffix"
                } else {
                    ""
                }
            )
        }
    }

    fun setDuration(
        duration: Duration? = null,
        suffix: String
    ) {
        // With no argument, rebuilds the option from the stored duration, e.g. "45" and "min" give
        // id "45" and label "45 min". A null stored duration gives a null label.
        val duration = duration ?: Duration(this.duration, this.duration?.let { "$it $suffix" })
        this.duration = duration.id
        setDurationText(duration.title)
    }

    // The default formats startingTime to a date-only string and parses it back, dropping the time
    // of day, so dateValue keeps only the calendar date.
    fun setDate(date: Date? = this.startingTime.toString("yyyy-MM-dd").toDate("yyyy-MM-dd")) {
        this.dateValue = date
        setDateText(date.toString("yyyy-MM-dd"))
    }

    // The default keeps only the hour, minute and AM/PM of startingTime, dropping the date.
    fun setTime(time: Date? = this.startingTime.toString("hh:mm a").toDate("hh:mm a")) {
        this.timeValue = time
        setTimeText(time.toString("hh:mm a"))
    }

    // Stores the status and resolves its title string resource through context. A null status or
    // title gives null text.
    fun setShareWithText(context: Context, sharingStatus: ShareWithStatusTypes? = this.sharingStatus) {
        this.sharingStatus = sharingStatus
        setShareWithText(sharingStatus?.title?.let { context.getString(it) })
    }

    // Stores the date and shows it as yyyy-MM-dd. The default redisplays the current value.
    fun setRepeatUntilText(repeatUntil: Date? = this.repeatUntil) {
        this.repeatUntil = repeatUntil
        setRepeatUntilText(repeatUntil.toString("yyyy-MM-dd"))
    }

    // The default keeps the current value, treating null as false. When the vendor does not allow
    // students to start sessions, the call changes nothing.
    fun setAllowStudentStartVcrValue(checked: Boolean? = this.allowStudentStartVcr ?: false) {
        if (vendor?.vcrStatusWrapper?.settings?.allowStudentStartVcr == true) {
            this.allowStudentStartVcr = checked
        }
    }

    // Also toggles the repeat-until row's visibility. Because the default is false, calling it
    // with no argument turns weekly repeat off when the vendor supports it.
    fun setWeeklyRepeatValue(checked: Boolean? = false) {
        if (vendor?.vcrStatusWrapper?.settings?.weeklyRepeated == true) {
            this.weeklyRepeat = checked
            setRepeatUntilVisible(checked)
        }
    }

    // Writes only when the vendor supports recurring sessions. The default false clears it.
    fun setRecurringValue(checked: Boolean? = false) {
        if (vendor?.vcrStatusWrapper?.settings?.recurring == true) {
            this.recurring = checked
        }
    }

    fun setCheckValidationValue(checked: Boolean? = false) {
        this.checkValidation = checked
    }

    // Normalises an empty title to null. The default re-normalises the current title.
    fun setTitleValue(title: String? = this.title) {
        this.title = if (title.isNullOrEmpty()) {
            null
        } else {
            title
        }
    }

    // Empty input is stored as null. Nothing is written unless the vendor shows an external link.
    fun setExternalLinkValue(externalLink: String?) {
        if (vendor?.vcrStatusWrapper?.settings?.showExternalLink == true) {
            this.externalLink = if (externalLink.isNullOrEmpty()) {
                null
            } else {
                externalLink
            }
        }
    }

    // Same empty-to-null rule, gated by the vendor's showZoomLink flag.
    fun setZoomLinkValue(zoomLink: String?) {
        if (vendor?.vcrStatusWrapper?.settings?.showZoomLink == true) {
            this.zoomLink = if (zoomLink.isNullOrEmpty()) {
                null
            } else {
                zoomLink
            }
        }
    }

    // Same empty-to-null rule, gated by the vendor's showPasscode flag.
    fun setPasscodeValue(passcode: String?) {
        if (vendor?.vcrStatusWrapper?.settings?.showPasscode == true) {
            this.passcode = if (passcode.isNullOrEmpty()) {
                null
            } else {
                passcode
            }
        }
    }

    // Matches state exactly against the lowercase constants below. A null or unknown state yields
    // no drawable.
    fun getStatusDrawable(context: Context) = when (state) {
        AWAY -> ContextCompat.getDrawable(context, R.drawable.ic_away)
        LIVE -> ContextCompat.getDrawable(context, R.drawable.ic_live)
        ENDED -> ContextCompat.getDrawable(context, R.drawable.ic_ended)
        UPCOMING -> ContextCompat.getDrawable(context, R.drawable.ic_upcoming)
        else -> null
    }

    // Returns a hex colour string for each known state, or null for any other state.
    fun getStatusBackgroundColor() = when (state) {
        AWAY -> "#ffd076"
        LIVE -> "#4cd84c"
        ENDED -> "#eaeaea"
        UPCOMING -> "#7cd8ff"
        else -> null
    }

    // Returns the localised label for each known state, or null otherwise.
    fun getStatusString(context: Context) = when (state) {
        AWAY -> context.getString(R.string.away)
        LIVE -> context.getString(R.string.live)
        ENDED -> context.getString(R.string.ended)
        UPCOMING -> context.getString(R.string.upcoming)
        else -> null
    }

    // These checks are exact and case-sensitive, so a state of "LIVE" does not count as live.
    fun isLive() = this.state == LIVE
    fun isEnded() = this.state == ENDED
    fun isUpcoming() = this.state == UPCOMING

    // These are the exact state values the status helpers above compare against.
    companion object {
        private const val AWAY = "away"
        private const val LIVE = "live"
        private const val ENDED = "ended"
        private const val UPCOMING = "upcoming"
    }
}
