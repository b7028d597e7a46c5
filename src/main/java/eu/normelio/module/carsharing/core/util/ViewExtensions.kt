/*
 * Extension functions that set the visibility of Android views. Most take a nullable receiver and
 * do nothing when it is null. One writes the visibility into every constraint set of a parent
 * MotionLayout, so a transition cannot reset it.
 */
package eu.normelio.module.carsharing.core.util

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout

fun View?.gone() {
    this?.visibility = View.GONE
}

fun TextView?.goneOnNullOrBlank() {
    if (this == null) return
    // Null text or whitespace-only text such as "  " hides the view.
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

// Applies the visibility to this view in every constraint set of the parent MotionLayout,
// so that transitions do not override it.
fun View.setVisibilityInMotionLayout(visibility: Int) {
    // The parent must be a MotionLayout; any other parent makes this cast throw
    // ClassCastException.
    val motionLayout = parent as MotionLayout
    for (constraintSetId in motionLayout.constraintSetIds) {
        val constraintSet = motionLayout.getConstraintSet(constraintSetId) ?: continue
        constraintSet.setVisibility(id, visibility)
        constraintSet.applyTo(motionLayout)
    }
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.visibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View?.visibleOrInvisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
