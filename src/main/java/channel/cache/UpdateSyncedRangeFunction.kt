/*
 * A function object that replaces a group channel's message chunk with a new one built from the
 * held oldest, latest and prev-done values, returning setMessageChunk's result.
 */
package channel.cache

import app.channel2.GroupChannel
import app.messagesync.MessageChunk

internal class UpdateSyncedRangeFunction(
    private val oldest: Long,
    private val latest: Long,
    private val prevDone: Boolean
) :
    (GroupChannel) -> Any {
    override fun invoke(groupChannel: GroupChannel): Any {
        return groupChannel.setMessageChunk(MessageChunk(oldest, latest, prevDone))
    }
}
