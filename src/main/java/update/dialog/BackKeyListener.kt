package update.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/** Swallows the back key, so a dialog that must not be left stays up. */
class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
