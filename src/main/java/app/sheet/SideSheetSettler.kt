package app.sheet

import android.view.View
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Lets a side sheet's [view] settle to [targetState] frame by frame through [dragHelper]; KindDispatchRunnable3's
 * kind 14 is the frame's step, and [behavior] takes the target state once the sheet has arrived.
 */
class SideSheetSettler(
    @JvmField val behavior: SideSheetBehavior<*>,
    @JvmField val dragHelper: ViewDragHelper?,
    private val view: View,
    private val step: (SideSheetSettler) -> Runnable
) {
    @JvmField
    var targetState = SideSheetBehavior.STATE_EXPANDED

    /** Whether a step is posted for the next frame. */
    @JvmField
    var posted = false

    fun continueSettlingToState(state: Int) {
        targetState = state
        if (!posted) {
            ViewCompat.postOnAnimation(view, step(this))
            posted = true
        }
    }
}
