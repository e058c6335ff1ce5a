/*
 * Test helpers for screens that start another activity for a result. add hosts a CallerFragment in
 * a fresh activity, and opened builds the activity that the fragment started. receiveResultOf then
 * feeds that activity's result back through the host, so onActivityResult records it. opened only
 * peeks at the started entry, which leaves it for receiveResultOf to take later. rows lays a
 * RecyclerView out in a fixed area so that its row views exist.
 */
package com.dratelin

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A screen that opens a picker for a result the way the app's fragments do
 * (startActivityForResult from a fragment), and keeps what comes back to its onActivityResult.
 */
class CallerFragment : Fragment() {

    var requestCode = 0
    var resultCode = 0
    var data: Intent? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Kept for the tests to check. Until a result arrives, the three fields hold 0, 0 and
        // null.
        this.requestCode = requestCode
        this.resultCode = resultCode
        this.data = data
    }

    /**
     * The activity this fragment started, created with the intent it was started with.
     */
    fun <A : Activity> opened(activityClass: Class<A>): A {
        val started = shadowOf(requireActivity()).peekNextStartedActivityForResult()
        // Fails, naming the intent, when the next started activity is of another class.
        check(started.intent.component?.className == activityClass.name) { "started ${started.intent}" }
        return Robolectric.buildActivity(activityClass, started.intent).setup().get()
    }

    /**
     * Hands the finished activity's result back, as the system does when it closes.
     */
    fun receiveResultOf(activity: Activity) {
        check(activity.isFinishing) { "the picker is still open" }
        // Takes the same entry that opened peeked at, so the result is delivered against that
        // entry's intent.
        val started = shadowOf(requireActivity()).nextStartedActivityForResult
        shadowOf(requireActivity()).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    companion object {
        fun add(): CallerFragment {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // commitNow attaches the fragment at once, so requireActivity works as soon as add
            // returns.
            return CallerFragment().also { host.supportFragmentManager.beginTransaction().add(it, "caller").commitNow() }
        }
    }
}

/**
 * The rows a list shows, after a layout pass.
 */
fun RecyclerView.rows(): List<View> {
    // Exact 1000 by 2000 pixel specs give the list a fixed size, so children is filled without a
    // real draw.
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 2000)
    return children.toList()
}
