package dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The default waiting indicator of the chat screens: a dialog with a spinning progress bar that the user can't cancel. */
object WaitingDialog {
    private var shown: Dialog? = null

    fun show(context: Context) {
        shown?.dismiss()
        shown = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }

    /** Closes the indicator that [show] opened, if it is still open. */
    fun dismiss() {
        shown?.dismiss()
        shown = null
    }
}
