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

/** Puts the accessibility focus on this view, as a screen's first element to be read. */
fun View.setDefaultAccessibilityFocus() {
    performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

/** Changes this view's layout params, of the type its parent gives it, and applies them. */
@Suppress("UNCHECKED_CAST")
fun <T : android.view.ViewGroup.LayoutParams> View.changeLayoutParams(change: (T) -> Unit) {
    val params = layoutParams as T
    change(params)
    layoutParams = params
}
