/*
 * A group-channel message collection that keeps its cached message list in step with channel
 * events, local send-state changes and poll change logs. Construction registers a channel handler
 * under a per-instance key and restores a per-channel poll token from storage. requestChangeLogs2
 * later resumes poll sync from that token, and changeLogsHandler stores each new token and applies
 * the changed polls. Local upserts are filtered by channel, change type and list params before
 * they become added, updated or deleted notifications, some of them through writeQueue.
 * fetchChannel blocks until the group channel is fetched and cached.
 */
package collection

import app.channel.ChannelEventHandler
import app.channel.ChannelEventListener
import app.channel.DelegatingChannelHandler
import app.channel.broadcast.GroupCollectionEventListener
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.GroupChannel
import app.channel2.withChannel
import app.channelquery.MessageListParams
import app.events.EventDispatcher
import app.log.Logger2
import app.messagesync.MessageSender
import app.stats.StatManager
import java.util.concurrent.Callable
import app.workflow.CommonUtils
import changelog.ChangeLogSource
import channel.cache.MessageChange
import channel.request.GetChannelRequest
import chat.feedchannel.FeedChannelRequest
import chat.openchannel.OpenChannelDetailRequest
import error.InvalidArgumentException
import message.BaseMessage2
import message.PendingMessage
import message.SendableMessage
import message.ReactionEvent
import poll.PollUpdateEvent
import poll.PollVoteEvent
import event.ThreadInfoUpdateEvent
import util.executor.ApiResult
import app.sync.PollChangeLogsResult
import error.SendbirdException

