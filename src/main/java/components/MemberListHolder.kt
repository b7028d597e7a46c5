package components

import app.channel.member.User
import listeners.ItemClickListener

/** A list of members; [listener], when set, is told which member was clicked. */
class MemberListHolder {
    var listener: ItemClickListener<User>? = null
}
