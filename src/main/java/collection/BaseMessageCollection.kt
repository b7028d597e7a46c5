/*
 * Keeps an in-memory, ordered window of one channel's messages that a caller pages through, and
 * keeps it in step with local cache reads, server loads and live channel events. Initialization
 * runs through initializeCollection in two steps: it fills the window from the local cache and
 * reports through onResult, then loads from the server, merges, sets the hasPrevious/hasNext flags
 * and synced timestamps, and reports through onListResult. Live events pass through diffMessages,
 * which sorts each message into add, update or delete against the window, and
 * notifyCacheUpsertResults then forwards them to a group or feed listener chosen by type checks.
 * State-changing work goes onto named task queues (write, next gap, previous gap, hidden gap),
 * which cleanUp shuts down along with the mute timer. Until initialization finishes, only the four
 * local sources reach the listener.
 */
package collection

import channel.cache.MessageChange
import callbacks.ChangeLogsResultHandler
import app.dispatch.TaggedDispatcher2
import changelog.ChangeLogSource as ChangeLogsTokenSource
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.withChannel as withGroupChannel
import app.channel.state.ChatContext
import com.sendbird.android.internal.stats.LocalCacheEventStat
import com.sendbird.android.internal.stats.LocalCacheStat
import com.sendbird.android.internal.stats.CollectionInterfaceStat
import app.sort.OrderingComparator as MessageSortComparator
import error.InvalidArgumentException as InvalidArgumentsException
import error.SendbirdException
import app.util2.submitIfActive
import chat.feedchannel.FeedChannelRequest as GetFeedChannelRequest
import message.payload.MessagePayloadFilter
import channel.request.GetChannelRequest as GetGroupChannelRequest
import app.channel.broadcast.CollectionEventListener
import app.channel.broadcast.ListResultsHandler as ErrorCallback
import app.channel.broadcast.OpenCollectionEventListener as FeedCollectionEventListener
import app.channel.broadcast.GroupCollectionEventListener
import app.channel.broadcast.MessageListResultHandler
import handlers.RemoveFailedMessagesHandler
import log.Logger
import app.channel.DelegatingChannelHandler as BaseChannelHandler
import app.channel.ChannelEventHandler
import app.channel.member.MemberState
import app.channel.member.MuteRestrictionInfo
import app.channel.member.MuteState
import message.BaseMessage2
import message.ReactionEvent
import message.ReplyType
import chat.openchannel.OpenChannelDetailRequest as GetOpenChannelRequest
import chat.init.SortOrder
import collection.ChangeType as CacheOp
import app.channelquery.MessageListParams
import app.messagesync.MessageChunk
import app.messagesync.MessageCollection
import app.messagesync.MessageRepository
import app.messagesync.MessageSender
import app.cache2.CacheUpsertResults
import app.callback.CallbackDispatcher
import app.stats.CacheEventType
import app.stats.StatManager
import app.stats.StatMeasurePoint
import app.sync.SyncRequest
import tasks.CollectionSyncTask
import tasks.CollectionTask
import app.task.InitCallable as MessageAddedTask
import event.ThreadInfoUpdateEvent
import util.executor.AnchorPoint as Either
import util.executor.LockedLong
import util.executor.PingTimer
import util.executor.ApiResult as Response
import util.executor.TaskFutureHolder
import util.executor.ResponseDispatcher.dispatch as invokeCallback
import app.events.EventDispatcher
import com.ixsafen.android.sdk.capture.internal.service.ServiceTaskCallable
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Gets messages on the channel incrementally.
 */
