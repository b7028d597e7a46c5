package chatfragments

import app.channel2.OpenChannel
import screens.OperatorListFragment

/** The chat UI kit's list of an open channel's operators; [channel] once it was loaded. */
open class OpenChannelOperatorListFragment : OperatorListFragment() {
    var channel: OpenChannel? = null
}
