package dialogs

import android.view.View
import app.clicks.DialogActionListener
import app.clicks.SimpleDialogFragment

/** A dialog button action that does nothing of its own; the dialog's dismiss listener still runs. */
class EmptyDialogListener : DialogActionListener {
    override fun onAction(view: View, dialog: SimpleDialogFragment) = Unit
}
