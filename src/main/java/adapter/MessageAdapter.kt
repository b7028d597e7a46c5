package adapter

import androidx.recyclerview.widget.RecyclerView
import com.sendbird.uikit.activities.viewholder.MessageViewHolder
import listeners.ItemClickListener
import message.BaseMessage2

/**
 * A channel's messages, one row each; the rows come from the screen that lists them. A tap on a
 * row reports its position and message to [itemClickListener] (mypages.ClickDispatcher's
 * branch 1).
 */
abstract class MessageAdapter : RecyclerView.Adapter<MessageViewHolder>() {
    var items: List<BaseMessage2> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var itemClickListener: ItemClickListener<BaseMessage2>? = null

    fun getItemAt(position: Int): BaseMessage2 = items[position]

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}
