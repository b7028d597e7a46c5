/*
 * Removes from the collection's cached messages each message created strictly before the group
 * channel's offsetTimestamp, then reports the removed messages as deleted with source
 * EVENT_CHANNEL_CHANGED. The scan and removal happen while holding the cachedMessages lock. The
 * notification is sent after the lock is released, and it may carry an empty list.
 */
package collection

import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.log.Logger2
import message.BaseMessage2

internal class MessageOffsetFilter(
    private val collection: BaseMessageCollection<*>
) : (GroupChannel) -> Unit {

    override fun invoke(groupChannel: GroupChannel) {
        Logger2.debug("onMessageOffsetTimestampChanged. offset: ${groupChannel.offsetTimestamp}")
        // Drop cached messages created before the channel's message offset
        val removed = synchronized(collection.cachedMessages) {
            val offsetTimestamp = groupChannel.offsetTimestamp
            // Matches are collected first and removed afterwards. With an offset of 1000, a
            // message at 999 is dropped and one at 1000 is kept.
            val removedMessages = ArrayList<BaseMessage2>().apply {
                collection.cachedMessages.messages.forEach { message ->
                    if (message.createdAt < offsetTimestamp) this.add(message)
                }
            }

            collection.cachedMessages.messages.removeAll(removedMessages)
            removedMessages
        }

        collection.notifyMessagesDeleted(CollectionEventSource.EVENT_CHANNEL_CHANGED, removed, true)
    }
}
