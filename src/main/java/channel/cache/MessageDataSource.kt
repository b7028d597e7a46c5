/*
 * Keeps per-channel in-memory lists of pending and failed messages next to the message database,
 * and answers cache queries from one or the other. Database work is wrapped in job objects handed
 * to the inherited `addDbJob`/`addDbJobForced`. Results are cast to the type each method returns.
 * Both maps are read and written only while holding `lock`. `setCacheEnabled` fills them from the
 * database. Upserts and failure marking move messages between them and report each move as a
 * `MessageChange`. `clearAll` and `getCountAndMaxTs` drop entries. Read methods return empty lists
 * when `cacheStore.hasNoUser()` is true.
 */
package channel.cache

import androidx.annotation.WorkerThread
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channelquery.MessageListParams
import app.log.Logger2
import app.storage.db.Clearable
import app.storage.db.MessageDao
import channel.cache.MessageChange.ChangeType.FAILED_TO_PENDING
import channel.cache.MessageChange.ChangeType.FAILED_TO_SUCCEEDED
import channel.cache.MessageChange.ChangeType.NOTHING
import channel.cache.MessageChange.ChangeType.PENDING_CREATED
import channel.cache.MessageChange.ChangeType.PENDING_TO_FAILED
import channel.cache.MessageChange.ChangeType.PENDING_TO_SUCCEEDED
import event.ThreadInfoUpdateEvent
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import message.BaseMessage2
import message.ReactionEvent
import message.ReadReceiptType
import message.SendStatus
import message.SendStatus.FAILED
import message.SendStatus.PENDING
import message.SendStatus.SUCCEEDED
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * `cacheStore` answers the `hasNoUser` checks. `dbManager` supplies the DAO and the database
 * helper.
 */
internal class MessageDataSource(private val cacheStore: ChatContext, private val dbManager: CacheStore) : BaseDataSource(dbManager), MessageCacheDao {
    /**
     * A database job that fills both maps from stored messages. Entries are appended to lists
     * already present rather than replacing them.
     */
    class LoadLocalMessagesAction<Dao, R>(private val autoResendEnabled: Boolean, private val dataSource: MessageDataSource) : DbJob {
        @WorkerThread
        override fun run(dao: Clearable): Any? {
            // Throws `ClassCastException` if the DAO handed to the job is not a `MessageDao`.
            val messageDao = dao as MessageDao
            // Both loops run under the same lock the readers take, so a reader sees the maps
            // either before or after the load, not halfway through.
            dataSource.lock.withLock {
                for (message in messageDao.findByFlag(autoResendEnabled)) {
                    dataSource.pendingByChannel.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
                }
                for (message in messageDao.getPendingIds().filterIsInstance<BaseMessage2>()) {
                    dataSource.failedByChannel.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
                }
            }
            Logger2.dev("load all local messages finished()")
            return null
        }
    }

    /**
     * Keyed by channel URL. Each list holds whole message objects, and an entry is found again by
     * its request id.
     */
    private val pendingByChannel = mutableMapOf<String, MutableList<BaseMessage2>>()
    private val failedByChannel = mutableMapOf<String, MutableList<BaseMessage2>>()
    /**
     * Guards both maps. Every method that reads or changes them either takes it or is only called
     * while it is held.
     */
    private val lock = ReentrantLock()
    override fun getDao(): Clearable = dbManager.channelDao
    override fun getCache(): ChatContext = cacheStore
    override fun getDbHelper(): CacheStore = dbManager

    @WorkerThread
    override fun saveEvent(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        Logger2.dev(">> MessageDataSource::updatePollUpdateEventToMessage(). channelUrl: ${channelUrl}, pollUpdateEvent: ${pollUpdateEvent}")
        addDbJob(PollUpdateAction(channelUrl, pollUpdateEvent), null)
    }

    @WorkerThread
    override fun findChannelMessage(channelUrl: String, requestId: String): BaseMessage2? {
        Logger2.dev(">> MessageDataSource::getPendingMessage(). channelUrl: ${channelUrl}, requestId: ${requestId}")
        // Searches only the pending list, without removing anything. It returns the first message
        // with a matching request id, or null when the channel has no list.
        return lock.withLock { pendingByChannel[channelUrl]?.find { it.requestId() == requestId } }
    }

