package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sendbird.uikit.consts.MessageClickType

/** A broadcast message row; its clicks go to the delegate with the row's tag. */
class BroadcastViewHolder(val item: View) : RecyclerView.ViewHolder(item) {
    var myBroadcastMessageViewHolderDelegate: Delegate? = null

    fun interface Delegate {
        fun onIdentifiableItemClick(tag: Any?, position: Int, identifier: MessageClickType)
    }
}
