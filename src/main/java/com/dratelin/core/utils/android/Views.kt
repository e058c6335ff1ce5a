/*
 * Kotlin extensions that wrap small view chores: hiding the soft keyboard, turning dp into pixels,
 * setting visibility, spotting taps, reporting text only after typing pauses, and converting
 * between Date and the TimePicker and CalendarView widgets. The two debounce helpers share
 * DEBOUNCE_MILLIS but work differently. The search view reposts a Runnable on its own message
 * queue, while the text view relaunches a coroutine in a scope the caller owns and can cancel. The
 * TimePicker pair treats the minute spinner's value as a step index, so both functions scale by
 * the same interval and must be given the same one.
 */
package com.dratelin.core.utils.android

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.CalendarView
import android.widget.SearchView
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * How long typing must pause before a debounced text change is reported.
 */
private const val DEBOUNCE_MILLIS = 500L

fun View.hideKeyboard() {
    // Only the view's window token is used, so any view in the window will do; flags 0 adds no
    // extra hide conditions.
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * With nothing focused, the decor view still carries the window's token.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideKeyboard()
}

/**
 * Does nothing while the fragment has no view, e.g. before its view is created or after it is
 * destroyed.
 */
fun Fragment.hideKeyboard() {
    view?.hideKeyboard()
}

/**
 * This many dp in pixels.
 */
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Whether this event ends a tap: the finger lifted before a long press.
 */
fun MotionEvent.ifClick(): Boolean =
    action == MotionEvent.ACTION_UP && eventTime - downTime < ViewConfiguration.getLongPressTimeout()

/**
 * Enables or disables the rows on screen.
 */
fun RecyclerView.setItemsClickable(clickable: Boolean) {
    // Only the children laid out right now change; rows bound later keep whatever enabled state
    // their holder gives them.
    for (i in 0 until childCount) {
        getChildAt(i).isEnabled = clickable
    }
}

/**
 * Reports the position of the suggestion picked.
 */
fun AutoCompleteTextView.onItemClicked(block: (Int) -> Unit) {
    setOnItemClickListener { _, _, position, _ -> block(position) }
}

/**
 * Reports the query once typing pauses.
 */
fun SearchView.onDebounceQueryTextChange(block: (String?) -> Unit) {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        private var pending: Runnable? = null

        // False leaves the submit to the SearchView's default action.
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean {
            // Drops the report still waiting from the previous keystroke, so only the last text
            // inside 500 ms is delivered.
            removeCallbacks(pending)
            pending = Runnable { block(newText) }.also { postDelayed(it, DEBOUNCE_MILLIS) }
            // True marks the change as handled by this listener.
            return true
        }
    })
}

/**
 * Reports the text, on the main thread, once typing pauses.
 */
fun TextView.onDebounceTextChange(scope: CoroutineScope, block: (String) -> Unit) {
    // Each call keeps its own job, captured by the watcher's closure.
    var job: Job? = null
    doAfterTextChanged { text ->
        job?.cancel()
        // Each change cancels the pending job and starts a new one, so typing a and then b within
        // 200 ms delivers only "ab", 500 ms after b; cancelling the scope drops any pending
        // report.
        job = scope.launch(Dispatchers.Main) {
            delay(DEBOUNCE_MILLIS)
            block(text.toString())
        }
    }
}

/**
 * Moves to [item] while the page change callback kept in the tag is unregistered.
 */
fun ViewPager2.setCurrentItemWithoutListener(item: Int) {
    // Any other tag makes the cast null, and the page then changes with every callback still
    // registered; only the one callback in the tag is silenced, and others still see the move.
    val callback = tag as? ViewPager2.OnPageChangeCallback
    callback?.let { unregisterOnPageChangeCallback(it) }
    currentItem = item
    // Registered again after the move so later swipes reach it.
    callback?.let { registerOnPageChangeCallback(it) }
}

/**
 * The time shown today, for a minute spinner that steps by [timeInterval] minutes.
 */
fun TimePicker.getTime(timeInterval: Int): Date = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute * timeInterval)
    set(Calendar.SECOND, 0)
}.time

/**
 * Shows [date]'s time on a minute spinner that steps by [timeInterval] minutes.
 */
fun TimePicker.setTime(date: Date, timeInterval: Int) {
    val calendar = Calendar.getInstance().apply { time = date }
    hour = calendar.get(Calendar.HOUR_OF_DAY)
    // Integer division rounds down to the step index: with a 15-minute interval, 10:40 shows hour
    // 10 and spinner value 2, which getTime turns back into 10:30.
    minute = calendar.get(Calendar.MINUTE) / timeInterval
}

fun CalendarView.minDate(date: Date) {
    // CalendarView takes milliseconds since the epoch.
    minDate = date.time
}

fun CalendarView.setDate(date: Date, animate: Boolean, center: Boolean) {
    setDate(date.time, animate, center)
}
