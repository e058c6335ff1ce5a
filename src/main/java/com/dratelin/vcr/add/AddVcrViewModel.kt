/*
 * Drives a screen that either creates a new virtual classroom or edits an existing one, depending
 * on whether the navigation arguments carry a record. The constructor picks or builds the record
 * and fills its display fields. applyVcr then sends it to the repository's add or edit call and
 * turns the reply into a Resource. The record held in vcrResponse is the one shared state: the
 * screen edits it, and both request builders read from it.
 */
package com.dratelin.vcr.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.extensions.toInt
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.addEdit.AddEditVcr
import com.dratelin.data.models.vcr.sharewith.ShareWithStatus
import com.dratelin.data.models.vcr.sharewith.ShareWithStatusTypes
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.data.toString
import com.dratelin.vcr.R
import kotlinx.coroutines.Dispatchers

class AddVcrViewModel(
    private val fragment: Fragment,
    private val vcrRepository: VcrRepository,
    private val addVcrFragmentArgs: AddVcrFragmentArgs
) : BaseViewModel() {


    /**
     * Never null after init: it holds either the passed record or a new one. Callers may change
     * its fields, but only this class can replace it.
     */
    var vcrResponse: VcrResponse? = null
        private set


    init {
        val vcrResponse = addVcrFragmentArgs.vcr
        // Only a passed record is touched here. Its vendor-level weekly and recurring settings are
        // cleared before initData derives the screen values.
        vcrResponse?.vendor?.vcrStatusWrapper?.settings?.weeklyRepeated = false
        vcrResponse?.vendor?.vcrStatusWrapper?.settings?.recurring = false

        // In add mode the new record is seeded with the vendor and teacher from the arguments. The
        // repository later reads their ids from it.
        this.vcrResponse = vcrResponse ?: VcrResponse().apply {
            vendor = addVcrFragmentArgs.vendor
            teacher = addVcrFragmentArgs.teacher
        }

        // Must run after the assignment above so the derived fields are computed on the chosen
        // record.
        initData()
    }

    val shareWithList: List<ShareWithStatus>
        get() {
            // Rebuilt on every read from the fragment's current context, so the list is not
            // cached.
            return ShareWithStatusTypes.getList(fragment.context)
        }

    /**
     * Fills the record's text and flag fields for display, using string resources and the context.
     * This needs the fragment to be attached.
     */
    private fun initData() {
        vcrResponse?.setSelectedLectures(suffix = fragment.getString(R.string.selected))
        vcrResponse?.setDuration(suffix = fragment.getString(R.string.minute))
        vcrResponse?.setVendorLink()
        vcrResponse?.setDate()
        vcrResponse?.setTime()
        vcrResponse?.setShareWithText(fragment.requireContext())
        vcrResponse?.setRepeatUntilText()
        vcrResponse?.setAllowStudentStartVcrValue()
        vcrResponse?.setWeeklyRepeatValue()
        vcrResponse?.setRecurringValue()
    }

    /**
     * The emitted order is always Loading(true), then the result, then Loading(false). Failures
     * become Error results inside the start functions, so the loading state is still cleared.
     */
    fun applyVcr(): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))

            // The mode follows the original arguments, not vcrResponse, which is never null at
            // this point.
            val result = if (addVcrFragmentArgs.vcr != null) {
                startEditingVcr()
            } else {
                startAddingVcr()
            }
            emit(result)

            emit(Resource.Loading(false))
        }
    }

    /**
     * Each nullable field goes through safe calls, so a missing value is passed as null. Flags are
     * converted with toInt and then to text.
     */
    private suspend fun startAddingVcr(): Resource<*> {
        return try {
            val wrapper: BaseWrapper<AddEditVcr> = vcrRepository.addVcr(
                vendorId = vcrResponse?.vendor?.id,
                teacherId = vcrResponse?.teacher?.id,
                title = vcrResponse?.title,
                zoomId = vcrResponse?.zoomLink,
                link = vcrResponse?.externalLink,
                passcode = vcrResponse?.passcode,
                selectedLectures = vcrResponse?.lectures,
                date = "${vcrResponse?.dateValue.toString("yyyy-MM-dd")} ${vcrResponse?.timeValue.toString("HH:mm")}",
                duration = vcrResponse?.duration,
                vcrStatus = vcrResponse?.sharingStatus?.id.toString(),
                allowStudent = vcrResponse?.allowStudentStartVcr?.toInt()?.toString(),
                weeklyRepeat = vcrResponse?.weeklyRepeat?.toInt()?.toString(),
                repeatUntil = vcrResponse?.repeatUntil?.toString("yyyy-MM-dd"),
                recurring = vcrResponse?.recurring?.toInt()?.toString(),
                checkValidation = vcrResponse?.checkValidation?.toInt()?.toString()
            )
            // Any exception thrown by the repository call is turned into an Error holding
            // getRequestException's result.
            handleWrapper(wrapper)
        } catch (ex: Exception) {
            Resource.Error<Nothing>(ex.getRequestException())
        }
    }

    /**
     * Identical to the add request except that it sends the record id and leaves out the teacher
     * id.
     */
    private suspend fun startEditingVcr(): Resource<*> {
        return try {
            val wrapper: BaseWrapper<AddEditVcr> = vcrRepository.editVcr(
                vcrId = vcrResponse?.id,
                vendorId = vcrResponse?.vendor?.id,
                title = vcrResponse?.title,
                zoomId = vcrResponse?.zoomLink,
                link = vcrResponse?.externalLink,
                passcode = vcrResponse?.passcode,
                selectedLectures = vcrResponse?.lectures,
                date = "${vcrResponse?.dateValue.toString("yyyy-MM-dd")} ${vcrResponse?.timeValue.toString("HH:mm")}",
                duration = vcrResponse?.duration,
                vcrStatus = vcrResponse?.sharingStatus?.id.toString(),
                allowStudent = vcrResponse?.allowStudentStartVcr?.toInt()?.toString(),
                weeklyRepeat = vcrResponse?.weeklyRepeat?.toInt()?.toString(),
                repeatUntil = vcrResponse?.repeatUntil?.toString("yyyy-MM-dd"),
                recurring = vcrResponse?.recurring?.toInt()?.toString(),
                checkValidation = vcrResponse?.checkValidation?.toInt()?.toString()
            )
            handleWrapper(wrapper)
        } catch (ex: Exception) {
            Resource.Error<Nothing>(ex.getRequestException())
        }
    }

    // "No results" style messages count as success, not as errors
    private fun handleWrapper(wrapper: BaseWrapper<*>): Resource<*> {
        // A reply also counts as a success when success is not true but the message exactly
        // matches one of the three listed strings.
        return if (wrapper.success == true
            || wrapper.message == "No Results"
            || wrapper.message == "Not found"
            || wrapper.message == "غير موجود") {
            Resource.Success(wrapper)
        } else {
            // The failure keeps the reply's message and code in a Business exception and also
            // attaches the whole wrapper as data.
            Resource.Error(
                exception = NetworkException.Business(wrapper.message, wrapper.code),
                data = wrapper
            )
        }
    }

}
