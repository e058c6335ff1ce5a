/*
 * Pairs a share-with enum constant with the id, title and selected flag of a selectable list item
 * and moves it through an Android parcel. ShareWithStatusTypes.getList builds these items, filling
 * each one from a single constant.
 */
package com.dratelin.data.models.vcr.sharewith

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.selection.Selectable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareWithStatus(
    val shareWithStatusTypes: ShareWithStatusTypes? = null,
    override val id: String?,
    override val title: String?,
    override var selected: Boolean = false
) : Selectable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val shareWithStatusTypes = this.shareWithStatusTypes
        // A marker int comes first: 0 means the enum is null and nothing more is written for it,
        // while 1 means the constant's name follows as a string.
        if (shareWithStatusTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(shareWithStatusTypes.name)
        }
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareWithStatus> = object : Parcelable.Creator<ShareWithStatus> {
            // Reads the marker before anything else, and for 1 rebuilds the constant with valueOf,
            // which throws if the name matches no constant. The remaining fields follow in write
            // order.
            override fun createFromParcel(parcel: Parcel): ShareWithStatus = ShareWithStatus(
                if (parcel.readInt() == 0) null else ShareWithStatusTypes.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ShareWithStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

}
