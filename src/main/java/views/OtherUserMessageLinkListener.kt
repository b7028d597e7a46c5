/*
 * Routes a long press on a link in another user's message to that view's content panel, returning
 * whether it was handled.
 */
package views

import android.widget.TextView
import com.sendbird.uikit.internal.ui.messages.OtherUserMessageView
import listeners.LinkLongClickListener

class OtherUserMessageLinkListener(
    val messageView: OtherUserMessageView
) : LinkLongClickListener {
    override fun onLinkLongClick(textView: TextView, link: String): Boolean {
        return messageView.binding.contentPanel.performLongClick()
    }
}
