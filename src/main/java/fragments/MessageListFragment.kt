package fragments

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import listeners.ItemClickListener
import message.BaseMessage2

/** The chat UI kit's list of a channel's messages: a click on a message goes to [itemClickListener]. */
open class MessageListFragment : Fragment(), PresenterBase {
    var itemClickListener: ItemClickListener<BaseMessage2>? = null

    fun onItemClicked(view: View, position: Int, message: BaseMessage2) {
        itemClickListener?.onItemClick(view, position, message)
    }

    override fun toastError(messageRes: Int) {
        val context = context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
