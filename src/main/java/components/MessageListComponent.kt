package components

import listeners.ItemClickListener
import message.BaseMessage2

/** A chat UI kit list of messages; a tap on a message goes to [messageClickListener]. */
open class MessageListComponent {
    var messageClickListener: ItemClickListener<BaseMessage2>? = null
}
