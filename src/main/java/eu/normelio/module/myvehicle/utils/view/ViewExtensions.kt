/*
 * Null-safe visibility helpers for views: on a null receiver each call does nothing.
 */
package eu.normelio.module.myvehicle.utils.view

import android.view.View
import android.widget.TextView

fun View?.gone() {
    this?.visibility = View.GONE
}

fun TextView?.goneOnNullOrBlank() {
    this?.let {
        // Null, empty or whitespace-only text gives GONE; any other text re-shows the view as
        // VISIBLE.
        visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
    }
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

infix fun View?.visibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View?.visibleOrInvisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