    @WorkerThread
    override fun findMessageByEvent(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage2? {
        Logger2.dev(">> MessageDataSource::updateThreadInfo()")
        return addDbJob(ApplyEventTask(channelUrl, event), null) as BaseMessage2?
    }

    @WorkerThread
    override fun updateReaction(channelUrl: String, event: ReactionEvent): BaseMessage2? {
        Logger2.dev(">> MessageDataSource::updateReaction()")
        // The trailing 1 selects the job's reaction mode. `deleteMessagesById` passes 0 to the
        // same job class with a list of ids.
        return addDbJob(ChannelMessageJob(event, channelUrl, 1), null) as BaseMessage2?
    }

    @WorkerThread
    override fun deleteMessage(messageOffset: Long, channelUrl: String): Int {
        Logger2.dev(">> MessageDataSource::deleteAllBefore(), messageOffset = ${messageOffset}")
        return addDbJobForced(0, false, CountMessagesJob(messageOffset, channelUrl)) as Int
    }

    @WorkerThread
    override fun getUpsertResults(messages: List<BaseMessage2>): List<MessageChange> {
        Logger2.dev(">> messages size: ${messages.size}")
        // Messages for which `asSendable` returns null are dropped, both from the save and from
        // the returned changes. The rest are changed in place to `FAILED` with auto-resend
        // switched off.
        val markAsFailedMessages = messages.mapNotNull { BaseMessage2.asSendable(it)?.apply {
            sendingStatus = FAILED
            autoResendRegistered = false
        } }
        // Example: three messages from channels A, A and B become the map {A=[m1, m2], B=[m3]},
        // and the database saves them per channel in one job.
        markAsFailedMessages.groupBy({ it.channelUrl }, { it }).also { messagesPerChannel ->
            addDbJobForced(true, false, SaveMessagesPerChannelJob(messagesPerChannel))
        }
        // This runs after the database save. Each message leaves its pending or failed list and is
        // re-added to the failed list, so a pending one is reported as `PENDING_TO_FAILED`.
        return updateMemoryCache(markAsFailedMessages)
    }

    @WorkerThread
    override fun saveBatch(channelUrl: String, batch: List<Poll>) {
        Logger2.dev(">> MessageDataSource::updatePollToMessage(). channelUrl: ${channelUrl}, polls: ${batch}")
        addDbJob(ChannelPollAction(batch, channelUrl, 1), null)
    }

    @WorkerThread
    override fun hasSyncedChannels(): Boolean {
        Logger2.dev(">> MessageDataSource::clearDb()")
        return addDbJobForced(true, true, ClearDbJob()) as Boolean
    }

    override fun isReady(): Boolean = addDbJobForced(false, false, DbReadyJob()) as Boolean

    /**
     * Callers must already hold `lock`. `findPending` removes the earlier copy before the new one
     * is filed, so a request id stays in at most one of the two maps.
     */
    @WorkerThread
    private fun toMemoryChange(message: BaseMessage2): MessageChange {
        val previous = findPending(message)
        val newEtag = message.sendStatus()
        // Example: a cached `PENDING` copy followed by a `SUCCEEDED` message gives
        // `PENDING_TO_SUCCEEDED`, and the message is then filed nowhere. No earlier copy followed
        // by `FAILED` gives `NOTHING`, but the message is still added to the failed list.
        fun getType() = when {
            previous == null -> if (newEtag == PENDING) PENDING_CREATED else NOTHING
            previous.sendStatus() == PENDING -> when (newEtag) {
                SUCCEEDED -> PENDING_TO_SUCCEEDED
                FAILED -> PENDING_TO_FAILED
                else -> NOTHING
            }
            previous.sendStatus() == FAILED -> when (newEtag) {
                PENDING -> FAILED_TO_PENDING
                SUCCEEDED -> FAILED_TO_SUCCEEDED
                else -> NOTHING
            }
            else -> NOTHING
        }
        return MessageChange(previous, message, getType()).also {
            when (message.sendStatus()) {
                PENDING -> pendingByChannel.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
                FAILED -> failedByChannel.getOrPut(message.channelUrl) { mutableListOf() }.add(message)
                else -> Unit
            }
        }
    }

    @WorkerThread
    override fun saveEventType(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        Logger2.dev(">> MessageDataSource::updatePollVoteEventToMessage(). channelUrl: ${channelUrl}, pollVoteEvent: ${pollVoteEvent}")
        addDbJob(PollVoteAction(channelUrl, pollVoteEvent), null)
    }

    @WorkerThread
    override fun removeMessage(message: BaseMessage2) {
        Logger2.dev(">> MessageDataSource::cancelMessage(), requestId = ${message.requestId()}")
        // The database job runs first. The in-memory copy is then removed under the lock, and the
        // removed message is not used.
        addDbJobForced(emptyList<Boolean>(), false, SaveMessageJob(message))
        lock.withLock {
            findPending(message)
        }
    }

    // Removes the message with the same request id from the pending cache, or else from the failed cache.
    private fun findPending(message: BaseMessage2): BaseMessage2? {
        return pendingByChannel[message.channelUrl]?.findAndRemove(message.requestId())
            ?: failedByChannel[message.channelUrl]?.findAndRemove(message.requestId())
    }

    @WorkerThread
    override fun loadMessages2(timestamp: Long, channel: BaseChannel, params: MessageListParams): List<BaseMessage2> {
        Logger2.dev(">> MessageDataSource::loadMessages(). ts: ${timestamp}, channel: ${channel.getUrl()}, params: ${params}")
        // Unchecked cast. The job's result must be a list of messages.
        return addDbJob(LoadMessagesJob(timestamp, channel, params), emptyList<BaseMessage2>()) as List<BaseMessage2>
    }

    @WorkerThread
    override fun setCacheEnabled(autoResendEnabled: Boolean) {
        Logger2.dev(">> MessageDataSource::loadAllLocalMessages() autoResendEnabled=${autoResendEnabled}")
        // Calling this more than once appends the same stored messages again, because the job adds
        // without clearing the maps.
        addDbJob(LoadLocalMessagesAction<Any?, Any?>(autoResendEnabled, this), null)
    }

    @WorkerThread
    override fun getMessagesOf(channel: BaseChannel): List<BaseMessage2> {
        Logger2.dev(">> MessageDataSource::loadFailedMessages() channel: ${channel.getUrl()}")
        // Without a user, the maps are not consulted at all.
        if (cacheStore.hasNoUser()) return emptyList()
        // A copy of the stored list is returned, taken under the lock.
        return lock.withLock { failedByChannel[channel.getUrl()]?.toList() } ?: emptyList()
    }

    @WorkerThread
    override fun deleteMessagesById(channelUrl: String, messageIds: List<Long>): Int {
        Logger2.dev(">> MessageDataSource::deleteAllByIds(). ids: ${messageIds.size}")
        return addDbJobForced(0, false, ChannelMessageJob(messageIds, channelUrl, 0)) as Int
    }

    @WorkerThread
    override fun getChannelMessages(channel: BaseChannel): List<BaseMessage2> {
        Logger2.dev(">> MessageDataSource::loadPendingMessages(). channel: ${channel.getUrl()}")
        if (cacheStore.hasNoUser()) return emptyList()
        // Returns a snapshot copy, the same way as `getMessagesOf`.
        return lock.withLock { pendingByChannel[channel.getUrl()]?.toList() } ?: emptyList()
    }

    @WorkerThread
    override fun getMissingIds(channel: BaseChannel, list: List<BaseMessage2>): List<String> {
        Logger2.dev(">> MessageDataSource::removeFailedMessages() channel: ${channel.getUrl()}, failed messages size: ${ list.size}")
        // The database removal runs before the memory removal. Each message is looked up under its
        // own `channelUrl`, not under `channel`'s URL.
        addDbJobForced(emptyList<String>(), false, ChannelUrlsAction(channel, list))
        return lock.withLock {
            // Only request ids of messages actually found and removed from the failed lists are
            // returned. For 3 inputs of which 1 was cached, the result has 1 id.
            list.mapNotNull { failedByChannel[it.channelUrl]?.findAndRemove(it.requestId())?.requestId() }
        }
    }

    @WorkerThread
    override fun getAllChannels2(): List<BaseMessage2> {
        Logger2.dev(">> MessageDataSource::loadAllPendingMessages()")
        if (cacheStore.hasNoUser()) return emptyList()
        // `flatten` builds a new list. `mutableMapOf` keeps insertion order, so channels appear in
        // the order their first pending message was filed.
        return lock.withLock { pendingByChannel.values.flatten() }
    }

    @WorkerThread
    override fun updateMessageStatus(channelUrl: String, timestamp: Long, messageStatus: ReadReceiptType): Boolean {
        Logger2.dev(">> MessageDataSource::updateAllNotificationMessageStatusBefore(), channelUrl=${channelUrl}, timestamp = ${timestamp}")
        return addDbJob(UpdateMessageStatusTask(channelUrl, timestamp, messageStatus), false) as Boolean
    }

    @WorkerThread
    override fun countMessages(channelUrl: String, sendingStatus: SendStatus): Int {
        // The count is logged after the job returns, so the log line carries the result.
        return (addDbJob(ChannelPollAction(sendingStatus, channelUrl, 0), 0) as Int).also {
            Logger2.dev(">> MessageDataSource::getMessageCount(). channelUrl: ${channelUrl}, sendingStatus: ${sendingStatus}, count: ${it}")
        }
    }

    @WorkerThread
    override fun findMessageById(messageId: Long, channelUrl: String): BaseMessage2? {
        Logger2.dev(">> MessageDataSource::BaseMessage(), channelUrl: ${channelUrl}, messageId = ${messageId}")
        return addDbJob(GetMessageJob(messageId, channelUrl), null) as BaseMessage2?
    }

    @WorkerThread
    override fun upsertMessages(channel: BaseChannel, batch: List<BaseMessage2>): Pair<Boolean, List<MessageChange>> {
        Logger2.dev(">> MessageDataSource::upsertMessages(), isMessageCacheSupported: ${channel.isMessageCacheSupported()}")
        Logger2.dev(">> MessageDataSource::upsertDbCache(), isMessageCacheSupported: ${channel.isMessageCacheSupported()}")
        // The database is written only when a user is present and the channel supports message
        // caching. Otherwise the first value of the pair is false.
        val task = when {
            cacheStore.hasNoUser() -> false
            channel.isMessageCacheSupported().not() -> false
            else -> addDbJob(SaveMessagesTask(channel, batch), false) as Boolean
        }
        // The memory cache is updated in every case. Changes of type `NOTHING` are dropped from
        // the returned list, though they may still have been filed into a map.
        return Pair(task, updateMemoryCache(batch).filterNot { it.type == NOTHING })
    }

    /**
     * Takes the lock once for the whole batch, so `toMemoryChange` runs with it held and the batch
     * is applied as one step.
     */
    private fun updateMemoryCache(batch: List<BaseMessage2>): MutableList<MessageChange> {
        Logger2.dev(">> MessageDataSource::updateMemoryCache messages size: ${batch.size}")
        return lock.withLock {
            batch.map {
                toMemoryChange(it)
            }.toMutableList()
        }
    }

    /**
     * Whether the db shrinks its file when rows are deleted: it is created without auto_vacuum
     * (SQLite's default NONE), so it does not.
     */
    fun useAutoVacuum(): Boolean = false

    @WorkerThread
    override fun getCountAndMaxTs(list: List<String>, sendStatus: SendStatus): Pair<Int, Long> {
        Logger2.dev(">> MessageDataSource::deleteMessagesOfChannels(): ${list.size}, sendingStatus: ${sendStatus}")
        // Removes whole channel entries from both maps. Other channels keep their lists.
        fun clearMemoryCache(channels: List<String>) {
            Logger2.dev(">> MessageDataSource::clearMemoryCache(), channels: ${channels.size}")
            lock.withLock {
                channels.forEach {
                    pendingByChannel.remove(it)
                    failedByChannel.remove(it)
                }
            }
        }
        // The memory entries are dropped before the database job runs, so readers stop seeing
        // these channels even while the deletion is still pending.
        clearMemoryCache(list)
        return addDbJobForced(0 to 0L, false, ChannelUrlsAction(list, sendStatus)) as Pair<Int, Long>
    }

    @WorkerThread
    override fun clearAll() {
        Logger2.dev(">> MessageDataSource::clearMemoryCache()")
        lock.withLock {
            failedByChannel.clear()
            pendingByChannel.clear()
        }
    }

    companion object {
        /**
         * Removes and returns only the first message whose request id equals the argument,
         * scanning in list order. A null `requestId` matches a message whose `requestId()` is
         * null. It returns null when nothing matches.
         */
        private fun MutableCollection<BaseMessage2>.findAndRemove(requestId: String?): BaseMessage2? {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val message = iterator.next()
                if (message.requestId() == requestId) {
                    iterator.remove()
                    return message
                }
            }
            return null
        }
    }

}
