package com.ixsafen.android.sdk.capture.utils

import android.view.View

/**
 * With [semantic], the view also leaves (or rejoins) the accessibility tree with its visibility.
 */
fun View.toGone(semantic: Boolean = true) = setVisibility(View.GONE, semantic)

fun View.toInvisible(semantic: Boolean = true) = setVisibility(View.INVISIBLE, semantic)

fun View.toVisible(semantic: Boolean = true) = setVisibility(View.VISIBLE, semantic)

private fun View.setVisibility(visibility: Int, semantic: Boolean) {
    this.visibility = visibility
    if (semantic) {
        importantForAccessibility = if (visibility == View.VISIBLE) {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }
}
