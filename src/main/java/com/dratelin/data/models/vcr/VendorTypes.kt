/*
 * Maps each virtual classroom vendor to its numeric id.
 */
package com.dratelin.data.models.vcr

/**
 * The virtual classroom vendors the app knows by id.
 */
enum class VendorTypes(val id: Int) {
    WIZIQ(1),
    ZOOM_MEETINGS(2)
}
