package actions

import android.app.Dialog
import android.view.View

/** A button of a chat UI kit dialog; [kind] 17: cancel, which closes [dialog]. */
class TaggedDialogAction(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
