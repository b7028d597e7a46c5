package components

import app.channel.member.User
import listeners.ItemClickListener

/** A chat UI kit list of users; a tap on a row goes to [itemClickListener]. */
open class UserItemComponent {
    var itemClickListener: ItemClickListener<User>? = null
}
