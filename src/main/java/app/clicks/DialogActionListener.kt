package app.clicks

import android.view.View

/** Told that a button of [dialog] was clicked, [view] being the button. */
fun interface DialogActionListener {
    fun onAction(view: View, dialog: SimpleDialogFragment)
}
