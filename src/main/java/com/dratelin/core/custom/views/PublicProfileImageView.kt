package com.dratelin.core.custom.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The picture of a user in lists and details; [userId] names the user it shows.
 */
class PublicProfileImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** The id of the user whose picture this is. */
    var userId: String? = null
}
