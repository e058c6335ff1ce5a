package com.dratelin.assignments.rating

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentManager
import com.dratelin.assignments.R
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * Built through show(), so the callback is set before the sheet is shown; a sheet recreated
 * by the system gets no callback, and submitting it reports nothing.
 */
internal class RatingBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        fun show(
            supportFragmentManager: FragmentManager,
            callback: (Float) -> Unit
        ) {
            val sheet = RatingBottomSheet()
            sheet.callback = callback
            sheet.show(supportFragmentManager, "")
        }
    }

    override val layoutId: Int = R.layout.bottom_sheet_rating
    private var callback: ((Float) -> Unit)? = null
    private var ratingBar: MaterialRatingBar? = null
    private var buttonSubmit: Button? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListeners()
    }

    private fun findViews() {
        ratingBar = view?.findViewById(R.id.rating_bar_bottom_sheet_rating)
        buttonSubmit = view?.findViewById(R.id.button_bottom_sheet_rating_submit)
    }

    private fun initListeners() {
        // Only whole-star ratings are allowed when the user drags the bar
        ratingBar?.setOnRatingBarChangeListener { bar, rating, fromUser ->
            if (fromUser) {
                // Truncates toward zero, so a drag to 3.7 stars snaps to 3. Setting the rating
                // fires the listener again with fromUser false, which stops it from recursing.
                bar.rating = rating.toInt().toFloat()
            }
        }
        buttonSubmit?.setOnClickListener {
            // Reports 0 if the rating bar was not found in the layout.
            callback?.invoke(ratingBar?.rating ?: 0f)
            // Closes through the base sheet's close view, so the sheet shuts the same way as when
            // the user taps close.
            imageViewClose?.callOnClick()
        }
    }

    /**
     * No injection is needed, because everything this sheet uses comes in through show().
     */
    override fun enableDependencyInjection(): Boolean {
        return false
    }
}
