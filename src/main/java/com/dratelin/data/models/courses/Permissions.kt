/*
 * An empty parcelable holder that writes nothing to a parcel and reads back a fresh instance.
 */
package com.dratelin.data.models.courses

import android.os.Parcel
import android.os.Parcelable

/**
 * The permissions the server grants on a course; the app reads none of them yet, so the course
 * only carries the object along.
 */
class Permissions() : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes nothing, and createFromParcel reads nothing, so the later fields of an enclosing
     * parcel stay aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<Permissions> {
        override fun createFromParcel(parcel: Parcel) = Permissions()

        override fun newArray(size: Int): Array<Permissions?> = arrayOfNulls(size)
    }
}
