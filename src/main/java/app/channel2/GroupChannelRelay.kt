/*
 * Callback action delivering a GroupChannel or an error, either possibly null, to a
 * GroupChannelResultHandler's onResult.
 */
package app.channel2

import app.channel.broadcast.GroupChannelResultHandler
import error.SendbirdException

internal class GroupChannelRelay constructor(private val channel: GroupChannel?, private val error: SendbirdException?) : (GroupChannelResultHandler) -> Unit {

    override fun invoke(handler: GroupChannelResultHandler) {
        handler.onResult(channel, error)
    }

}
