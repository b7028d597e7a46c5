package modules

import app.channel.member.User
import app.channel2.GroupChannel
import fragments.LoadingDialogHandler
import listeners.ItemClickListener

/** The member list screen's parts: [profileHandler] takes the user from a profile dialog's button. */
class MemberListModule {
    var profileHandler: ItemClickListener<User>? = null

    /** When set, shows the waiting indicator in place of the default WaitingDialog. */
    var loadingDialogHandler: LoadingDialogHandler? = null

    /** The channel whose members are listed, once the screen has loaded it. */
    var channel: GroupChannel? = null
}
