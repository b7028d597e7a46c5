package app.components

import android.view.View

/** A screen part with one action button: [button] once its view exists. */
open class ButtonComponent {
    var button: View? = null

    /** Lets the button be pressed or not; without a button view nothing changes. */
    fun setButtonEnabled(enabled: Boolean) {
        button?.isEnabled = enabled
    }
}
