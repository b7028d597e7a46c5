/*
 * Provides soft-keyboard hiding and a class-name tag. The Fragment variant does nothing unless
 * both its view and its activity exist.
 */
@file:JvmName("AnyExtensionsKt")

package eu.normelio.module.evreza.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    view?.run {
        activity?.hideKeyboard(this)
    }
}

/**
 * Returns fixed text when the class has no simple name, such as an anonymous object.
 */
fun Any.tag(): String = this::class.simpleName ?: "Could not find TAG"

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
