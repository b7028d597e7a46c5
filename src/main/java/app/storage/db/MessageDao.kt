/*
 * Declares the storage contract for messages and related poll data. It covers lookups by
 * timestamp, id or flag, counts, inserts, status updates and deletes, as well as writes of poll
 * update events, vote events and poll lists keyed by channel URL. Clear comes from Clearable.
 */
package app.storage.db

import app.channel2.BaseChannel
import app.channelquery.MessageListParams
import message.BaseMessage2
import message.ReadReceiptType
import message.SendStatus
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

/** Persistence for messages and their poll data. */
interface MessageDao : Clearable {
    fun findMessages(timestamp: Long, channel: BaseChannel, params: MessageListParams): List<BaseMessage2>
    /**
     * The result is a pair of an Int and a Long for the given ids, and the status filter may be
     * null.
     */
    fun getCountAndTimestamp(ids: List<String>, status: SendStatus?): Pair<Int, Long>
    // Poll/vote metadata persistence
    fun upsertMessage(channelUrl: String, metadata: PollUpdateEvent)
    fun upsertChannel(channelUrl: String, metadata: PollVoteEvent)
    fun getMessageIds(channel: BaseChannel, messages: List<BaseMessage2>): List<String>
    fun countMessages(timestamp: Long, channelUrl: String): Int
    fun getPendingIds(): ArrayList<*>
    fun deleteAll2()
    /**
     * This takes Long ids, while getCountAndTimestamp and getMessageIds work with String ids, so
     * callers must keep the two id forms apart.
     */
    fun deleteByIds(channelUrl: String, ids: List<Long>): Int
    fun updateRecord(channelUrl: String, status: SendStatus?): Int
    fun insertRecord(message: BaseMessage2, channelUrl: String): Long
    // Poll metadata persistence
    fun insertAll(channelUrl: String, metadata: List<Poll>)
    fun findById(id: Long, channelUrl: String): BaseMessage2?
    fun existsAll(channelUrl: String, messages: List<BaseMessage2>): List<Boolean>
    fun findByFlag(flag: Boolean): List<BaseMessage2>
    fun hasAllEntries(channelUrl: String, metadata: List<BaseMessage2>): Boolean
    fun updateStatus(channelUrl: String, timestamp: Long, status: ReadReceiptType): Boolean
}
