/*
 * Wires Saripaar validation into a fragment's view tree and shows or clears field errors. The
 * validator is built in onCreateView. Once the view exists, two recursive walks attach listeners:
 * text fields get focus tracking and error-clearing text watchers, and each AutoCompleteTextView
 * gets a click that hides the keyboard. A failure is shown on the field's enclosing
 * TextInputLayout when it has one, and on the field itself otherwise. lastFocusedField links the
 * focus listener to the EditText watchers, which clear the error of the last focused layout.
 */
package com.dratelin.core.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.dratelin.core.utils.android.hideKeyboard
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import javax.inject.Inject

abstract class BaseValidationFragment : BaseBindingFragment(),
        Validator.ValidationListener {

    @Inject
    fun setDummy5(dummy: String) {

    }

    override fun isBindingEnabled(): Boolean {
        return false
    }

    protected lateinit var validator: Validator

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Runs before super, so the validator exists before any subclass layout or click handler
        // can reach it.
        setupValidator()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A root that is not a ViewGroup gives null, and both walks then see zero children and
        // attach nothing.
        val parentView = view as? ViewGroup
        initFocusAndTextChangeListener(parentView)
        handelAutoCompleteTextViewClickListener(parentView)
    }

    private fun handelAutoCompleteTextViewClickListener(viewGroup: ViewGroup?) {
        val childCount = viewGroup?.childCount ?: 0
        (0 until childCount).forEach {
            val childView = viewGroup?.getChildAt(it)
            if (childView is ViewGroup) {
                handelAutoCompleteTextViewClickListener(childView)
            } else if (childView is AutoCompleteTextView) {
                childView.setOnClickListener { hideKeyboard() }
            }
        }
    }

    private fun setupValidator() {
        validator = Validator(this)
        validator.setValidationListener(this)
    }

    /**
     * EditText extends TextView, so its branch must come first; otherwise EditTexts would get only
     * the text watcher and would never update lastFocusedField.
     */
    private fun initFocusAndTextChangeListener(viewGroup: ViewGroup?) {
        val childCount = viewGroup?.childCount ?: 0
        (0 until childCount).forEach {
            val childView = viewGroup?.getChildAt(it)
            if (childView is ViewGroup) {
                initFocusAndTextChangeListener(childView)
            } else if (childView is EditText) {
                initFocusChangeListener(childView)
                initTextChangeListener(childView)
            } else if (childView is TextView) {
                initTextChangeListener(childView)
            }
        }
    }

    /**
     * Stays null until a field inside a TextInputLayout gains focus, and keeps pointing at that
     * layout after focus moves to a field without one.
     */
    private var lastFocusedField: TextInputLayout? = null

    private fun initFocusChangeListener(mView: View) {
        mView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus
            ->
            if (v is EditText && hasFocus) {
                // A TextInputLayout holds its EditText inside an inner frame, so the layout is the
                // grandparent, not the direct parent.
                val parent = v.parent.parent
                if (parent is TextInputLayout) {
                    lastFocusedField = parent
                }
            }
        }
    }

    private fun initTextChangeListener(view: View) {
        if (view is EditText) {
            view.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Clears the recorded layout rather than the edited view, so typing in a field
                    // that has no TextInputLayout clears whichever layout was last focused.
                    removeError(lastFocusedField)
                }
            })
        } else if (view is TextView) {
            view.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    removeError(view)
                }
            })
        }
    }

    /**
     * Null or any other view type changes nothing; turning isErrorEnabled off also removes the
     * space the message took, and the delayed transition animates that change.
     */
    fun removeError(view: View?) {
        when (view) {
            is TextInputLayout -> {
                beginDelayedTransition()
                view.error = null
                view.isErrorEnabled = false
                view.requestLayout()
            }
            is TextView -> {
                view.error = null
                view.clearFocus()
            }
        }
    }

    /**
     * Each collated message is used as a string resource name; a message that names no string
     * resource is shown as it is.
     */
    override fun onValidationFailed(errors: MutableList<ValidationError>?) {
        beginDelayedTransition()
        errors?.forEach { error ->
            val collatedErrorMessage = error.getCollatedErrorMessage(requireContext())
            // getIdentifier returns 0 when no string has that name, so a message required_field
            // shows R.string.required_field if it is defined, while Field is required is shown
            // unchanged.
            val resId = resources.getIdentifier(
                    collatedErrorMessage,
                    "string", context?.packageName
            )
            val errorString = if (resId != 0) context?.getString(resId) else collatedErrorMessage
            val view = error.view
            val parent = view.parent.parent
            // The TextInputLayout case takes precedence and does not move focus; in the other
            // cases the field takes focus, so with several errors the last one in the list ends up
            // focused.
            when {
                parent is TextInputLayout -> {
                    parent.isErrorEnabled = true
                    parent.error = errorString
                }
                view is EditText -> {
                    view.error = errorString
                    view.requestFocus()
                }
                view is TextView -> {
                    view.error = errorString
                    view.requestFocus()
                }
            }
        }
    }

    private fun beginDelayedTransition() {
        // Casts the fragment's root view, so it must only run while that view exists and is a
        // ViewGroup.
        TransitionManager.beginDelayedTransition(view as ViewGroup)
    }

}
