/*
 * Routes a long press on a link in an open channel message to the content panel's long click and
 * returns whether it was handled.
 */
package views

import android.widget.TextView
import com.sendbird.uikit.internal.ui.messages.OpenChannelUserMessageView
import listeners.LinkLongClickListener

class OpenChannelUserMessageLinkListener(
    val messageView: OpenChannelUserMessageView
) : LinkLongClickListener {
    override fun onLinkLongClick(textView: TextView, link: String): Boolean {
        return messageView.binding.contentPanel.performLongClick()
    }
}
