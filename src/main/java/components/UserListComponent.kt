package components

import app.channel.member.User
import listeners.OnItemLongClickListener

/** A chat UI kit list of users; a long press on a row goes to [itemLongClickListener]. */
open class UserListComponent {
    var itemLongClickListener: OnItemLongClickListener<User>? = null
}
