/*
 * Redirects a long press on the open channel message view to its content panel and returns whether
 * it was handled.
 */
package views

import android.view.View
import com.sendbird.uikit.internal.ui.messages.OpenChannelUserMessageView

class OpenChannelUserMessageLongClickListener(
    val messageView: OpenChannelUserMessageView
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return messageView.binding.contentPanel.performLongClick()
    }
}
