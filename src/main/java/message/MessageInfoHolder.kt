package message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sendbird.uikit.consts.b_2
import listeners.ItemClickListener

/** A message row: its content view, and the listener its clicks go to. */
class MessageInfoHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.contentView) {
    var listener: ItemClickListener<b_2>? = null

    class Binding(val contentView: View)
}
