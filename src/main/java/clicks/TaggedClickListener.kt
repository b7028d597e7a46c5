package clicks

import android.app.Dialog
import android.view.View
import fragments.ChannelFragment
import inputs.InputDialogView

/**
 * A click on a chat UI kit view; [kind] 10: the input dialog's send button, whose parent is the
 * dialog's InputDialogView: the screen ([target]) sends its text and the dialog ([extra]) closes.
 */
class TaggedClickListener(private val kind: Int, private val target: Any?, private val extra: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = target as ChannelFragment
        val dialog = extra as Dialog
        fragment.sendText((v.parent as InputDialogView).text.toString())
        dialog.dismiss()
    }
}
