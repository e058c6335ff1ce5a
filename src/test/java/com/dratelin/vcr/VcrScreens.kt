package com.dratelin.vcr

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.texts

/**
 * The dialog of type [D] that [fragment]'s navigation host shows, once its view exists.
 */
inline fun <reified D : DialogFragment> StandInTest.shownDialog(fragment: Fragment): D {
    var dialog: D? = null
    waitUntil {
        dialog = fragment.parentFragmentManager.fragments.filterIsInstance<D>().lastOrNull { it.isAdded && !it.isRemoving }
        dialog?.view != null
    }
    return dialog!!
}

/**
 * The screen of type [F] that the navigation host of [fragment] shows, once its view exists.
 */
inline fun <reified F : Fragment> StandInTest.shownScreen(fragment: Fragment): F {
    var screen: F? = null
    waitUntil {
        screen = fragment.parentFragmentManager.primaryNavigationFragment as? F
        screen?.view != null
    }
    return screen!!
}

/**
 * The view under [view] whose text is [text].
 */
fun viewWithText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { viewWithText(view.getChildAt(it), text) }.firstOrNull()
    else -> null
}

/**
 * The row of the list that shows [text].
 */
fun RecyclerView.rowWithText(text: String): View =
    (0 until laidOut().childCount).map { getChildAt(it) }.first { text in texts(it) }
