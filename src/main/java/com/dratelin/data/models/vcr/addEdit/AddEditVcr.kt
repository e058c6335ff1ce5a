/*
 * Carries one optional names string between JSON, through the Moshi-generated adapter, and Android
 * parcels, where a null value survives the round trip.
 */
package com.dratelin.data.models.vcr.addEdit

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddEditVcr(
    @Json(name = "names")
    val names: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only value written, and createFromParcel passes it back as the sole
        // constructor argument, so any added field must be written and read in the same order.
        parcel.writeString(names)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddEditVcr> = object : Parcelable.Creator<AddEditVcr> {
            override fun createFromParcel(parcel: Parcel): AddEditVcr {
                return AddEditVcr(parcel.readString())
            }

            override fun newArray(size: Int): Array<AddEditVcr?> {
                return arrayOfNulls(size)
            }
        }
    }

}
