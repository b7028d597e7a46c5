package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sendbird.uikit.internal.ui.messages.SuggestedReplyView

/**
 * The suggested replies under a channel's last message: [replies] in their order; a tap on a
 * reply's row goes to [onItemClickListener] with the row's view, the reply's index and the reply.
 */
class SuggestedRepliesAdapter(val replies: List<String>) {

    fun interface OnItemClickListener {
        fun onItemClick(view: SuggestedReplyView, index: Int, reply: String)
    }

    var onItemClickListener: OnItemClickListener? = null

    /** A reply's row; its binding's root is the SuggestedReplyView. */
    class ReplyViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
