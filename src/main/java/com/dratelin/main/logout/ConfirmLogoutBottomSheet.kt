/*
 * Shows a bottom sheet that reports a Boolean answer to a callback set through the companion show.
 * Tapping the submit button dismisses the sheet and passes true. onDestroyView, onDestroy and
 * onDetach each pass false. The callback has to be attached before the sheet is shown, which is
 * what show does.
 */
package com.dratelin.main.logout

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.fragment.app.FragmentManager
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.main.R

class ConfirmLogoutBottomSheet : BaseBottomSheetDialogFragment() {

    private var ratingBar: RatingBar? = null

    private var buttonSubmit: Button? = null

    /**
     * Set only by the companion show. If the sheet is created any other way, this stays null and
     * neither taps nor teardown report anything.
     */
    private var callback: ((Boolean) -> Unit)? = null

    override val layoutId: Int = R.layout.bottom_sheet_logout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListeners()
    }

    /**
     * Find all views by its id.
     */
    private fun findViews() {
        ratingBar = view?.findViewById(R.id.rating_bar_bottom_sheet_rating)
        buttonSubmit = view?.findViewById(R.id.button_bottom_sheet_rating_submit)
    }

    /**
     * Attach all kind of listeners here.
     */
    private fun initListeners() {
        // The sheet is dismissed first, and then the caller gets true.
        buttonSubmit?.setOnClickListener {
            dismiss()
            callback?.invoke(true)
        }
    }

    /**
     * Detaching reports false, the same as the other teardown callbacks below.
     */
    override fun onDetach() {
        callback?.invoke(false)
        super.onDetach()
    }

    override fun onDestroy() {
        callback?.invoke(false)
        super.onDestroy()
    }

    /**
     * Runs when the sheet's view is torn down and reports false through the same callback.
     */
    override fun onDestroyView() {
        callback?.invoke(false)
        super.onDestroyView()
    }

    /**
     * Disable dependency injection
     */
    override fun enableDependencyInjection(): Boolean = false

    companion object {

        /**
         * Show the bottom sheet with the given callback.
         */
        fun show(
            supportFragmentManager: FragmentManager,
            callback: (Boolean) -> Unit
        ) {
            // show is the way to build the sheet with a
            // callback attached.
            val bottomSheet = ConfirmLogoutBottomSheet()
            // Assigned before show so the listeners and teardown callbacks can already see it.
            bottomSheet.callback = callback
            // Shown with an empty tag, so the tag can't be used to find this sheet among other
            // fragments.
            bottomSheet.show(supportFragmentManager, "")
        }
    }
}
