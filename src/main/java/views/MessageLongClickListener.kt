package views

import android.view.View
import android.widget.FrameLayout
import com.sendbird.uikit.internal.ui.messages.OtherUserMessageView
import com.sendbird.uikit.internal.ui.widgets.SelectUserPreview

/**
 * The kind decides how target is cast; a target of the wrong type throws a ClassCastException on
 * the first long press.
 */
class MessageLongClickListener(val target: FrameLayout, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // kind 0: the target is an OtherUserMessageView, otherwise a SelectUserPreview
        when (kind) {
            0 -> {
                return (target as OtherUserMessageView).binding.contentPanel.performLongClick()
            }
            else -> {
                val selectUserPreview = target as SelectUserPreview
                selectUserPreview.onItemLongClickListener?.onLongClick(view)
                // The event is always reported as not consumed, whatever the listener does.
                return false
            }
        }
    }
}
