package modules

import app.channel.member.User
import listeners.ItemClickListener

/** The participant list screen's parts: [profileHandler] takes the user from a profile dialog's button. */
class ParticipantListModule {
    var profileHandler: ItemClickListener<User>? = null
}
