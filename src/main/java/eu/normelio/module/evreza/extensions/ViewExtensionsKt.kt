/*
 * Null-safe visibility toggles; hide uses GONE, so the view takes no layout space.
 */
@file:JvmName("ViewExtensionsKt")

package eu.normelio.module.evreza.extensions

import android.view.View

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}
