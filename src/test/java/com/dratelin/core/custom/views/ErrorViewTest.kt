/*
 * Checks how ErrorView turns a Resource.Error into its message text and how its retry button
 * reaches a listener. A business error's own server message is shown as it is. A connection error
 * shows the local error_connection string instead.
 */
package com.dratelin.core.custom.views

import android.widget.TextView
import com.dratelin.core.R
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ErrorViewTest {

    private val context = RuntimeEnvironment.getApplication()
    private val errorView = ErrorView(context, null)
    private val message: TextView = errorView.findViewById(R.id.text_view_error_message)

    @Test
    fun showsTheServerMessageOfABusinessErrorAndTheLocalTextOfOthers() {
        errorView.setError(Resource.Error<Any>(NetworkException.Business("Course is closed", 3)))
        assertEquals("Course is closed", message.text.toString())

        errorView.setError(Resource.Error<Any>(NetworkException.Connection(IOException("refused"))))
        assertEquals(context.getString(R.string.error_connection), message.text.toString())
    }

    @Test
    fun retryCallsTheListenerSetEitherWay() {
        var retries = 0
        // The first click adds 1 and the second adds 10, for 11. Had the first listener stayed
        // attached after the property assignment, the total would be 12.
        errorView.setOnRetryClickListener { retries++ }
        errorView.findViewById<TextView>(R.id.button_error_retry).performClick()
        errorView.onRetryClickListener = { retries += 10 }
        errorView.findViewById<TextView>(R.id.button_error_retry).performClick()
        assertEquals(11, retries)
    }
}
