package dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The default waiting indicator of the chat screens: a dialog with a spinning progress bar that the user can't cancel. */
object WaitingDialog {
    fun show(context: Context) {
        Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }
}
