/*
 * Shows a bottom-sheet calendar and returns the chosen date to the caller through the Fragment
 * Result API. show registers a listener under the given request key, then navigates with the key,
 * title, selected date and minimum date. The sheet sets its starting value in onCreate, prepares
 * the CalendarView once the view exists, and binds itself into the layout. onDateChanged updates
 * the held date, and onSelectButtonClicked sends it under args.key and pops the sheet.
 */
package com.dratelin.utils.views.dialogs.datepickerbottomdialog

import android.os.Bundle
import android.view.View
import android.widget.CalendarView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.fragments.BaseBottomSheetDialogBindingFragment
import com.dratelin.core.utils.android.minDate
import com.dratelin.core.utils.android.setDate
import com.dratelin.utils.R
import com.dratelin.utils.databinding.FragmentDateBottomSheetBinding
import java.util.Calendar
import java.util.Date

class DateBottomSheetFragment : BaseBottomSheetDialogBindingFragment() {
    val args by navArgs<DateBottomSheetFragmentArgs>()
    /**
     * Starts at the current moment. Confirming without touching the calendar returns now, unless
     * onCreate replaced it with args.selectedDate.
     */
    private var selectedDate: Date = Date()
    override val layoutId: Int = R.layout.fragment_date_bottom_sheet
    private lateinit var calendarView: CalendarView

    companion object {
        /**
         * Holds the same string as AlertDialogFragment.DEFAULT_REQUEST_KEY. On one fragment, using
         * both dialogs with their default keys makes each listener replace the other.
         */
        const val DEFAULT_REQUEST_KEY = "default_request_key"
        const val DATA = "data"
        fun show(
            fragment: Fragment,
            requestKey: String = DEFAULT_REQUEST_KEY,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null,
            listener: (String, Date) -> Unit
        ) {
            // The cast assumes a non-null Date. onSelectButtonClicked always puts the non-null
            // selectedDate under DATA.
            fragment.setFragmentResultListener(requestKey) { key, bundle ->
                listener(key, bundle[DATA] as Date)
            }
            // The keys must match the argument names read through args: key, title, selectedDate
            // and minimumDate.
            fragment.findNavController().navigate(
                R.id.dateActionDirection,
                bundleOf(
                    "key" to requestKey,
                    "title" to title,
                    "selectedDate" to selectedDate,
                    "minimumDate" to minimumDate
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.selectedDate?.let {
            selectedDate = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews must run first, because setupDatePicker reads the lateinit calendarView and
        // would throw if it were not yet assigned.
        findViews()
        setupDatePicker()
        bindData()
    }

    private fun findViews() {
        view?.apply {
            calendarView = findViewById(R.id.fragment_select_date_calendarView)
        }
    }

    private fun bindData() {
        bind<FragmentDateBottomSheetBinding> {
            it?.dateBottomSheetFragment = this@DateBottomSheetFragment
        }
    }

    private fun setupDatePicker() {
        args.minimumDate?.let {
            // The lower bound is applied before the selected date is set.
            calendarView.minDate(it)
        }
        args.selectedDate?.let {
            calendarView.setDate(it, true, true)
        }
    }

    fun onSelectButtonClicked() {
        // The result is set before the pop here, the reverse of AlertDialogFragment. Either order
        // works, since the result is held until the listener is started.
        setFragmentResult(args.key, bundleOf(DATA to selectedDate))
        findNavController().navigateUp()
    }

    fun onDateChanged(year: Int, month: Int, day: Int) {
        // Calendar.getInstance starts from now, so the current time of day is kept. Months are
        // zero-based, so onDateChanged(y, 0, 15) gives January 15 of year y.
        selectedDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }.time
    }
}
