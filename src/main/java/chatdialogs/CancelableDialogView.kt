package chatdialogs

import android.app.Dialog
import android.view.View
import input.MessageInputView

/**
 * A chat UI kit dialog that holds a message input, as its cancel button sees it: [dismiss] closes
 * the dialog, [inputPanel] is its input and [onCancelClickListener] is told of the cancel.
 */
class CancelableDialogView(private val dialog: Dialog, val inputPanel: MessageInputView) {
    var onCancelClickListener: View.OnClickListener? = null

    fun dismiss() = dialog.dismiss()
}
