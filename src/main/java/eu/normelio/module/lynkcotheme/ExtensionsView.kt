package eu.normelio.module.lynkcotheme

import android.view.View

/**
 * The colour resource is resolved with a null theme.
 */
fun View.lynkBackgroundColor(lynkColor: LynkColor) {
    setBackgroundColor(resources.getColor(lynkColor.color, null))
}

// Stops the parent from intercepting touch events; the returned function releases it again.
fun View.grabDragTouchFocus(): () -> Unit {
    // The view must be attached. Its parent is read once, here.
    return parent.let { parent ->
        parent.requestDisallowInterceptTouchEvent(true)
        // Releases the parent captured at grab time, even if the view has since moved.
        return { parent.requestDisallowInterceptTouchEvent(false) }
    }
}
