/*
 * Robolectric test of the alert dialog's data-bound layout on its own, with no fragment. It
 * inflates the layout through DataBindingUtil in a context using the app theme, then sets a
 * handler that records clicks and arguments holding only a title and a right-button text. It
 * checks the bound views, and that a click on the right button reaches the handler.
 */
package com.dratelin.utils.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.dratelin.R
import com.dratelin.utils.views.dialogs.alertdialog.AlertDialogFragmentArgs
import com.dratelin.utils.views.dialogs.alertdialog.AlertDialogHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlertDialogBindingTest {

    @Test
    fun theLayoutShowsItsArgumentsAndSendsButtonClicksToTheHandler() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding: FragmentAlertDialogBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), com.dratelin.utils.R.layout.fragment_alert_dialog, null, false)
        val clicks = mutableListOf<String>()
        binding.alertDialogHandler = object : AlertDialogHandler {
            override fun onLeftButtonClicked() {
                clicks += "left"
            }

            override fun onRightButtonClicked() {
                clicks += "right"
            }
        }
        binding.alertDialogFragmentArgs = AlertDialogFragmentArgs(title = "Delete?", buttonRightText = "Yes")
        // Data binding applies changes later; executePendingBindings applies them now, so the
        // views can be read at once.
        binding.executePendingBindings()

        assertEquals("Delete?", binding.fragmentAlertDialogTitle.text.toString())
        // Since no left-button text and no image were given, the layout hides both.
        assertEquals(View.GONE, binding.fragmentAlertDialogButtonLeft.visibility)
        assertEquals(View.GONE, binding.fragmentAlertDialogImage.visibility)
        binding.fragmentAlertDialogButtonRight.performClick()
        // Exactly one right click and no left click must be recorded.
        assertEquals(listOf("right"), clicks)
    }
}
