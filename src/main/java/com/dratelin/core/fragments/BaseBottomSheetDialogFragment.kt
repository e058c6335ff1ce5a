/*
 * Spreads its setup across the dialog fragment lifecycle. Injection happens in onAttach, the
 * cancel and drag settings in onCreateDialog, the layout in onCreateView and the close button in
 * onViewCreated. Subclasses change behaviour through the open flags and must call super in
 * onViewCreated for the close button to work.
 */
package com.dratelin.core.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.dratelin.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection

/**
 * The base of the bottom sheets: optional injection, the layout of [layoutId], a close button
 * (`image_view_bottom_sheet_close`) that dismisses, and the sheet's drag and cancel settings.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * The layout inflated in onCreateView, supplied by each subclass.
     */
    @get:LayoutRes
    protected abstract val layoutId: Int

    var imageViewClose: ImageView? = null

    /**
     * The behaviour of the shown sheet, e.g. to hide it with its slide animation.
     */
    protected val behavior: BottomSheetBehavior<FrameLayout>
        get() = (requireDialog() as BottomSheetDialog).behavior

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so injected fields are ready before the rest of the
        // attach work runs.
        if (enableDependencyInjection()) {
            AndroidSupportInjection.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read before the dialog is set up, which applies the fragment's cancelable flag to it.
        setCancelable(isCancelable())
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // When false, the sheet cannot be dragged open or shut by touch.
        dialog.behavior.isDraggable = isDraggable()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the layout has no such view, in which case there is no close button.
        imageViewClose = view.findViewById(R.id.image_view_bottom_sheet_close)
        imageViewClose?.setOnClickListener { dismiss() }
    }

    open fun enableDependencyInjection(): Boolean = true

    open fun isDraggable(): Boolean = true
}
