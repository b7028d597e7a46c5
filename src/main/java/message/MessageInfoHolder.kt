package message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sendbird.uikit.consts.MessageClickType
import listeners.ItemClickListener

/** A message row: its content view, and the listener its clicks go to. */
class MessageInfoHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.contentView) {
    var listener: ItemClickListener<MessageClickType>? = null

    class Binding(val contentView: View)
}
