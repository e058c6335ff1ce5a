/*
 * Shows a bottom sheet with a star rating bar and a submit button, and hands the chosen rating
 * back to the caller. The companion show method creates the sheet, stores the caller's callback on
 * it and shows it. Once the view exists, onViewCreated looks up the two views and then attaches
 * listeners, so listeners are always set after lookup. Ratings the user picks are cut down to
 * whole stars. Submit passes the bar's rating (0 if the bar is missing) to the callback and then
 * clicks the inherited close view.
 */
package com.dratelin.attachment.rating

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import androidx.fragment.app.FragmentManager
import com.dratelin.attachment.R
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class RatingBottomSheet constructor() : BaseBottomSheetDialogFragment() {

    override fun enableDependencyInjection(): Boolean {
        return false
    }

    override val layoutId: Int = R.layout.bottom_sheet_rating

    private var ratingBar: MaterialRatingBar? = null
    private var buttonSubmit: Button? = null
    /**
     * Set only by show; when it is null, submit still closes the sheet but reports nothing.
     */
    private var callback: ((rating: Float) -> Unit)? = null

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
        // Only user changes are truncated, so 3.5 becomes 3.0, while ratings set from code are
        // kept as given.
        ratingBar?.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser)
                ratingBar.rating = rating.toInt().toFloat()
        }
        buttonSubmit?.setOnClickListener {
            callback?.invoke(ratingBar?.rating ?: 0f)
            imageViewClose?.callOnClick()
        }
    }

    companion object {
        fun show(supportFragmentManager: FragmentManager, callback: (rating: Float) -> Unit) {
            val bottomSheet = RatingBottomSheet()
            bottomSheet.callback = callback
            bottomSheet.show(supportFragmentManager, "")
        }
    }
}
