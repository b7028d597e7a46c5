package callbacks

import android.view.View
import fragments.FileViewerFragment

/**
 * A chat UI kit dialog button's click; [kind] says whose. 18: the file viewer's delete
 * confirmation, which deletes the file's message.
 */
class ClickCallback(private val target: Any?, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            18 -> (target as FileViewerFragment).deleteMessage()
        }
    }
}
