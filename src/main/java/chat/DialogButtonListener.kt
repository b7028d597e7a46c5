package chat

import android.view.View

/**
 * A chat UI kit dialog button's click; [kind] says which. 2: a cancel button, after which the
 * dialog has closed itself and nothing else is to be done.
 */
class DialogButtonListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> Unit
        }
    }
}
