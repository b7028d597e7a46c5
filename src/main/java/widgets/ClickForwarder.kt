package widgets

import android.view.View

/** Hands a click on one view to the listener of another part of the same chat UI kit view. */
class ClickForwarder {
    companion object {
        @JvmStatic
        fun forwardClick(forwarder: ClickForwarder, listener: View.OnClickListener, view: View) {
            listener.onClick(view)
        }
    }
}
