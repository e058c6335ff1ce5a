/*
 * Loads the sms report from the repository in pages and keeps the rows gathered so far for the
 * adapter. The public sms field works as the search filter, and getSmsReportList reads it when the
 * request runs. Page 1 replaces the kept rows, while later pages append to them. Each request
 * returns LiveData that emits Resource states. Both the list change and the result emission happen
 * on the main thread, so the adapter's count matches the data it is notified about.
 */
package com.dratelin.sms.smsreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.sms.smsreport.Sms
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.sms.SmsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles sms report data between the repository and the UI.
 *
 */
internal class SmsReportFragmentViewModel(
    private val smsRepository: SmsRepository
) : BaseViewModel() {
    /**
     * These are the filter values. Only the first recipient's name and mobile are sent with a
     * request.
     */
    var sms: Sms? = Sms()
    private var smsReportList: MutableList<Sms>? = arrayListOf()
    /**
     * This is set when the returned LiveData starts running, not when getSmsReportList is called.
     */
    var currentPage = 1

    fun getSmsReportInit(): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            val resource = try {
                val wrapper = smsRepository.getSmsReportInit()
                // A response counts as an error only when success is not true and the message is
                // none of the three no-result messages. For example, success=false with the
                // message "Not found" becomes Success, so an empty search is not shown as a
                // failure.
                if (wrapper.success != true &&
                    wrapper.message != "No Results" &&
                    wrapper.message != "Not found" &&
                    wrapper.message != "غير موجود"
                ) {
                    Resource.Error(
                        NetworkException.Business(wrapper.message, wrapper.code),
                        wrapper
                    )
                } else {
                    Resource.Success(wrapper)
                }
            } catch (e: Exception) {
                // A thrown exception becomes an Error that carries no wrapper.
                Resource.Error<Nothing>(e.getRequestException())
            }
            emit(resource)
        }
    }

    fun getSmsReportList(pageNumber: Int): LiveData<Resource<*>> {
        // Only page 1 shows progress, so loading further pages does not show a full loading state.
        return getSmsReportList(pageNumber, pageNumber == 1)
    }

    private fun getSmsReportList(pageNumber: Int, showProgress: Boolean): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            currentPage = pageNumber
            if (showProgress) {
                emit(Resource.Loading(true))
            }
            val resource = try {
                val wrapper = smsRepository.getSmsReportList(
                    sms?.body,
                    sms?.sender,
                    sms?.recipients?.get(0)?.fullName,
                    sms?.recipients?.get(0)?.mobile,
                    sms?.dateFrom,
                    sms?.dateTo,
                    sms?.status,
                    pageNumber
                )
                if (wrapper.success != true &&
                    wrapper.message != "No Results" &&
                    wrapper.message != "Not found" &&
                    wrapper.message != "غير موجود"
                ) {
                    Resource.Error(
                        NetworkException.Business(wrapper.message, wrapper.code),
                        wrapper
                    )
                } else {
                    Resource.Success(wrapper)
                }
            } catch (e: Exception) {
                Resource.Error<Nothing>(e.getRequestException())
            }
            // The list is changed and the result emitted together on the main thread. For example,
            // loading page 1 and then page 2 with 20 rows each leaves 40 rows. A result without
            // data adds nothing, but page 1 still clears the list.
            withContext(Dispatchers.Main) {
                if (pageNumber == 1) {
                    smsReportList?.clear()
                }
                smsReportList?.addAll(resource.element<BaseWrapper<List<Sms>>?>()?.data ?: arrayListOf())
                emit(resource)
            }
            // Loading(false) is emitted after every result, even when Loading(true) was never
            // sent.
            emit(Resource.Loading(false))
        }
    }

    fun getItemsCount(): Int {
        return smsReportList?.size ?: 0
    }

    fun getSms(position: Int): Sms? {
        return smsReportList?.get(position)
    }

    /**
     * Every filter is cleared except status, which the new Sms keeps.
     */
    fun resetSms() {
        sms = Sms(status = sms?.status)
    }
}
