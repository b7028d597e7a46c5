package app.compose

import android.view.MotionEvent
import android.view.View

/**
 * Holds back a hover exit that [view] received until it is known that no press follows it (a
 * press sends its own exit): KindDispatchRunnable3's kind 7 then sends the exit on, unless the event was replaced.
 */
class HoverExitDispatcher(private val view: View) {
    @JvmField
    var hoverExitReceived = false

    @JvmField
    var previousMotionEvent: MotionEvent? = null

    fun sendMotionEvent(event: MotionEvent) {
        view.dispatchGenericMotionEvent(event)
    }
}
