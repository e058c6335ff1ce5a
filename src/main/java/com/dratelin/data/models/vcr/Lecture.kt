/*
 * Describes a lecture with a nullable timeslot and preparation taken from JSON, plus two UI flags,
 * selected and expanded. The flags are marked @Transient, so JSON never carries them. A parcel
 * does carry them, after the nested objects. writeToParcel and CREATOR.createFromParcel must stay
 * in step field by field, because a parcel stores values only by their order.
 */
package com.dratelin.data.models.vcr

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.Preparation
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.Timeslot
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A [Lecture] represents a lecture.
 *
 */
@JsonClass(generateAdapter = true)
data class Lecture(
    @Json(name = "id") override val id: String? = null,
    @Json(name = "title") override val title: String? = null,
    @Json(name = "timslote") var timeslot: Timeslot? = null,
    @Json(name = "preparation") var preparation: Preparation? = null,
    @Transient override var selected: Boolean = false,
    @Transient var expanded: Boolean = false
) : Parcelable, Selectable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel order is id, title, timeslot flag and data, preparation flag and data, selected,
     * and expanded.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Each nullable nested object is preceded by a presence flag
        val timeslot = this.timeslot
        if (timeslot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeslot.writeToParcel(parcel, flags)
        }
        val preparation = this.preparation
        if (preparation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preparation.writeToParcel(parcel, flags)
        }
        // Booleans are stored as the ints 1 and 0, so createFromParcel treats any non-zero value
        // as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (expanded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lecture> = object : Parcelable.Creator<Lecture> {
            override fun createFromParcel(parcel: Parcel): Lecture {
                // The constructor arguments are read in the same order as writeToParcel wrote
                // them. A nested object is rebuilt only when its flag is non-zero.
                return Lecture(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Timeslot.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Preparation.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Lecture?> {
                return arrayOfNulls(size)
            }
        }
    }
}
