/*
 * The interface for cached message storage by channel URL: reading, counting, upserting, changing
 * status and reactions, deleting, and saving poll data. The signatures fix only the inputs and
 * result types; several results are nullable, so callers must handle the absent case.
 */
package channel.cache

import app.channel2.BaseChannel
import app.channelquery.MessageListParams
import event.ThreadInfoUpdateEvent
import message.BaseMessage2
import message.ReactionEvent
import message.ReadReceiptType
import message.SendStatus
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

internal interface MessageCacheDao {
    fun isReady(): Boolean
    fun saveBatch(channelUrl: String, polls: List<Poll>)
    fun countMessages(url: String, sendStatus: SendStatus): Int
    fun getMessagesOf(channel: BaseChannel): List<BaseMessage2>
    fun getChannelMessages(channel: BaseChannel): List<BaseMessage2>
    /**
     * The result can be null, so callers must treat that apart from an empty list.
     */
    fun getMissingIds(channel: BaseChannel, messages: List<BaseMessage2>): List<String>?
    fun hasSyncedChannels(): Boolean
    fun loadMessages2(
        before: Long,
        channel: BaseChannel,
        params: MessageListParams
    ): List<BaseMessage2>

    fun clearAll()
    fun getAllChannels2(): List<BaseMessage2>
    fun setCacheEnabled(enabled: Boolean)
    fun getUpsertResults(messages: List<BaseMessage2>): List<MessageChange>
    /**
     * Returns a Boolean together with the list of changes the upsert produced.
     */
    fun upsertMessages(
        channel: BaseChannel,
        messages: List<BaseMessage2>
    ): Pair<Boolean, List<MessageChange>>

    fun updateMessageStatus(
        channelUrl: String,
        reqId: Long,
        messageStatus: ReadReceiptType
    ): Boolean

    fun removeMessage(message: BaseMessage2)
    /**
     * Each find method returns a nullable message, so a lookup can come back empty.
     */
    fun findMessageByEvent(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage2?
    fun findMessageById(messageId: Long, channelUrl: String): BaseMessage2?
    fun findChannelMessage(channelUrl: String, requestId: String): BaseMessage2?
    fun deleteMessage(requestId: Long, channelUrl: String): Int
    fun deleteMessagesById(channelUrl: String, messageIds: List<Long>): Int
    /**
     * Returns two values at once, an Int count and a Long timestamp, over all the channel URLs
     * given.
     */
    fun getCountAndMaxTs(channelUrls: List<String>, sendStatus: SendStatus): Pair<Int, Long>
    fun updateReaction(channelUrl: String, event: ReactionEvent): BaseMessage2?

    fun saveEvent(
        channelUrl: String,
        event: PollUpdateEvent
    )

    fun saveEventType(
        channelUrl: String,
        event: PollVoteEvent
    )
}