internal abstract class BaseMessageCollection<T : BaseChannel>(
    context: ChatContext,
    collectionManager: ChannelEventHandler,
    messageLoader: MessageSender,
    handlerInjector: (((EventDispatcher) -> Unit) -> Unit)?,
    name: String,
    channel: BaseChannel,
    collectionParams: MessageListParams,
    startingPoint: Long,
    statCollector : StatManager
) :
    BaseCollection(context, collectionManager, handlerInjector ?: { }, name) {
    /* Objects */

    val className: String by lazy { javaClass.simpleName }
    // Used for one-message server queries by updateLatestMessage and confirmHasPrevious2, through
    // requestMessageSync.
    val messageLoader: MessageSender = messageLoader

    // Cast unchecked from the constructor argument; refreshChannel2 replaces it on each successful
    // fetch, so the notify methods copy it into a local before dispatching.
    @JvmField
    var channel: T = channel as T
    val collectionParams: MessageListParams = collectionParams
    // Sentinels: Long.MAX_VALUE starts the window at the newest end (hasNextFlag starts false),
    // and 0 starts it at the oldest end; any other value is a timestamp the initial load centres
    // on.
    val startingPoint: Long = startingPoint
    @Volatile
    var latestMessage: BaseMessage2? = null
    val statCollector : StatManager = statCollector
    // A fresh random id per instance, attached to every cache event stat so stats from one
    // collection can be grouped.
    val instanceId2 = UUID.randomUUID().toString()

    // Handles the cache and server loads and the changelog requests for this channel and these
    // params; cleanUp disposes it.
    val messageRepository = MessageRepository(
        context, channel, collectionParams,
        collectionManager, messageLoader
    )
    // Set when the server step of initialization fails while hasPreviousFlag is false, so that
    // false came without server confirmation; loadPrevious2 still loads while it is set, and
    // confirmHasPrevious2 clears it after asking the server.
    var isUnsafe = false

    // The window itself, ordered DESC when the params ask for reverse and ASC otherwise. Direct
    // reads and writes of its messages list are done while synchronized on this object.
    val cachedMessages = MessageCollection(
        if (collectionParams.reverse) SortOrder.DESC else SortOrder.ASC
    )

    // When set, onMessageEvent also passes the createdAt of the first directly added message to
    // latestSyncedTs; onSubscriptionChanged clears it.
    val authenticating = AtomicBoolean()
    /** Set once the gap check finds the cache and the synced range in line. */
    val messagesSynced = AtomicBoolean()
    @Volatile
    var initPolicy: CacheStrategy? = null
    // Receives all callbacks; while null, notifyCacheUpsertResults returns at once, and cleanUp
    // sets it to null so later events find no listener.
    var collectionHandler: CollectionEventListener<T, *, *>? = null
    // Changelog token kept between requestChangeLogs2 calls; the repository reads and clears it
    // through the ChangeLogsTokenSource built there.
    var changelogToken: String? = null
    // Queue for init, sync, live-add, mute-check, load-previous and remove-failed tasks; gap
    // filling and the hidden gap check use the three separate queues below.
    val writeQueue : TaskFutureHolder = TaskFutureHolder.create("mc-w")
    val nextGapQueue : TaskFutureHolder = TaskFutureHolder.create("mc-ngap")
    val previousGapQueue : TaskFutureHolder = TaskFutureHolder.create("mc-pgap")
    val hiddenGapQueue : TaskFutureHolder = TaskFutureHolder.create("mc-hgap")
    // At most one mute timer is held; createTimeoutScheduler stops the previous one before storing
    // a new one.
    var timeoutScheduler : PingTimer? = null

    /* States */

    @Volatile
    var hasNextFlag: Boolean = startingPoint != Long.MAX_VALUE
    @Volatile
    var hasPreviousFlag: Boolean = true
    // Lower end of the range treated as synced. startingPoint 1000 gives oldest 1000 and latest
    // 1000; startingPoint 0 or Long.MAX_VALUE gives oldest Long.MAX_VALUE and latest 0, an empty
    // range. shouldAddMessageToView falls back to these when the window is empty.
    val oldestSyncedTs = LockedLong(Long.MAX_VALUE).also {
        val ts = if (startingPoint != 0L) startingPoint else Long.MAX_VALUE
        it.set(ts)
    }
    // Upper end of the synced range: startingPoint itself, or 0 for a Long.MAX_VALUE starting
    // point; see the example on oldestSyncedTs.
    val latestSyncedTs = LockedLong(0).also {
        val ts = if (startingPoint == Long.MAX_VALUE) 0L else startingPoint
        it.set(ts)
    }

    // Handles reaction and thread-info events. Each finds the target in the window, applies the
    // event to it, and forwards it as an update through onMessagesChanged only when the apply call
    // returns true. The other two handlers do nothing here.
    val channelEventHandler: BaseChannelHandler = object : BaseChannelHandler(null) {
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage2) {
        }

        override fun onMessageUpdated(channel: BaseChannel, baseMessage: BaseMessage2) {
        }

        override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {
            // Events arriving before full initialization, or for another channel, are dropped.
            if (!isInitialized()) return
            if (!isCurrentChannel(channel.url)) return
            val message = cachedMessages.findById(reactionEvent.messageId)
            if (message != null && message.applyReactionEvent(reactionEvent)) {
                onMessagesChanged(channel, CollectionEventSource.EVENT_REACTION_UPDATED, listOf(message))
            }
        }

        override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
            // Same gate as for reactions: fully initialized and same channel URL only.
            if (!isInitialized()) return
            if (!isCurrentChannel(channel.url)) return
            val message = cachedMessages.findById(threadInfoUpdateEvent.targetMessageId)
            if (message != null && message.applyThreadInfoUpdateEvent(threadInfoUpdateEvent)) {
                onMessagesChanged(channel, CollectionEventSource.EVENT_THREAD_INFO_UPDATED, listOf(message))
            }
        }
    }

    // The channel fetch task goes onto the write queue at construction, before init2 can submit
    // its initialization task to the same queue.
    init {
        setLifecycleState(InitializationState.CREATED)
        writeQueue.submitIfActive(ChannelFetchTask(0, context, this, collectionManager))
    }

    // Sort order used by getCachedMessages and getUnsentMessages.
    val messageComparator = MessageSortComparator(this, 1)

    /* Public methods */

    fun dispose() {
        Logger.info(">> $className::dispose()")
        // Passes false so cleanUp also runs PostDisposeJobTask after shutting the queues.
        cleanUp(false)
    }

    @Throws(SendbirdException::class)
    override fun ensureInitialized() {
        // Throws only for CREATED and DISPOSED; INITIALIZE_STARTED and later live states pass, so
        // callers can act while the initial load is still running.
        when (lifecycleState) {
            InitializationState.CREATED -> throw SendbirdException("Collection has not been initialized.", 800100)
            InitializationState.DISPOSED -> throw SendbirdException("Collection has been disposed.", 800600)
            else -> { }
        }
    }

    // Reads the shared message cache rather than the window, keeps only messages matching the
    // params, and sorts them; before init2 has run it logs and returns an empty list.
    fun getCachedMessages(): List<BaseMessage2> = when {
        !lifecycleState.initializeStarted() -> {
            Logger.warning("Collection is not initialized.")
            listOf()
        }
        else -> collectionManager.cacheManager.messageCache.getChannelMessages(channel).filter {
            collectionParams.matches(it)
        }.sortedWith(messageComparator)
    }

    // Returns false until the cache step of initialization is done, whatever the flag holds.
    fun hasNext() : Boolean = when {
        !lifecycleState.initializeCache() -> {
            Logger.warning("Collection is not initialized.")
            false
        }
        else -> hasNextFlag
    }

    // Same gate as hasNext: false until the cache step is done, then the flag.
    fun hasPrevious() : Boolean = when {
        !lifecycleState.initializeCache() -> {
            Logger.warning("Collection is not initialized.")
            false
        }
        else -> hasPreviousFlag
    }

    // Same filtering and ordering as getCachedMessages, but over getMessagesOf in the shared
    // cache; empty before init2 has run.
    fun getUnsentMessages(): List<BaseMessage2> = when {
        !lifecycleState.initializeStarted() -> {
            Logger.warning("Collection is not initialized.")
            listOf()
        }
        else -> collectionManager.cacheManager.messageCache.getMessagesOf(channel).filter {
            collectionParams.matches(it)
        }.sortedWith(messageComparator)
    }

    fun getChannel(): BaseChannel = channel

    // Synchronized so two callers can't both pass the started check. A disposed or already started
    // collection reports an error through both onResult and onListResult; otherwise the policy is
    // stored, the state moves to INITIALIZE_STARTED and initialization is queued.
    @Synchronized
    fun init2(initPolicy: CacheStrategy, callback: ErrorCallback?) {
        Logger.debug(">> $className::init(), startingPoint=$startingPoint")
        when {
            isDisposed() -> invokeCallback(DisposedErrorCallback.INSTANCE, callback)
            lifecycleState.initializeStarted() -> invokeCallback<ErrorCallback>(
                { it.onResult(null, SendbirdException("$className is already initialized.", 800100))
                   it.onListResult(null, SendbirdException("$className is already initialized.", 800100)) },
                callback
            )
            else -> {
                this.initPolicy = initPolicy
                setLifecycleState(InitializationState.INITIALIZE_STARTED)
                statCollector.append(LocalCacheStat(client.useLocalCaching(),
                    CollectionInterfaceStat(null, true, initPolicy)))
                writeQueue.submitIfActive(CollectionTask(1, this, callback, initPolicy))
            }
        }
    }

    // Called by refreshChannel2; a thrown exception carrying either of the two codes handled there
    // is taken as deletion of the channel.
    @Throws(SendbirdException::class)
    abstract fun fetchChannel() : T

    /* Event flow methods */

    final override fun onConnected() {
        Logger.info(">> BaseMessageCollection::onAuthenticated()")
        // requestSync does nothing until initialization has finished.
        requestSync()
    }

    final override fun onSubscriptionChanged(fromReconnect: Boolean) {
        Logger.info(">> BaseMessageCollection::onAuthenticating(), fromReconnect$fromReconnect")
        authenticating.set(false)
    }

    fun onChannelDeleted(channel: BaseChannel, source: CollectionEventSource) {
        // Forwards to onChannelDeleted2 with the channel's URL and type.
        onChannelDeleted2(source, channel.url, channel.channelType)
    }

    final override fun onChannelDeleted2(
        source: CollectionEventSource,
        channelUrl: String,
        channelType: ChannelType
    ) {
        Logger.debug(">> $className::onChannelDeleted() source=$source")
        // Events for other channels are ignored; the mute timer is stopped before the deletion is
        // reported.
        if (isCurrentChannel(channelUrl)) {
            stopTimeoutScheduler()
            handleChannelDeleted(source, channelUrl)
        }
    }

    final override fun onChannelEvent(channel: BaseChannel, source: CollectionEventSource) {
        Logger.debug(">> $className::onChannelUpdated() source=$source")
        // Only the current channel's changes reach the listener.
        if (isCurrentChannel(channel.url)) {
            handleChannelUpdated(source)
        }
    }

    final override fun onMemberCountChanged(source: CollectionEventSource, channels: List<BaseChannel>) {
        Logger.debug(">> $className::onChannelsUpdated() source=$source")
        // Only the first entry whose URL matches triggers a callback, so one batch yields at most
        // one update.
        channels.firstOrNull {
            isCurrentChannel(it.url)
        }?.let {
            handleChannelUpdated(source)
        }
    }

    final override fun onMuteStateChanged(restrictionInfo: MuteRestrictionInfo?) {
        Logger.debug("onCurrentUserMuteChanged. restrictionInfo: $restrictionInfo")
        // A positive endsAt arms a new unmute timer and returns; a null info or an endsAt of 0 or
        // below stops any running timer instead.
        restrictionInfo?.let {
            if (it.endsAt > 0L) {
                createTimeoutScheduler(it.endsAt, UnmuteCallback(this, 0))
                return
            }
        }
        stopTimeoutScheduler()
    }

    final override fun onConnectionStateChanged(logout: Boolean) {
        Logger.info(">> BaseMessageCollection::onDisconnected(), logout: $logout")
        // Only the mute timer is stopped; the queues and the window are kept.
        stopTimeoutScheduler()
    }

    final override fun onMessageEvent(
        source: CollectionEventSource,
        channel: BaseChannel,
        message: BaseMessage2?
    ) {
        // A null message is ignored.
        if (message == null) return
        Logger.info(">> $className::onMessageAdded($source, ${channel.url}, ${message.summarizedToString()}). " +
                "currentChannel: ${this.channel.url}, hasNext: $hasNextFlag")
        if (isCurrentChannel(channel.url)) {
            // With no newer messages left to load, the window already holds the newest end, so the
            // message is diffed in directly; otherwise it is queued.
            if (!hasNextFlag) {
                // add messages to cache
                val cacheResults = diffMessages(source, listOf(message))
                // Only when authenticating is set and something was actually added does the first
                // added message's createdAt go to latestSyncedTs.raiseTo.
                if (cacheResults.addedMessages.isNotEmpty() && authenticating.get()) {
                    latestSyncedTs.raiseTo(cacheResults.addedMessages[0].createdAt)
                }
                notifyCacheUpsertResults(cacheResults)
            } else  {
                // append messages to runner
                writeQueue.submitIfActive(MessageAddedTask(3, this, message))
            }
        }
    }

    final override fun onMessageDeleted2(
        source: CollectionEventSource,
        channel: BaseChannel,
        messageId: Long
    ) {
        Logger.debug(">> $className::onMessageDeleted($source, ${channel.url}, $messageId). " +
                "currentChannel: ${this.channel.url}")
        // The lookup and removal happen under the window's lock; the listener is called after the
        // lock is released, so callbacks don't run while holding it.
        if (isCurrentChannel(channel.url)) {
            val messageToDelete: BaseMessage2?
            synchronized(cachedMessages) {
                messageToDelete = cachedMessages.messages.find { it.messageId == messageId }
                messageToDelete?.let {
                    cachedMessages.messages.remove(it)
                }
            }
            messageToDelete?.let {
                // Passes checkSource true; a message not in the window produces no callback.
                notifyMessagesDeleted(source, listOf(it), true)
            }
        }
    }

    final override fun onMessagesChanged(
        channel: BaseChannel,
        source: CollectionEventSource,
        messages: List<BaseMessage2>?
    ) {
        // A null list is ignored; otherwise the batch is diffed and any add, update and delete
        // results are forwarded.
        if (messages == null) return
        Logger.debug(">> $className::onMessageUpdated($source, ${channel.url}, ${ArrayList<Any>(messages.map { it.summarizedToString() })}). " +
                "currentChannel: ${this.channel.url}")
        if (isCurrentChannel(channel.url)) {
            notifyCacheUpsertResults(diffMessages(source, messages))
        }
    }

    // Fetches the channel again. On failure, either listed error code is handled as deletion and
    // any other error is ignored, leaving the old channel in place. On success the field is
    // replaced, and for a group channel a member state of NONE is also handled as deletion, while
    // otherwise the update is reported and a MUTED state queues a mute check.
    fun refreshChannel2(source: CollectionEventSource) {
        Logger.debug(
                "refreshChannel. ".plus(source)
            )
            val newChannel: T
            try {
                // fetchChannel blocks this thread; initialization calls this from its final step.
                newChannel = fetchChannel()
            } catch (e: SendbirdException) {
                Logger.verbose(
                        ">> $className::refreshChannel(). e: ${e.errorCode}"
                    )
                when (e.errorCode) {
                    400108,
                    400201 -> handleChannelDeleted(source, channel.url)
                    else -> Unit
                }
                return
            }
            channel = newChannel
            withGroupChannel(newChannel) { groupChannel: GroupChannel ->
                if (groupChannel.myMemberState == MemberState.NONE) {
                    handleChannelDeleted(source, groupChannel.url)
                } else {
                    handleChannelUpdated(source)
                    if (groupChannel.myMutedState == MuteState.MUTED) {
                        checkMuted(MuteState.MUTED)
                    }
                }
            }
    }

    // Does nothing and returns false while hasNextFlag is false. A null argument asks the server
    // for the single newest message (one previous, none next, exclusive, anchored at
    // Long.MAX_VALUE, all payload filter flags false). The field changes only for a strictly newer
    // createdAt: with the current at 500, a candidate at 500 returns false and one at 501 returns
    // true.
    fun updateLatestMessage(message: BaseMessage2?): Boolean {
        if (hasNextFlag) {
            Logger.debug(
                "updateChannelLatestMessage(). message: ".plus(message?.summarizedToString())
            )
        } else return false

        var latestFromMessage: BaseMessage2? = message
        try {
            if (latestFromMessage == null) {
                val params = collectionParams.copy().apply {
                    previousResultSize = 1
                    nextResultSize = 0
                    inclusive = false
                    messagePayloadFilter = MessagePayloadFilter(false, false, false, false)
                }
                latestFromMessage = messageLoader.requestMessageSync(
                    channel,
                    Either.ErrorResult(Long.MAX_VALUE),
                    params,
                    false
                ).first.firstOrNull()
            }
            latestFromMessage?.let {
                if (it.createdAt > (latestMessage?.createdAt ?: 0L)) {
                    latestMessage = it
                    Logger.debug(
                        "new latestMessage=".plus(latestMessage)
                    )
                    return true
                }
            }
        } catch (e: Exception) { }

        Logger.debug("latestMessage not changed; latestMessage=".plus(latestMessage))
        return false
    }

    // Takes the list's last element as a candidate; if it became the new latestMessage, a second
    // call with null checks the server for anything newer still. An empty list does nothing.
    fun updateLatestFromList(list: ArrayList<BaseMessage2>) {
        val lastMessage = list.lastOrNull() ?: return
        if (updateLatestMessage(lastMessage)) {
            updateLatestMessage(null)
        }
    }

    // Chooses an operation per message. With an empty window, a message matching the params is
    // added and any other is skipped, with no range check. Otherwise a message that no longer
    // matches, or lies outside the viewable range, is deleted if present and skipped if not; a
    // present one is updated and a new one added. Example: window 100..200, hasNextFlag true, new
    // matching message at 250 gives NONE and is dropped.
    fun diffMessages(
        source: CollectionEventSource,
        messages: List<BaseMessage2>
    ): CacheUpsertResults {
        Logger.verbose("source: $source, messages: ${messages.size}")
        val newMessages = messages.groupBy {
            val belongsTo = collectionParams.matches(it)
            val operation = when {
                cachedMessages.messages.isEmpty() -> if (belongsTo) CacheOp.ADD else CacheOp.NONE
                else -> {
                    val contains = synchronized(cachedMessages) {
                        cachedMessages.messages.contains(it)
                    }
                    Logger.verbose("++ contains = $contains, belongsTo = $belongsTo")
                    when {
                        !belongsTo -> if (contains) CacheOp.DELETE else CacheOp.NONE
                        !shouldAddMessageToView(it) -> if (contains) CacheOp.DELETE else CacheOp.NONE
                        contains -> CacheOp.UPDATE
                        else -> CacheOp.ADD
                    }
                }
            }
            operation
        }
        // Messages grouped under NONE are discarded here.
        var addedList: List<BaseMessage2> = newMessages[CacheOp.ADD] ?: listOf()
        val updatedList = ArrayList(newMessages[CacheOp.UPDATE] ?: listOf())
        val removedList = newMessages[CacheOp.DELETE] ?: listOf()

        // update reply and thread info
        if (collectionParams.replyType != ReplyType.NONE &&
            collectionParams.messagePayloadFilter.includeParentMessageInfo
        ) {
            // get all parentMessages
            val parentMessages = ArrayList<BaseMessage2>()
            messages.forEach {
                if (it.isParentMessage()) {
                    parentMessages.add(it)
                }
            }
            val childMessages = ArrayList<BaseMessage2>()
            parentMessages.forEach {
                Logger.verbose(
                    "$className::updateParentMessageInChildMessages(). parentMessage: ${it.messageId}"
                )
                val candidates = cachedMessages.filter(ParentMessagePredicate(it)).filter { child ->
                    child.applyParentMessage(it)
                }
                childMessages.addAll(candidates)
            }
            // update child messages
            updatedList.addAll(childMessages)
        }

        // save to cache
        cachedMessages.addNew(addedList)
        // Added messages go in through addNew, updated ones through refreshAll, and deletions
        // under the window's lock; the returned results use the lists computed above, not what
        // addNew returns.
        cachedMessages.refreshAll(updatedList)
        synchronized(cachedMessages) {
            cachedMessages.messages.removeAll(removedList)
        }

        // Bundles the source with the three lists for notifyCacheUpsertResults.
        return CacheUpsertResults(
            source,
            addedList,
            updatedList,
            removedList,
            3
        )
    }

    // Plain URL equality against the current channel field.
    fun isCurrentChannel(channelUrl: String): Boolean {
        return channelUrl == channel.url
    }

    // Forwards a diff in a fixed order: added, then updated, then deleted. Without a listener
    // nothing happens; before full initialization only local sources pass, and only once init2 has
    // started.
    fun notifyCacheUpsertResults(results: CacheUpsertResults) {
        Logger.info(">> $className::notifyCacheUpsertResults(). live: ${isInitialized()}")
        if (collectionHandler == null) return
        val live = isInitialized()
        val source = results.source
        if (!live) {
            if (!lifecycleState.initializeStarted()) return
            if (!isLocalSource(source)) return
            Logger.verbose("init started. local source: $source")
        }
        val added = results.addedMessages
        Logger.verbose(">> $className::notifyCacheUpsertResults(). context: $source, added: ${added.size}, updated: " +
                "${results.updatedMessages.size}, deleted: ${results.deletedMessages.size}")
        if (added.isNotEmpty()) {
            notifyMessagesAdded(source, added, false)
        }
        val updated = results.updatedMessages
        if (updated.isNotEmpty()) {
            notifyMessagesUpdated(source, updated, false)
        }
        val deleted = results.deletedMessages
        if (deleted.isNotEmpty()) {
            notifyMessagesDeleted(source, deleted, false)
        }
        if (results.hasChanges()) {
            invokeCallback<BaseMessageCollection<T>>({ isLocalSource(results.source) }, this)
        }
    }

    fun handleChannelUpdated(source: CollectionEventSource) {
        Logger.verbose("source: $source")
        if (!isInitialized()) return
        // Copies channel and listener so a concurrent refresh or cleanUp can't change them
        // mid-dispatch.
        val channel = channel
        val handler = collectionHandler
        // A group listener gets the call only for a GroupChannel and a feed listener only for a
        // FeedChannel; any other pairing produces no callback.
        invokeCallback<CollectionEventListener<T, *, *>>({
            if (it is GroupCollectionEventListener) {
                if (channel is GroupChannel) {
                    it.onChannelUpdated(GroupChannelContext(source), channel)
                }
            } else if (it is FeedCollectionEventListener && channel is FeedChannel) {
                it.onChannelUpdated(FeedChannelContext(source), channel)
            }
        }, handler)
    }

    fun handleChannelDeleted(source: CollectionEventSource, channelUrl: String) {
        Logger.verbose("source: $source")
        // The hidden flag comes from the group channel; a null result from withGroupChannel counts
        // as not hidden.
        val hidden = withGroupChannel(channel, GroupChannelFlagSelector.INSTANCE) ?: false
        // The cache entry is deleted even before initialization completes; only the listener
        // callback waits for it.
        collectionManager.cacheManager.deleteChannel(channel.url, hidden)
        if (!isInitialized()) return
        val handler = collectionHandler
        invokeCallback<CollectionEventListener<T, *, *>>({
            if (it is GroupCollectionEventListener) {
                it.onChannelDeleted(GroupChannelContext(source), channelUrl)
            } else if (it is FeedCollectionEventListener) {
                it.onChannelDeleted(FeedChannelContext(source), channelUrl)
            }
        }, handler)
    }

    // Returns on an empty list; before full initialization only local sources pass, once init2 has
    // started. The payload filter is applied to the messages in place before dispatch, and the
    // group context takes its sending status from the first message only.
    fun notifyMessagesAdded(source: CollectionEventSource, messages: List<BaseMessage2>, checkSource: Boolean) {
        Logger.verbose("source: $source, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isInitialized()) {
            if (!lifecycleState.initializeStarted()) return
            if (!isLocalSource(source)) return
            Logger.verbose("init started. local source: $source")
        }
        messages.forEach { it.filterMessagePayload(collectionParams.messagePayloadFilter) }
        val channel = channel
        val handler = collectionHandler
        invokeCallback<CollectionEventListener<T, *, *>>({
            if (it is GroupCollectionEventListener) {
                if (channel is GroupChannel) {
                    it.onMessagesAdded(MessageContext(source, messages[0].sendingStatus), channel, messages)
                }
            } else if (it is FeedCollectionEventListener && channel is FeedChannel) {
                it.onMessagesAdded(NotificationContext(source), channel, messages)
            }
        }, handler)
        if (checkSource) {
            isLocalSource(source)
        }
    }

    // Same gating as notifyMessagesAdded, but without payload filtering, since the messages are
    // being removed.
    fun notifyMessagesDeleted(source: CollectionEventSource, messages: List<BaseMessage2>, checkSource: Boolean) {
        Logger.verbose("source: $source, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isInitialized()) {
            if (!lifecycleState.initializeStarted()) return
            if (!isLocalSource(source)) return
            Logger.verbose("init started. local source: $source")
        }
        val channel = channel
        val handler = collectionHandler
        invokeCallback<CollectionEventListener<T, *, *>>({
            if (it is GroupCollectionEventListener) {
                if (channel is GroupChannel) {
                    it.onMessagesDeleted(MessageContext(source, messages[0].sendingStatus), channel, messages)
                }
            } else if (it is FeedCollectionEventListener && channel is FeedChannel) {
                it.onMessagesDeleted(NotificationContext(source), channel, messages)
            }
        }, handler)
        if (checkSource) {
            isLocalSource(source)
        }
    }

    // Same gating and in-place payload filtering as notifyMessagesAdded, with the group context
    // taking the first message's sending status.
    fun notifyMessagesUpdated(collectionEventSource: CollectionEventSource, messages: List<BaseMessage2>, checkSource: Boolean) {
        Logger.verbose("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isEmpty()) return
        if (!isInitialized()) {
            if (!lifecycleState.initializeStarted()) return
            if (!isLocalSource(collectionEventSource)) return
            Logger.verbose("init started. local source: $collectionEventSource")
        }
        messages.forEach { it.filterMessagePayload(collectionParams.messagePayloadFilter) }
        val channel = channel
        val handler = collectionHandler
        invokeCallback<CollectionEventListener<T, *, *>>({
            if (it is GroupCollectionEventListener) {
                if (channel is GroupChannel) {
                    it.onMessagesUpdated(MessageContext(collectionEventSource, messages[0].sendingStatus), channel, messages)
                }
            } else if (it is FeedCollectionEventListener && channel is FeedChannel) {
                it.onMessagesUpdated(NotificationContext(collectionEventSource), channel, messages)
            }
        }, handler)
        if (checkSource) {
            isLocalSource(collectionEventSource)
        }
    }

    // Range ends come from the window's oldest and newest messages, falling back to the synced
    // timestamps when the window is empty. Both ends are inclusive. Example: window 100..200 and a
    // message at 250 is accepted only when hasNextFlag is false; one at 150 is always accepted.
    private fun shouldAddMessageToView(message: BaseMessage2): Boolean {
        val messageTs = message.createdAt
        val oldestTs = cachedMessages.oldest()?.createdAt ?: oldestSyncedTs.get()
        val latestTs = cachedMessages.latest()?.createdAt ?: latestSyncedTs.get()
        val isBetween = messageTs in oldestTs..latestTs
        // Outside the loaded range, a message still fits at an end that has nothing more to load.
        val fitsOldestEdge = messageTs <= oldestTs && !hasPreviousFlag
        val fitsLatestEdge = messageTs >= latestTs && !hasNextFlag
        val shouldAdd = isBetween || fitsOldestEdge || fitsLatestEdge
        Logger.verbose("shouldAddMessageToView(). message: ${message.summarizedToString()}, oldestMessage: ${cachedMessages.oldest()?.summarizedToString()}, oldest/latestTs: [$oldestTs/$latestTs], shouldAdd: $shouldAdd")
        return shouldAdd
    }

    // Clears hasNextFlag when the window's newest createdAt reaches latestMessage's: latest 900
    // and window newest 900 clears it, while window newest 899 leaves it set. Without a known
    // latestMessage or a non-empty window nothing changes.
    fun confirmHasNext2() {
        if (!hasNextFlag) return
        val currentLastMessage = latestMessage ?: return
        Logger.debug(
            "confirmHasNext(). currentLastMessage=${currentLastMessage.summarizedToString()}, cachedMessages.latestMessage=" +
                    cachedMessages.latest()?.summarizedToString()
        )
        val cachedLatest = cachedMessages.latest()
        if (cachedLatest != null && cachedLatest.createdAt >= currentLastMessage.createdAt) {
            hasNextFlag = false
        }
        Logger.debug("confirmHasNext() done. hasNext=$hasNextFlag")
    }

    // Acts only when hasPreviousFlag is false and isUnsafe is set. It asks the server for one
    // message before the window's oldest, using a group channel from cache or server, and stores
    // whether one exists. A server error returns early and keeps isUnsafe set; an empty window or
    // a non-group channel also returns without change.
    fun confirmHasPrevious2() {
        Logger.verbose("confirmHasPrevious(). hasPrevious: $hasPreviousFlag, isUnsafe: $isUnsafe, " +
                "cachedMessages.oldestMessage=${cachedMessages.oldest()?.summarizedToString()}")
        if (!hasPreviousFlag && isUnsafe) {
            val oldestMessage = cachedMessages.oldest() ?: return
            val groupChannel = getChannelFromCacheFirst(this) as? GroupChannel ?: return
            val hasPrevious = try {
                val params = collectionParams.copy().apply {
                    previousResultSize = 1
                    nextResultSize = 0
                    inclusive = false
                }
                messageLoader.requestMessageSync(
                    groupChannel,
                    Either.ErrorResult(oldestMessage.createdAt),
                    params,
                    false
                ).first.firstOrNull() != null
            } catch (e: SendbirdException) {
                Logger.verbose("confirmHasPrevious() exception. $e")
                return
            }
            hasPreviousFlag = hasPrevious
            isUnsafe = false
            Logger.verbose("confirmHasPrevious() done. hasPrevious=$hasPreviousFlag")
        }
    }

    /**
     * Checks on its own queue whether the messages missed while away form a huge gap (the cache is
     * then dropped for a reload) and fills the smaller gaps (ServiceTaskCallable's collection case).
     */
    fun internalCheckHugeGapAndFillGap() {
        hiddenGapQueue.submitIfActive(ServiceTaskCallable(this, 2))
    }

    fun requestSync() {
        if (!isInitialized()) return
        // Ignored until the collection is fully initialized; the sync task is queued on the write
        // queue.
        writeQueue.submitIfActive(CollectionSyncTask(this, 4))
    }

    // The token source hands the repository the stored token, lets it clear the token, and
    // supplies a start time: the window's oldest createdAt, or the client's changelogBaseTs when
    // the window is empty. Does nothing before full initialization.
    open fun requestChangeLogs2() {
        Logger.debug(">> $className::requestChangeLogs()")
        if (!isInitialized()) return

        fun updateToken(token: String?) {
            changelogToken = token
        }
        val callback = object: ChangeLogsTokenSource {
            override fun getToken(): String? {
                return changelogToken
            }

            override fun getDefaultTimestamp(): Long? {
                val oldest = cachedMessages.oldest()
                if (oldest != null) {
                    Logger.verbose("oldestMessage=${oldest.messageId}, ts=${oldest.createdAt}")
                    return oldest.createdAt
                }
                Logger.verbose("changelogBaseTs=${client.changelogBaseTs}")
                return client.changelogBaseTs
            }

            override fun clearToken() {
                updateToken(null)
            }
        }
        messageRepository.requestMessageChangeLogs(callback, ChangeLogsResultHandler(this, 27))
    }

    fun checkMuted(expectedMutedState: MuteState) {
        Logger.debug(
                "checkMuted. expectedMutedState: ".plus(expectedMutedState)
            )
        // Only group channels have a mute check; other channel types return without queuing
        // anything.
        val groupChannel = channel
        if (groupChannel !is GroupChannel) return
        writeQueue.submitIfActive(
            CheckMutedTask(expectedMutedState, this, groupChannel)
        )
    }

    // Builds one stat from the channel URL, starting point, measure point, event, the configured
    // local cache max size, the init policy, the local caching setting and this instance's id.
    fun appendCacheEventStat(measuredOn: StatMeasurePoint, event: CacheEventType) {
        Logger.verbose("appendCacheEventStat(measuredOn: $measuredOn, event: $event)")
        val stat = LocalCacheEventStat(
            channel.url,
            startingPoint,
            measuredOn,
            event,
            client.initParams.localCacheConfig.maxSize,
            initPolicy,
            client.useLocalCaching(),
            instanceId2
        )
        statCollector.append(stat)
    }

    // Stops any running timer first, so only one is live. The timer gets timeout plus 1000: an
    // endsAt of 5000 gives 6000.
    fun createTimeoutScheduler(timeout: Long, muteCallback: UnmuteCallback) {
        Logger.debug("createTimeoutScheduler. timeout: $timeout, previous: $timeoutScheduler")
        timeoutScheduler?.stop(true)
        val scheduler = PingTimer("bmc-auh", timeout + 1000L, CallbackDispatcher(6, this, muteCallback))
        scheduler.start()
        timeoutScheduler = scheduler
    }

    // Queues a load when the collection is fully initialized and hasPrevious() or isUnsafe holds.
    // Otherwise the callback gets a not-initialized error for CREATED, INITIALIZE_STARTED or
    // INITIALIZED_CACHE, a disposed error for DISPOSED, and, once fully initialized with nothing
    // older, an empty list and no error.
    fun loadPrevious2(callback: MessageListResultHandler?) {
        Logger.debug(">> $className::loadPrevious(). hasPrevious: $hasPreviousFlag, unsafe: $isUnsafe, isLive: ${isInitialized()}")
        if ((hasPrevious() || isUnsafe) && isInitialized()) {
            writeQueue.submitIfActive(
                MessageLoadTask(
                    0,
                    this,
                    callback
                )
            )
        } else {
            invokeCallback<MessageListResultHandler>(
                {
                    when (lifecycleState) {
                        InitializationState.CREATED, InitializationState.INITIALIZE_STARTED, InitializationState.INITIALIZED_CACHE ->
                            it.onResult(null, SendbirdException("Collection has not been initialized.", 800100))
                        InitializationState.DISPOSED ->
                            it.onResult(null, SendbirdException("Collection has been disposed.", 800600))
                        else -> it.onResult(listOf(), null)
                    }
                },
                callback
            )
        }
    }

    // Returns quietly once the previous-gap queue is no longer alive, as after cleanUp; the bounds
    // are handed to the task upper first and lower last.
    fun fillPreviousGap2(lowerBound: Long, upperBound: Long, hasMore: Boolean) {
        Logger.debug(">> $className::fillPreviousGap(). hasMore: $hasMore, oldestTs=$lowerBound, latestTs=$upperBound")
        val queue = previousGapQueue
        if (!queue.isAlive()) return
        queue.submitIfActive(
            FillPreviousGapTask(upperBound, hasMore, this, lowerBound)
        )
    }

    // Same pattern on the next-gap queue; the first argument is logged as the oldest timestamp and
    // the second as the latest.
    fun fillNextGap2(upperBound: Long, lowerBound: Long, hasMore: Boolean) {
        Logger.debug(">> $className::fillNextGap(). hasMore: $hasMore, oldestTs=$upperBound, latestTs=$lowerBound")
        val queue = nextGapQueue
        if (!queue.isAlive()) return
        queue.submitIfActive(
            GapFillTask(upperBound, hasMore, this, lowerBound)
        )
    }

    // Hands the request to the cache manager's syncer with a dispatcher bound to this collection.
    fun runBackSync(sync: SyncRequest) {
        Logger.debug(
            "runBackSync: ".plus(sync)
        )
        collectionManager.cacheManager.syncer.runMessageSync(
            sync,
            TaggedDispatcher2(
                this,
                24
            )
        )
    }

    // Runs under lock. Whether initialization had finished is read before super.cleanUp, then the
    // timer, listener, all four queues and the repository are shut down, and both flags cleared.
    // With stopWritings false, PostDisposeJobTask runs on a new single-thread executor whose
    // shutdown lets that task finish before the thread ends.
    final override fun cleanUp(stopWritings: Boolean) {
        synchronized(lock) {
            val hasBeenInitialized = lifecycleState.initializeDone()
            Logger.verbose(">> $className::cleanUp($stopWritings). hasBeenInitialized: $hasBeenInitialized")
            super.cleanUp(stopWritings)
            stopTimeoutScheduler()
            collectionHandler = null
            writeQueue.shutdownNow()
            nextGapQueue.shutdownNow()
            previousGapQueue.shutdownNow()
            hiddenGapQueue.shutdownNow()
            messageRepository.dispose()
            hasNextFlag = false
            hasPreviousFlag = false
            if (!stopWritings) {
                val tmp = Executors.newSingleThreadExecutor()
                tmp.submitIfActive(
                    PostDisposeJobTask(this, hasBeenInitialized)
                )
                tmp.shutdown()
            }
        }
    }

    // Safe to call with no timer; the field is always reset to null.
    fun stopTimeoutScheduler() {
        Logger.debug("stopTimeoutScheduler. ".plus(timeoutScheduler))
            timeoutScheduler?.let {
                it.stop(
                    true
                )
            }
            timeoutScheduler = null
    }

    // A CREATED or DISPOSED collection reports the exception from ensureInitialized through the
    // callback; otherwise the removal is queued on the write queue.
    fun removeFailedMessages2(failedMessages: List<BaseMessage2>, callback: RemoveFailedMessagesHandler?) {
        Logger.debug(
            ">> $className::removeFailedMessages(). size: " + failedMessages.size + ". lifecycle: ".plus(lifecycleState)
        )
        try {
            ensureInitialized()
        } catch (exception: SendbirdException) {
            invokeCallback<RemoveFailedMessagesHandler>({ e -> e.onResult(exception) }, callback)
            return
        }
        writeQueue.submitIfActive(
            CollectionTask(2, this, failedMessages, callback)
        )
    }

    companion object {
        @JvmStatic
        fun isLocalSource(source: CollectionEventSource): Boolean {
            return source in listOf(
                CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED, CollectionEventSource.LOCAL_MESSAGE_FAILED,
                CollectionEventSource.LOCAL_MESSAGE_CANCELED, CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED
            )
        }

        @JvmStatic
        fun removeResolvedMessages(
            newList: List<BaseMessage2>,
            diffResults: List<MessageChange>
        ): ArrayList<BaseMessage2> {
            return ArrayList(newList).apply {
                diffResults.forEach { result ->
                    val message = result.upsertedMessage
                    when (result.type) {
                        MessageChange.ChangeType.PENDING_TO_SUCCEEDED,
                        MessageChange.ChangeType.FAILED_TO_SUCCEEDED ->
                            remove(message)
                        else -> return@forEach
                    }
                }
            }
        }

        @JvmStatic
        fun initializeCollection(
            collection: BaseMessageCollection<*>,
            handler: ErrorCallback?,
            initPolicy: CacheStrategy
        ) {
            // 1. init setup
            if (collection.lifecycleState.initializeCache()) {
                invokeCallback<ErrorCallback>({ e -> e.onResult(
                    null,
                    SendbirdException("${collection.className} is already initialized.", 800100)
                )
                    e.onListResult(null,
                    SendbirdException("${collection.className} is already initialized.", 800100)) }, handler)
                return
            } else {
                val startingPoint = collection.startingPoint
                collection.hasPreviousFlag = true
                collection.hasNextFlag = (startingPoint != Long.MAX_VALUE)
                val cache = collection.cachedMessages
                synchronized(cache) {
                    cache.messages.clear()
                }
                var cachedList: List<BaseMessage2> = listOf()
                val cacheException = AtomicReference<SendbirdException>()

                // 2. init query from cache
                fun callbackFromCache() {
                    val next = {
                        val exception = cacheException.get()
                        if (exception == null) {
                            if (handler != null) {
                                val list = synchronized(cache) {
                                    cache.messages.toList()
                                }
                                handler.onResult(list, null)
                            }
                        } else {
                            handler?.onResult(null, exception)
                        }
                    }
                    try {
                        if (collection.isDisposed()) throw SendbirdException("Collection has been disposed.", 800600)
                        cachedList = collection.messageRepository.loadPreviousAndNextFromCache2(startingPoint)
                        Logger.verbose("initialize::cachedList size: ${cachedList.size}")
                        cache.addAll(cachedList)
                    } catch (e: Exception) {
                        Logger.error(e)
                        cacheException.set(SendbirdException(e))
                    } finally {
                        collection.setLifecycleState(InitializationState.INITIALIZED_CACHE)
                        invokeCallback<BaseMessageCollection<*>>({ next() }, collection)
                    }
                }
                callbackFromCache()

                // 3. api call
                val apiResult = AtomicReference<LoadResult>()
                val apiException = AtomicReference<SendbirdException>()
                // Loads from the server and merges into the window; on success onListResult gets
                // the upsert results, then the merged messages are reported as updates with
                // EVENT_MESSAGE_SENT. On failure onListResult gets the exception.
                fun callbackFromApi() {
                    val next = {
                        val exception = apiException.get()
                        if (exception == null) {
                            handler?.onListResult(ArrayList(apiResult.get().upsertResults), null)
                            val list = apiResult.get().messages
                            if (list.isNotEmpty()) {
                                collection.notifyMessagesUpdated(
                                    CollectionEventSource.EVENT_MESSAGE_SENT,
                                    list,
                                    true
                                )
                            }
                        } else {
                            handler?.onListResult(null, exception)
                        }
                    }
                    try {
                        if (collection.isDisposed()) throw SendbirdException("Collection has been disposed.", 800600)
                        val apiList = collection.messageRepository.loadMessagesWithoutCache2(startingPoint, collection.channel, collection.collectionParams)

                        Logger.debug("initialize::apiList size: ${apiList.messages.size}, policy: $initPolicy")
                        // Compares request ids as sets, so order and duplicates don't count: cache
                        // {a, b} and server {b, a} give CACHE_HIT, while any missing or extra id
                        // gives CACHE_MISS.
                        val areSame = cachedList.map { it.requestId }.toHashSet() ==
                                (apiList.messages.map {
                                    it.requestId
                                }.toHashSet())
                        collection.appendCacheEventStat(StatMeasurePoint.INITIAL_LOAD,
                            if (areSame) {
                                CacheEventType.CACHE_HIT
                            } else CacheEventType.CACHE_MISS
                        )
                        // This policy drops the cache-loaded messages, so the merge below holds
                        // only server results.
                        if (initPolicy == CacheStrategy.CACHE_AND_REPLACE_BY_API) {
                            synchronized(cache) {
                                cache.messages.clear()
                            }
                            collection.appendCacheEventStat(StatMeasurePoint.INITIAL_LOAD, CacheEventType.CACHE_FETCH)
                        }
                        // Keeps the messages addNew returns, minus those whose change turned from
                        // pending or failed into succeeded.
                        val mergedList = removeResolvedMessages(cache.addNew(apiList.messages), apiList.upsertResults)
                        apiResult.set(LoadResult(mergedList, apiList.upsertResults))

                        // 6. update offset and states
                        Logger.verbose("params size: [" + collection.collectionParams.previousResultSize + "," + collection.collectionParams.nextResultSize + "]")
                        Logger.debug("count before/after: [${cache.countBefore(startingPoint, false)} / ${cache.countAfter(startingPoint, false)}]")
                        // A full page on each side means more may exist. Example:
                        // previousResultSize 30 with 30 cached before the starting point keeps
                        // hasPrevious true, while 29 sets it false. An exactly full next page is
                        // checked against the server's newest message, which can clear hasNext.
                        collection.hasPreviousFlag = cache.countBefore(startingPoint, false) >= collection.collectionParams.previousResultSize
                        val c2 = cache.countAfter(startingPoint, false)
                        collection.hasNextFlag = c2 >= collection.collectionParams.nextResultSize
                        if (c2 == collection.collectionParams.nextResultSize) {
                            collection.updateLatestFromList(mergedList)
                            collection.confirmHasNext2()
                        }
                        Logger.debug("++ hasPrevious=${collection.hasPreviousFlag}, hasNext=${collection.hasNextFlag}")

                        // 7. gap all messages
                        if (!collection.hasNextFlag) {
                            val latestTs = cache.latest()?.createdAt ?: 0L
                            val newListFromDb = collection.messageRepository.loadNextFromCacheByEnd2(latestTs)
                            val res = cache.addNew(newListFromDb)
                            if (res.isNotEmpty()) {
                                apiResult.get().messages.addAll(res)
                            }
                            Logger.debug("-- list size = ${res.size}")
                        }

                        // On success the synced range becomes the window's current ends; an empty
                        // window leaves it unchanged.
                        if (cache.size() != 0) {
                            // Property sync.
                            cache.oldest()?.also {
                                collection.oldestSyncedTs.set(it.createdAt)
                            }
                            cache.latest()?.also {
                                collection.latestSyncedTs.set(it.createdAt)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.debug("Failed from api: ${e.message}")

                        // On failure with a non-empty window: if the channel's message chunk
                        // covers the cached messages, the synced range widens to the window's
                        // ends. Otherwise a Long.MAX_VALUE start collapses the range to the newest
                        // message's timestamp, and a 0 start to the oldest; other starting points
                        // leave it unchanged.
                        if (cache.size() > 0) {
                            val cachedSnapshot = synchronized(cache) {
                                cache.messages.toList()
                            }
                            val refreshed = getChannelFromCacheFirst(collection)
                            val chunk = refreshed?.let {
                                withGroupChannel(it, GroupChannelMapper.INSTANCE)
                            }
                            if (chunk?.coversMessages(cachedSnapshot) == true) {
                                Logger.verbose("expanding syncedTs")
                                cache.oldest()?.also {
                                    collection.oldestSyncedTs.set(it.createdAt)
                                }
                                cache.latest()?.also {
                                    collection.latestSyncedTs.set(it.createdAt)
                                }
                            } else if (collection.startingPoint == Long.MAX_VALUE) {
                                Logger.verbose("setting syncedTs to latest message[${cache.latest()?.createdAt}]. (sp=Long.MAX_VALUE)")
                                cache.latest()?.also {
                                    collection.latestSyncedTs.set(it.createdAt)
                                    collection.oldestSyncedTs.set(it.createdAt)
                                }
                            } else if (collection.startingPoint == 0L) {
                                Logger.verbose("setting syncedTs to oldest message[${cache.oldest()?.createdAt}]. (sp=0)")
                                cache.oldest()?.also {
                                    collection.latestSyncedTs.set(it.createdAt)
                                    collection.oldestSyncedTs.set(it.createdAt)
                                }
                            }
                        }
                        if (!collection.hasPreviousFlag) {
                            collection.isUnsafe = true
                        }
                        apiException.set(SendbirdException(e))
                    } finally {
                        // Runs on success and failure alike: the state becomes INITIALIZED, then
                        // the channel is refreshed and changelogs requested on this thread, and
                        // only after that is onListResult dispatched.
                        collection.setLifecycleState(InitializationState.INITIALIZED)
                        collection.refreshChannel2(CollectionEventSource.CHANNEL_REFRESH)
                        collection.requestChangeLogs2()
                        invokeCallback<BaseMessageCollection<*>>({ next() }, collection)
                    }
                }
                callbackFromApi()
            }
        }

        /**
         * Returns the cached channel unless it is missing or dirty; otherwise requests it by type
         * from the server, caches and returns it. A failed request falls back to the dirty cached
         * copy, or throws when none exists, and a SendbirdException at any step turns into null.
         * An empty URL throws InvalidArgumentsException.
         */
        private fun getChannelFromCacheFirst(target: BaseMessageCollection<*>) : BaseChannel? {
            return try {
                val manager = target.collectionManager
                val channelType = target.channel.channelType
                val channelUrl = target.channel.url
                if (channelUrl.isEmpty()) {
                    val e = InvalidArgumentsException("channelUrl shouldn't be empty.")
                    Logger.warning(e.message)
                    throw e
                }
                val cached = manager.cacheManager.getChannelFromCache(channelUrl)
                if (cached != null && !cached.isDirty) {
                    Logger.verbose("fetching channel from cache: ${cached.url}")
                    cached
                } else {
                    val request = when (channelType) {
                        ChannelType.OPEN -> GetOpenChannelRequest(channelUrl, true)
                        ChannelType.GROUP -> GetGroupChannelRequest(channelUrl, true)
                        ChannelType.FEED -> GetFeedChannelRequest(channelUrl, true)
                    }
                    Logger.verbose("fetching channel from api: $channelUrl")
                    when (val response = manager.requestQueue.sendRequestWithId(request)!!.get()!!) {
                        is Response.Success -> {
                            Logger.verbose("return from remote")
                            manager.cacheManager.createOrUpdateChannel(
                                channelType,
                                response.value!!,
                                false,
                                true
                            ) as BaseChannel
                        }
                        is Response.Failure -> {
                            if (cached == null) {
                                throw response.exception
                            }
                            Logger.verbose("remote failed. return dirty cache ${cached.url}")
                            cached
                        }
                    }
                }
            } catch (e: SendbirdException) {
                Logger.verbose("get channel failed: $e")
                null
            }
        }
    }
}

/**
 * Reports the disposed error through both onResult and onListResult, as init2 does for a disposed
 * collection.
 */
class DisposedErrorCallback : (ErrorCallback) -> Unit {
    override fun invoke(handler: ErrorCallback) {
        handler.onResult(null, SendbirdException("Collection has been disposed.", 800600))
        handler.onListResult(null, SendbirdException("Collection has been disposed.", 800600))
    }

    companion object {
        val INSTANCE = DisposedErrorCallback()
    }
}

/**
 * Returns the group channel's message chunk; initialization's failure path uses it to decide
 * whether the synced range may cover the whole window.
 */
internal class GroupChannelMapper : (GroupChannel) -> MessageChunk? {
    override fun invoke(it: GroupChannel): MessageChunk? {
        return it.messageChunk
    }

    companion object {
        val INSTANCE = GroupChannelMapper()
    }
}

/**
 * Returns whether the group channel is hidden; handleChannelDeleted passes it to the cache
 * deletion.
 */
class GroupChannelFlagSelector : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel): Boolean {
        return groupChannel.isHidden
    }

    companion object {
        val INSTANCE = GroupChannelFlagSelector()
    }
}
