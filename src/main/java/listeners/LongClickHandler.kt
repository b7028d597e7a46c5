package listeners

import android.view.View

/** Told of a click on [view]; returns true when the click was consumed. */
fun interface LongClickHandler {
    fun onClick(view: View): Boolean
}
