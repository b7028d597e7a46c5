/*
 * A Material TextInputLayout that builds and wraps its own TextInputEditText. It reads title,
 * helper text, error text, input type and text color from XML attributes at construction. The
 * wrapped field is private, so callers reach it only through the setters and listener methods
 * here. The error message is stored separately in errorText and is shown only when showError(true)
 * runs, and the companion applyState maps a ValidationResult onto that pair.
 */
package com.jallaza.geely_normelio.reloaded.presentation.uikit

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.normelio.prod.normelio_app_android.R
import styleable.Styleables
import app.ui.click.ValidationResult
import watchers.TextChangeWatcher

class NormeLioEditText(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    /**
     * Stored as the layout's floating hint rather than as text inside the field.
     */
    var titleText: String? = null
        set(value) {
            hint = value
            field = value
        }

    /**
     * A null or empty value turns helper text off entirely, so no blank helper line takes up
     * space.
     */
    var descriptionText: String? = null
        set(value) {
            if (value.isNullOrEmpty()) {
                isHelperTextEnabled = false
            } else {
                helperText = value
                isHelperTextEnabled = true
            }
            field = value
        }

    /**
     * Changing this does not update a visible error; it takes effect on the next showError(true).
     */
    var errorText: String? = null

    /**
     * Reads and writes the wrapped field; the getter returns an empty string rather than null when
     * nothing is typed.
     */
    var text: String?
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
        }

    /**
     * The same attrs are passed to the inner field, so standard text attributes in XML also apply
     * to it; it is declared before init so that it exists when init adds it.
     */
    private val editText: TextInputEditText = TextInputEditText(context, attrs).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val defaultPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val mediumPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
        setPadding(
            defaultPadding,
            mediumPadding,
            defaultPadding,
            mediumPadding
        )
        setTextAppearance(R.style.text_body)
    }

    init {
        addView(editText)

        // The getters read by position in Styleables.normeLioEditTextAttrs, so indices 0 to 4 must
        // follow that array's order. Input type falls back to TYPE_CLASS_TEXT.
        context.obtainStyledAttributes(attrs, Styleables.normeLioEditTextAttrs).apply {
            titleText = getString(4)
            descriptionText = getString(2)
            errorText = getString(3)
            val inputType = getInt(1, InputType.TYPE_CLASS_TEXT)
            editText.inputType = inputType
            val textColorId =
                getResourceId(0, R.color.primary_text_color)
            // Resolves the resource id to a color value and applies it.
            val applyTextColor = { editText.setTextColor(ContextCompat.getColor(context, textColorId)) }
            applyTextColor()
            recycle()
        }
    }

    /**
     * Passing false clears the error display but keeps errorText for later use.
     */
    fun showError(isError: Boolean) {
        if (isError) error = errorText
        else error = null
    }

    /**
     * Each call adds another watcher and does not replace the earlier ones.
     */
    fun setTextChangedListener(listenerAction: (String) -> Unit) {
        editText.addTextChangedListener(TextChangeWatcher(listenerAction))
    }

    /**
     * Only the end drawable is set; a null tint leaves whatever tint is already there.
     */
    fun setEndIconWithTint(iconResId: Int, tintColorResId: Int?) {
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0)
        tintColorResId?.let { color ->
            TextViewCompat.setCompoundDrawableTintList(
                editText,
                ColorStateList.valueOf(ContextCompat.getColor(editText.context, color))
            )
        }
    }

    fun setEditTextFocusListener(listener: View.OnFocusChangeListener) {
        editText.onFocusChangeListener = listener
    }

    fun setEditTextInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setEditTextKeyListener(listener: KeyListener) {
        editText.keyListener = listener
    }

    /**
     * Unlike setEditTextInputType, this changes the keyboard type without changing how the field
     * treats its content.
     */
    fun setEditTextRawInputType(inputType: Int) {
        editText.setRawInputType(inputType)
    }

    companion object {

        /**
         * For example, INVALID with a null or empty invalidMessage changes nothing, so an error
         * that is already showing stays; EMPTY clears both the message and its display.
         */
        fun applyState(
            normeLioEditText: NormeLioEditText,
            editTextState: ValidationResult,
            invalidMessage: String? = null,
            tooLongMessage: String? = null
        ) {
            when (editTextState) {
                ValidationResult.VALID -> {
                    normeLioEditText.showError(false)
                }
                ValidationResult.INVALID -> {
                    if (invalidMessage.isNullOrEmpty().not()) {
                        normeLioEditText.errorText = invalidMessage
                        normeLioEditText.showError(true)
                    }
                }
                ValidationResult.TOO_LONG -> {
                    if (tooLongMessage.isNullOrEmpty().not()) {
                        normeLioEditText.errorText = tooLongMessage
                        normeLioEditText.showError(true)
                    }
                }
                ValidationResult.EMPTY -> {
                    normeLioEditText.errorText = null
                    normeLioEditText.showError(false)
                }
            }
        }
    }
}
