package chat

import androidx.recyclerview.widget.RecyclerView

/** A list of chat items shown by a RecyclerView: [items] are its rows. */
abstract class ChatViewHolder : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any?> = emptyList()

    override fun getItemCount(): Int = items.size
}
