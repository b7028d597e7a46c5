/*
 * Invokes the stored action when the timer fires, but only if the overlay view is still attached
 * to a window.
 */
package app.ui.click

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView

import java.util.TimerTask

class AttachedViewTask(
    @JvmField val view: LoaderOverlayView,
    @JvmField val action: Function0<*>
) : TimerTask() {
    override fun run() {
        if (view.isAttachedToWindow) {
            action.invoke()
        }
    }
}
