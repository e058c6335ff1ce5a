package com.dratelin.core.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import javax.inject.Inject

/**
 * A  bottom sheet with validation.
 *
 */
abstract class BaseBottomSheetValidationDialogFragment : BaseBottomSheetDialogFragment(),
    Validator.ValidationListener {

    /**
     * The last focused TextInputLayout.
     */
    private var lastFocusedField: TextInputLayout? = null

    /**
     * lazy validator generator. Initialized with this fragment and
     * the local class listener.
     */
    protected val validator by lazy {
        // The validator is created on first use, so it cannot be reached before the fragment
        // exists; the listener is this fragment, which receives the results through
        // onValidationFailed.
        Validator(this).apply {
            setValidationListener(this@BaseBottomSheetValidationDialogFragment)
        }
    }

    // ## BaseBottomSheetDialogFragment Methods. ## //

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A root that is not a ViewGroup is passed as null, so no listeners are attached at all.
        initFocusAndTextChangeListener(view as? ViewGroup)
    }

    // ## Private Methods. ## //

    /**
     * Recursive init EditText views focus change and text change listeners.
     *
     * @param viewGroup the current view group.
     */
    private fun initFocusAndTextChangeListener(viewGroup: ViewGroup?) {
        val childCount = viewGroup?.childCount ?: 0
        for (i in 0 until childCount) {
            val view = viewGroup?.getChildAt(i)
            // ViewGroups are only walked into, never checked as EditText, so an EditText subclass
            // that is also a ViewGroup gets no listeners.
            if (view is ViewGroup) {
                initFocusAndTextChangeListener(view)
                continue
            }

            if (view is EditText) {
                initFocusChangeListener(view)
                initTextChangeListener(view)
            }
        }
    }

    /**
     * Initializes the focus change listener that remembers the last focused field.
     *
     * @param editText the EditText.
     */
    private fun initFocusChangeListener(editText: EditText) {
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Remembers the TextInputLayout two levels above the EditText; any other parent
                // chain leaves no last focused layout.
                lastFocusedField = view.parent.parent as? TextInputLayout
            }
        }
    }

    /**
     * Remove error from a TextInputLayout.
     *
     * @param textInputLayout the TextInputLayout to remove the error from.
     */
    fun removeError(textInputLayout: TextInputLayout?) {
        // The transition must begin before the error is cleared so the layout change is animated.
        beginDelayedTransition()
        textInputLayout?.error = null
        textInputLayout?.isErrorEnabled = false
        textInputLayout?.requestLayout()
    }

    /**
     * Prepare the view to have a delayed transition.
     */
    private fun beginDelayedTransition() {
        // Throws if the fragment has no view or its root is not a ViewGroup, so this is only safe
        // between onViewCreated and onDestroyView.
        TransitionManager.beginDelayedTransition(view as ViewGroup)
    }

    // ## validator.ValidationListener Methods. ## //

    final override fun onValidationFailed(errors: MutableList<ValidationError>?) {
        errors?.forEach {
            val message = it.getCollatedErrorMessage(requireContext())
            // The collated message is used as a string resource name; an unknown name gives id 0,
            // and the message is then shown as it is.
            val resId =
                resources.getIdentifier(message, "string", context?.packageName)
            val messageToDisplay = if (resId != 0) context?.getString(resId) else message

            // Fields inside a TextInputLayout show the error on the layout; plain EditTexts show
            // it on themselves, and other views get nothing.
            if (it.view.parent.parent is TextInputLayout) {
                (it.view.parent.parent as TextInputLayout).apply {
                    isErrorEnabled = true
                    error = messageToDisplay
                }
            } else if (it.view is EditText) {
                (it.view as EditText).error = messageToDisplay
            }
        }
    }

    /**
     * Initializes the custom TextChangedListener.
     *
     * @param editText the EditText.
     */
    private fun initTextChangeListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Clears the error on the last focused layout rather than on the edited field;
                // before any field gains focus this does nothing.
                lastFocusedField?.error = null
                lastFocusedField?.isErrorEnabled = false
                lastFocusedField?.requestLayout()
            }
        })
    }

    /**
     * Injected by Dagger; the value is not used.
     */
    @Inject
    fun setDummy6(dummy: String) {
    }
}
