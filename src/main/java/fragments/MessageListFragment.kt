package fragments

import android.view.View
import androidx.fragment.app.Fragment
import listeners.ItemClickListener
import message.BaseMessage2

/** The chat UI kit's list of a channel's messages: a click on a message goes to [itemClickListener]. */
open class MessageListFragment : Fragment() {
    var itemClickListener: ItemClickListener<BaseMessage2>? = null

    fun onItemClicked(view: View, position: Int, message: BaseMessage2) {
        itemClickListener?.onItemClick(view, position, message)
    }
}
