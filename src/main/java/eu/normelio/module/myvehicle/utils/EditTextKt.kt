/*
 * Adds a TextWatcher that, after each edit, reports whether the whole text matches regex (so \d+
 * rejects "12a"). The other two callbacks do nothing.
 */
@file:JvmName("EditTextKt")

package eu.normelio.module.myvehicle.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.watchValidText(regex: Regex, validText: (Boolean) -> Unit) =
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(text: Editable?) = validText(text.toString() matches regex)
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
