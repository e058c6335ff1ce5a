/*
 * Shows a bottom-sheet time picker whose minute column moves in five-minute steps and returns the
 * chosen time to the caller as a Date. A caller uses show, which registers a result listener under
 * a request key and then navigates here with the key, a title and an optional start time. onCreate
 * takes the start time from those arguments, and onViewCreated finds the TimePicker, restricts its
 * minute column, applies the time and exposes the fragment to the layout binding. The select
 * button posts the picked time under the same key and pops the sheet, which fires the caller's
 * listener.
 */
package com.dratelin.utils.views.dialogs.timepickerbottomdialog

import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.fragments.BaseBottomSheetDialogBindingFragment
import com.dratelin.core.utils.android.getTime
import com.dratelin.core.utils.android.setTime
import com.dratelin.utils.R
import com.dratelin.utils.databinding.FragmentTimeBottomSheetBinding
import java.io.Serializable
import java.util.Date

/**
 * A simple [Fragment] subclass.
 */
class TimeBottomSheetFragment : BaseBottomSheetDialogBindingFragment() {

    /**
     * Starts at the moment the fragment is created and is replaced in onCreate when a start time
     * was passed.
     */
    private var selectedTime: Date? = Date()
    val args: TimeBottomSheetFragmentArgs by navArgs()
    override val layoutId: Int = R.layout.fragment_time_bottom_sheet
    private lateinit var timePicker: TimePicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (args.selectedTime != null) {
            selectedTime = args.selectedTime
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews must run first, because setupTimePicker reads the lateinit timePicker that
        // findViews assigns.
        findViews()
        setupTimePicker()
        bindData()
    }

    private fun findViews() {
        view?.apply {
            timePicker = findViewById(R.id.fragment_select_time_timePicker_from)
        }
    }

    private fun bindData() {
        bind<FragmentTimeBottomSheetBinding> {
            it?.timeBottomSheetFragment = this@TimeBottomSheetFragment
        }
    }

    private fun setupTimePicker() {
        setTimePickerInterval(
            timePicker = timePicker
        )
        setTimePickerTime()
    }

    private fun setTimePickerInterval(timePicker: TimePicker) {
        try {
            // Looks up the platform's own minute NumberPicker inside the TimePicker by its system
            // id; if no view is found the cast throws, the exception is only logged, and the
            // column is left unchanged.
            val picker: NumberPicker =
                timePicker.findViewById(
                    Resources.getSystem()
                        .getIdentifier(
                            MINUTE,
                            ID,
                            ANDROID
                        )
                ) as NumberPicker

            picker.apply {
                minValue = MIN_VALUE
                // The column holds indices, not minutes: 60 / 5 - 1 = 11, so indices 0..11 line up
                // with the 12 labels built below, and index 3 shows "15".
                maxValue = (MAX_VALUE / TIME_PICKER_INTERVAL) - MINUS_TIME_INTERVAL
                displayedValues = (MIN_VALUE until MAX_VALUE step TIME_PICKER_INTERVAL).map {
                    "%02d".format(it)
                }.toTypedArray()
            }
        } catch (e: Exception) {
            Log.e(TimeBottomSheetFragment::class.java.name, "Exception: $e")
        }
    }

    private fun setTimePickerTime() {
        // The stored time is applied: the passed-in time, or the current time when none was passed.
        selectedTime?.let {
            try {
                timePicker.setTime(
                    date = it,
                    timeInterval = TIME_PICKER_INTERVAL
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTimeChanged(hourOfDay: Int, minute: Int) {
    }

    fun onSelectButtonClicked() {
        // The result is posted before navigating up so the listener registered in show receives
        // it; the Date is read from the picker with the same five-minute interval the column was
        // built with.
        setFragmentResult(args.key, bundleOf(DATA to timePicker.getTime(
            TIME_PICKER_INTERVAL
        )))
        findNavController().navigateUp()
    }

    companion object {
        //Picker Values
        const val TIME_PICKER_INTERVAL = 5

        //NumberPicker Values
        const val MIN_VALUE = 0
        const val MAX_VALUE = 60
        const val MINUS_TIME_INTERVAL = 1

        //key
        const val DATA = "data"
        const val DEFAULT_REQUEST_KEY = "default_request_key"

        //ResourcesValues
        private const val MINUTE = "minute"
        private const val ID = "id"
        private const val ANDROID = "android"

        /**
         * The listener is registered before navigating so no result is missed, and registering
         * again with the same key replaces the earlier listener. It casts bundle[DATA] to Date, so
         * a result under this key that holds no Date throws.
         */
        fun show(fragment: Fragment, requestKey: String = DEFAULT_REQUEST_KEY, title: String?, selectedTime: Date? = null, listener: ((key: String, data: Date) -> Unit)) {
            fragment.setFragmentResultListener(requestKey) { key, bundle ->
                listener(key, bundle[DATA] as Date)
            }
            fragment.findNavController().navigate(
                R.id.timeActionDirection,
                Bundle().apply {
                    putString("key", requestKey)
                    putString("title", title)
                    // java.util.Date is Serializable but not Parcelable, so the time is stored
                    // with putSerializable under the name that TimeBottomSheetFragmentArgs reads.
                    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                        putParcelable("selectedTime", selectedTime as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                        putSerializable("selectedTime", selectedTime as Serializable?)
                    }
                }
            )
        }
    }

}
