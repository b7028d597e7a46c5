package chatbinding

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

/** The open channel screen's views, as its header's back button reaches them. */
class OpenChannelBinding(val header: Header) {
    /** The screen's header: its back button closes the screen's activity. */
    class Header(context: Context) : FrameLayout(context) {
        fun onClickBack() {
            (context as? Activity)?.finish()
        }
    }
}
