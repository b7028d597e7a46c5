package widgets

import adapter.MessageAdapter
import androidx.recyclerview.widget.RecyclerView

/** The chat's message list: its [recyclerView] and the [adapter] that holds the shown messages. */
class MessageListContainer(val recyclerView: RecyclerView, val adapter: MessageAdapter)
