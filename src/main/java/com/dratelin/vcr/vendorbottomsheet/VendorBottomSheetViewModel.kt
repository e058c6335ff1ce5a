/*
 * getVendors loads the vendor list through safeApiCall and caches it. The count, item and status
 * calls then index into that cache, so they need a successful getVendors before them.
 */
package com.dratelin.vcr.vendorbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.vcr.vendor.Vendor
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.vcr.VcrRepository

/**
 * The vendors the school can run a classroom with, and the set-up of the one picked.
 */
class VendorBottomSheetViewModel(
    private val vcrRepository: VcrRepository
) : BaseViewModel() {

    /**
     * Only a successful getVendors fills this list. Before that call, or after a failed one, the
     * count is 0.
     */
    private var vendors: List<Vendor> = emptyList()

    fun getVendors(): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall { vcrRepository.getVendors() }
        if (resource is Resource.Success) {
            // A success whose payload has no vendors leaves an empty list, not null.
            vendors = resource.data?.data?.vendors.orEmpty()
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun getVendorsCount(): Int = vendors.size

    fun getVendor(position: Int): Vendor = vendors[position]

    /**
     * Whether the school's set-up of the vendor at [position] allows a new classroom.
     */
    fun getVcrStatus(position: Int): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        // position indexes the cached list, so it must be below getVendorsCount().
        emit(safeApiCall { vcrRepository.getVcrStatus(vendors[position].id) })
    }
}
