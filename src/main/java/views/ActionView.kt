package views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A chat UI kit view with one action; a click on it runs onActionClick. */
abstract class ActionView(context: Context) : FrameLayout(context) {
    abstract fun onActionClick(view: View)
}
