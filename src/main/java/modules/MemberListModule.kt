package modules

import app.channel.member.User
import listeners.ItemClickListener

/** The member list screen's parts: [profileHandler] takes the user from a profile dialog's button. */
class MemberListModule {
    var profileHandler: ItemClickListener<User>? = null
}
