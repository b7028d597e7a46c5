/*
 * A single shared action that, applied to a group channel, sets its message chunk to null.
 */
package channel.cache

import app.channel2.GroupChannel

internal class ClearChannelAction private constructor() : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        // Drops the channel's cached message range.
        channel.setMessageChunk(null)
    }

    companion object {
        /**
         * Has no state, so one instance is shared by every caller.
         */
        val instance: ClearChannelAction = ClearChannelAction()
    }
}
