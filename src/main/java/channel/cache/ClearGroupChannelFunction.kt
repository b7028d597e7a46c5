/*
 * A singleton function that clears a group channel's message chunk by setting it to null.
 */
package channel.cache

import app.channel2.GroupChannel

internal object ClearGroupChannelFunction : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        groupChannel.setMessageChunk(null)
    }
}
