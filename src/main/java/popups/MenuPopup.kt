package popups

import android.content.Context
import android.widget.PopupWindow

/** The chat UI kit's popup menu; close dismisses it. */
class MenuPopup(context: Context) : PopupWindow(context) {
    fun close() = dismiss()
}