internal class MessageCollectionHandler(
    context: ChatContext,
    channelManager: ChannelEventHandler,
    messageManager: MessageSender,
    registry: (((EventDispatcher) -> Unit) -> Unit)?,
    messageHandlerId: String,
    channel: GroupChannel,
    params: MessageListParams,
    creationTimestamp: Long,
    statCollector: StatManager
) : BaseMessageCollection<GroupChannel>(
    context,
    channelManager,
    messageManager,
    registry,
    messageHandlerId,
    channel,
    params,
    creationTimestamp,
    statCollector
) {
    /**
     * Key under which the channel handler is put in collectionManager. It is built from this
     * instance's identity hash code, so unregisterHandlers looks up the same key that
     * registerHandlers used.
     */
    private val handlerId = "MESSAGE_COLLECTION_GROUP_CHANNEL_HANDLER_ID_${System.identityHashCode(this)}"
    /**
     * Storage key for the last poll change-log token, scoped to the channel URL so each channel
     * keeps its own token.
     */
    private val lastSyncedPollTokenKey = "LAST_SYNCED_POLL_TOKEN_${channel.url}"
    /**
     * In-memory copy of the stored token. The change-log source in requestChangeLogs2 reads it,
     * and each successful change-log page replaces it.
     */
    private var pollToken: String? = null

    init {
        // handlerId is declared above this block, so it is already assigned when registerHandlers
        // uses it as the putHandler key. Declaring it below the init block would let it be read
        // before assignment.
        registerHandlers()

        // Restore the cached poll token, or clear the key when none is stored
        CommonUtils.senary.getString(lastSyncedPollTokenKey).also { pollToken = it }
            ?.also { localCachedPollToken ->
                CommonUtils.senary.putString(lastSyncedPollTokenKey, localCachedPollToken)
            }
            ?: CommonUtils.senary.removeKey(lastSyncedPollTokenKey)
    }

    /**
     * Fetches the channel synchronously and returns the instance produced by the cache manager. It
     * throws InvalidArgumentException for an empty URL and rethrows the API failure as is.
     */
    override fun fetchChannel(): GroupChannel {
        // channelType is fixed to GROUP, so the when below always builds a GetChannelRequest and
        // never takes the OPEN or FEED branch.
        val channelType = ChannelType.GROUP
        val channelUrl = (channel as GroupChannel).url
        if (channelUrl.isEmpty()) {
            val exception = InvalidArgumentException("channelUrl shouldn't be empty.")
            Logger2.warn(exception.message)
            throw exception
        }
        collectionManager.cacheManager.prepareFetch(channelUrl)
        val request = when (channelType) {
            ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, true)
            ChannelType.GROUP -> GetChannelRequest(channelUrl, true)
            ChannelType.FEED -> FeedChannelRequest(channelUrl, true)
        }
        Logger2.dev("fetching channel from api: $channelUrl")
        // get() blocks the calling thread until the response arrives. Either !! throws
        // NullPointerException if the queue returns no future or the future yields null.
        return when (val response = collectionManager.requestQueue.sendRequestWithId(request, null)!!.get()!!) {
            is ApiResult.Success -> {
                Logger2.dev("return from remote")
                // The caller receives the channel as stored by createOrUpdateChannel, cast to
                // GroupChannel, rather than the raw response value.
                collectionManager.cacheManager.createOrUpdateChannel(
                    channelType,
                    response.value!!,
                    false,
                    true
                ) as GroupChannel
            }

            is ApiResult.Failure -> throw response.error
        }
    }

    /**
     * Runs the base change-log request first, then requests poll change logs that resume from
     * pollToken.
     */
    override fun requestChangeLogs2() {
        super.requestChangeLogs2()

        // Exposes this collection's token state to the repository: the current token, a fallback
        // timestamp, and a way to clear the token.
        val changeLogSource = object : ChangeLogSource {
            override fun getToken(): String? = pollToken

            // Earliest poll updatedAt among cached PendingMessages that have a poll, or null if
            // none do. For example, polls updated at 500 and 300 give 300.
            override fun getDefaultTimestamp(): Long? =
                cachedMessages
                    .filter(PollMessageFilter)
                    .mapNotNull { (it as? PendingMessage)?.poll?.updatedAt }
                    .minOrNull()?.also { Logger2.dev("minPollUpdatedAt=$it") }

            // Clears the token both in memory and in storage, so the next construction does not
            // restore it.
            override fun clearToken() {
                pollToken = null
                CommonUtils.senary.removeKey(lastSyncedPollTokenKey)
            }
        }

        // Every page reaches changeLogsHandler with a null error, so a null result is the only
        // failure signal the handler sees.
        messageRepository.requestPollChangeLogs({ changeLogsHandler(it, null) }, changeLogSource)
    }

    /**
     * Takes a page of poll change logs: its token is kept (and stored for the next start), each
     * changed poll replaces the poll of its cached message and is saved, and the messages whose
     * poll changed are reported as updated. An error changes nothing.
     */
    private fun changeLogsHandler(result: PollChangeLogsResult?, e: SendbirdException?) {
        if (result == null || e != null) return
        pollToken = result.token
        CommonUtils.senary.putString(lastSyncedPollTokenKey, result.token)
        // All changed polls are saved, including those whose message is not in cachedMessages.
        // Those polls are stored but never reported.
        collectionManager.cacheManager.messageCache.saveBatch(channel.url, result.updatedMessages)
        val changed = result.updatedMessages.mapNotNull { poll ->
            val message = cachedMessages.findById(poll.messageId)
            if (message is PendingMessage && message.updatePoll(poll)) message else null
        }
        if (changed.isNotEmpty()) {
            notifyMessagesUpdated(CollectionEventSource.POLL_CHANGELOG, changed, true)
        }
    }

    /**
     * A null handler is always accepted, so a handler can still be cleared after disposal. A
     * non-null handler is ignored with a warning once the collection is disposed.
     */
    fun setMessageCollectionHandler(handler: GroupCollectionEventListener?) {
        if (handler == null || !isDisposed()) collectionHandler = handler
        else Logger2.warn("MessageCollectionHandler is not set because collection has been disposed")
    }

    /**
     * Adds this collection's own channel handler on top of the base handlers. Its listener keeps
     * only events for this channel and turns them into collection notifications.
     */
    override fun registerHandlers() {
        super.registerHandlers()

        val channelEventListener = object : ChannelEventListener {
            override fun onGroupChannelChanged(channel: GroupChannel) {
                if (isCurrentChannel(channel.url)) {
                    // The MessageOffsetFilter given here removes cached messages created before
                    // the channel's offsetTimestamp and reports them as deleted.
                    withChannel(channel, MessageOffsetFilter(this@MessageCollectionHandler))
                }
            }

            override fun onMessageChanged(canceledMessage: BaseMessage2) {
                if (isCurrentChannel(canceledMessage.channelUrl)) {
                    // The message is reported as updated without being checked against
                    // collectionParams.
                    notifyMessagesUpdated(CollectionEventSource.LOCAL_MESSAGE_CANCELED, listOf(canceledMessage), true)
                }
            }

            // Applies a local message upsert. Non-sendable messages, messages from another
            // channel, NOTHING changes and messages that fail collectionParams are dropped before
            // the switch on change type.
            override fun onReactionChanged(upsertResult: MessageChange) {
                Logger2.debug("onLocalMessageUpserted($upsertResult)")

                val upserted = upsertResult.upsertedMessage as? SendableMessage ?: return
                val previous = upsertResult.previous

                if (!isCurrentChannel(upserted.channelUrl)) {
                    Logger2.debug("doesn't belong to current channel. current: ${channel.url}, upserted channel: ${upserted.channelUrl}")
                    return
                }

                if (upsertResult.type == MessageChange.ChangeType.NOTHING) {
                    Logger2.dev("result type NOTHING")
                    return
                }

                if (!collectionParams.matches(upserted)) {
                    Logger2.debug("message(${upserted.summarizedToString()}) doesn't belong to param")
                    return
                }

                when (upsertResult.type) {
                    MessageChange.ChangeType.PENDING_CREATED -> {
                        // A pending message with parentMessageId above 0 is not added as a new
                        // message. Instead it is written into cachedMessages on writeQueue, and
                        // the first element returned by update is reported as updated.
                        if (upserted.parentMessageId() > 0) {
                            Logger2.dev("messageId: ${upserted.messageId}, parentMessageId: ${upserted.parentMessageId()}")

                            writeQueue.submitSafely(Callable {
                                upserted.run {
                                    val updatedParent = cachedMessages.update(listOf(upserted)).first()
                                    notifyMessagesUpdated(
                                        CollectionEventSource.EVENT_MESSAGE_UPDATED,
                                        listOf(updatedParent),
                                        true
                                    )
                                }
                            })
                        } else {
                            notifyMessagesAdded(CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED, listOf(upserted), true)
                        }
                    }

                    MessageChange.ChangeType.PENDING_TO_FAILED -> {
                        // The failure is reported only when a previous version of the message
                        // exists.
                        previous?.also {
                            notifyMessagesUpdated(CollectionEventSource.LOCAL_MESSAGE_FAILED, listOf(upserted), true)
                        }
                    }

                    MessageChange.ChangeType.FAILED_TO_PENDING -> {
                        notifyMessagesUpdated(CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED, listOf(upserted), true)
                    }

                    MessageChange.ChangeType.PENDING_TO_SUCCEEDED, MessageChange.ChangeType.FAILED_TO_SUCCEEDED -> {
                        // When hasNextFlag is set, the cache update is queued on writeQueue, but
                        // the deletion of the previous version is notified at once, not after that
                        // queued update runs. Otherwise addNew inserts the sent message.
                        if (hasNextFlag) {
                            previous?.also {
                                writeQueue.submitSafely(Callable {
                                    upserted.run {
                                        cachedMessages.update(listOf(upserted))
                                    }
                                })
                                notifyMessagesDeleted(CollectionEventSource.EVENT_MESSAGE_SENT, listOf(previous), true)
                            }
                        } else {
                            // No notification is sent when addNew returns an empty list.
                            cachedMessages.addNew(listOf(upserted))
                                .takeIf { it.isNotEmpty() }
                                ?.also { sentMessages ->
                                    if (authenticating.get()) {
                                        // Only while authenticating, the first sent message's
                                        // createdAt is passed to latestSyncedTs.raiseTo.
                                        latestSyncedTs.raiseTo(sentMessages[0].createdAt)
                                    }
                                    notifyMessagesUpdated(
                                        CollectionEventSource.EVENT_MESSAGE_SENT,
                                        sentMessages,
                                        true
                                    )
                                }
                        }
                    }

                    MessageChange.ChangeType.TRANSLATED -> {
                        // Only a true result from updateAndReplace leads to a notification.
                        cachedMessages.updateAndReplace(upserted)
                            .takeIf { it }
                            ?.also {
                                notifyMessagesUpdated(
                                    CollectionEventSource.EVENT_MESSAGE_UPDATED,
                                    listOf(upserted),
                                    true
                                )
                            }
                    }

                    else -> Unit
                }
            }

            override fun onMessageUpdated2(channel: BaseChannel, message: BaseMessage2) {
                if (isCurrentChannel(channel.url)) {
                    // Goes through onMessagesChanged instead of notifying directly.
                    onMessagesChanged(channel, CollectionEventSource.EVENT_MESSAGE_UPDATED, listOf(message))
                }
            }
        }

        val channelHandler = object : DelegatingChannelHandler(channelEventListener) {
            // Poll
            override fun onPollUpdated(channel: GroupChannel, pollUpdateEvent: PollUpdateEvent) {
                // Poll events are dropped until the collection is initialized. After that they are
                // handed to writeQueue as tasks that carry this collection, the event and the
                // channel.
                if (isCurrentChannel(channel.url) && isInitialized()) {
                    writeQueue.submitSafely(ActionTask(1, this@MessageCollectionHandler, pollUpdateEvent, channel))
                }
            }

            override fun onPollVoted(channel: GroupChannel, pollVoteEvent: PollVoteEvent) {
                if (isCurrentChannel(channel.url) && isInitialized()) {
                    writeQueue.submitSafely(ChannelFetchTask(2, this@MessageCollectionHandler, pollVoteEvent, channel))
                }
            }

            // Does nothing with the update in this handler.
            override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage2) =
                Unit

            override fun onReactionUpdated(
                channel: BaseChannel,
                reactionEvent: ReactionEvent
            ) {
                // Forwarded to channelEventHandler without the isCurrentChannel check used by the
                // other callbacks here.
                channelEventHandler.onReactionUpdated(channel, reactionEvent)
            }

            override fun onThreadInfoUpdated(
                channel: BaseChannel,
                threadInfoUpdateEvent: ThreadInfoUpdateEvent
            ) {
                channelEventHandler.onThreadInfoUpdated(channel, threadInfoUpdateEvent)
            }
        }
        // Registered under handlerId once the handler object is complete. unregisterHandlers uses
        // the same key.
        collectionManager.putHandler(handlerId, channelHandler)
    }

    /**
     * After the base cleanup, looks up the handler by the handlerId used in registerHandlers; the
     * returned value is not used.
     */
    override fun unregisterHandlers() {
        super.unregisterHandlers()
        Logger2.dev("unregister")
        collectionManager.getCachedChannelHandler(handlerId, true)
    }
}
