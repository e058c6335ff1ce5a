package com.dratelin.core.activities

import android.content.res.Resources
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
 * An extension to [BaseBindingActivity] that handles the
 * [Validator.ValidationListener.onValidationFailed] to show errors.
 *
 * @see Validator
 */
abstract class BaseValidationActivity : BaseBindingActivity(), Validator.ValidationListener {

    /**
     * Track last focused [EditText] to handle
     * clear errors when text changed at that view.
     */
    private var lastFocusedField: TextInputLayout? = null

    /**
     * The validator to validate views.
     */
    protected val validator by lazy {
        // Created lazily so the listener is bound on first use, after the activity exists; both
        // validation callbacks arrive on this activity.
        Validator(this).also {
            it.setValidationListener(this)
        }
    }

    override fun isBindingEnabled(): Boolean {
        return false
    }

    /**
     * Runs after onCreate, so the content view is set and the whole view tree can be walked for
     * fields.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val parentView = getParentView()
        val viewGroup = parentView as? ViewGroup
        initFocusAndTextChangeListener(viewGroup)
    }

    /**
     * Find all [EditText]s that in the activity and
     * add focus and text change listeners to them to
     * automatically clear error when gain focus or change text.
     */
    private fun initFocusAndTextChangeListener(viewGroup: ViewGroup?) {
        // A null or non-ViewGroup parent gives a count of zero, so no listeners are attached.
        val count = viewGroup?.childCount ?: 0
        for (i in 0 until count) {
            val item = viewGroup?.getChildAt(i)
            if (item is ViewGroup) {
                // Recurses into nested groups so fields at any depth get the listeners.
                initFocusAndTextChangeListener(item)
            } else if (item is EditText) {
                initFocusChangeListener(item)
                initTextChangeListener(item)
            }
        }
    }

    /**
     * When the [EditText] gain focus, change [lastFocusedField] to this
     * new view.
     */
    private fun initFocusChangeListener(editText: EditText) {
        editText.setOnFocusChangeListener { view, b ->
            if (b) {
                // Assumes the EditText sits two levels below its TextInputLayout; any other
                // nesting yields null, and the field's errors are then never cleared here.
                lastFocusedField = view.parent.parent as? TextInputLayout
            }
        }
    }

    /**
     * When the [EditText] change text, clear the error from its [TextInputLayout].
     */
    private fun initTextChangeListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the error of the last focused field, not necessarily the one being
                // edited; the two differ only if text changes without focus.
                beginDelayedTransition()
                lastFocusedField?.error = null
                lastFocusedField?.isErrorEnabled = false
                lastFocusedField?.requestLayout()
            }
        })
    }

    @Inject
    fun setDummy3(dummy: String) {}

    /**
     * Called when validation finish with errors.
     *
     * From the validation errors list. Find the [TextInputLayout] from the
     * affected [EditText] and set the error message.
     *
     * @param errors The list of the errors, Can be null.
     */
    override fun onValidationFailed(errors: MutableList<ValidationError>?) {
        // Animates the error labels appearing instead of letting them snap into place.
        beginDelayedTransition()
        errors?.forEach {
            val message = it.getCollatedErrorMessage(this)
            // A collated message that names a string resource shows its localized text; any other
            // message is shown as written.
            val msg = getErrorMessage(message)

            // Same two-level parent lookup as the focus listener; a field without a
            // TextInputLayout gets the error on the EditText itself.
            val view = it.view.parent.parent
            if (view is TextInputLayout) {
                view.isErrorEnabled = true
                view.error = msg
            } else if (it.view is EditText) {
                (it.view as EditText).error = msg
            }
        }
    }

    /**
     * Find the message of the validations errors.
     */
    private fun getErrorMessage(key: String): String {
        val id = resources.getIdentifier(key, "string", packageName)
        return try {
            getString(id)
        } catch (e: Resources.NotFoundException) {
            key
        }
    }

    /**
     * Start delayed layout animations.
     */
    private fun beginDelayedTransition() {
        val parentView = getParentView()
        // Throws if the parent view is not a ViewGroup, unlike the null-tolerant walk in
        // onPostCreate.
        TransitionManager.beginDelayedTransition(parentView as ViewGroup)
    }

    /**
     * Fix the bug in [TextInputLayout] where you must click twice to clear the error.
     */
    fun removeError(textInputLayout: TextInputLayout?) {
        beginDelayedTransition()
        // Clearing the error text alone keeps the error area reserved, so the error is also
        // disabled and the layout refreshed.
        textInputLayout?.error = null
        textInputLayout?.isErrorEnabled = false
        textInputLayout?.requestLayout()
    }
}
