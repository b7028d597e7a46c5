/*
 * Receives socket commands and connection events and turns each into local cache updates and
 * listener broadcasts for open, group and feed channels. For message commands, onCommand first
 * finds the channel, either from the cache or through a blocking server request, then passes the
 * command to a handle method chosen by its type. The handle methods change channel state and
 * persist it through the lazily built ChannelDataCoordinator. They then send adapter lambdas
 * through the addHandler family, which fans one lambda out to a chosen set of the six listener
 * registries. The collections list is shared with message collections and guarded by locking on
 * the list; a connect with a different user disposes collections owned by other users.
 */
package app.channel

import qm.Command as EventPayload
import listener.ListenerRegistry
import channel.cache.CacheStore
import channel.cache.ChannelDataCoordinator
import channel.cache.ChannelDataSource
import app.channel2.ChannelMemberJoin as AddMemberTask
import channel.ApplyMemberJsonTask
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.ChannelUtils
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.HiddenState
import app.channel2.OpenChannel
import app.channel2.MemberRoleFilter as Role
import channel.SortMembersTask
import app.channel.state.ChatContext
import collection.BaseCollection
import collection.BaseMessageCollection
import collection.FeedMessageCollection
import collection.MessageCollectionHandler as MessageCollection
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import app.command.ChannelSyncEvent as ChannelEventCommand
import app.command.DeliveryCommand
import command.MemberCountCommand
import app.command.TypedEvent as NewMessageCommand
import app.command.PollDataCommand as PollUpdateCommand
import app.command.VoteCommand as PollVoteCommand
import app.command.ChannelSyncCommand as ReactionCommand
import command.ReadCommand
import app.command.ReceiveSBCommand
import app.command.ReceivedDeleteMessageCommand
import app.command.ReceivedThreadInfoCommand
import app.command.ReceivedUpdateMessageCommand
import app.command.UserEventCommand
import event.ClosedEvent
import event.CommandEvent
import event.ConnectEvent
import event.ConnectingEvent
import event.ConnectionEvent
import event.DisconnectEvent
import event.FailedEvent
import event.ReconnectEvent
import app.events.EventListener
import app.events.EventDispatcher as EventSubscriber
import error.InvalidArgumentException
import error.SendbirdException
import error.UnsupportedException as UnsupportedChannelException
import chat.feedchannel.FeedChannelRequest
import channel.request.GetChannelRequest
import app.channel.broadcast.ChannelEventAdapter as BaseChannelEventAdapter
import app.channel.broadcast.CollectionEventListener as BaseMessageCollectionHandler
import app.channel.broadcast.ChannelEventBaseAdapter as FeedChannelEventAdapter
import app.channel.broadcast.OpenCollectionEventListener as FeedMessageCollectionHandler
import app.channel.broadcast.GroupChannelEventAdapter
import app.channel.broadcast.GroupCollectionEventListener as MessageCollectionHandler
import app.channel.broadcast.OpenChannelEventAdapter
import app.util.AppUtils
import logging.Logger
import message.BaseMessage2
import message.MessageFactory
import app.messagesync.AutoResender
import app.messagesync.FileUploadManager
import app.messagesync.MessageSender
import chat.openchannel.OpenChannelDetailRequest
import app.channelquery.MessageListParams
import poll.Poll
import poll.PollUpdateEvent
import poll.PollVoteEvent
import app.command2.ApiClient
import app.stats.StatManager
import app.dispatch.TaggedDispatcher as ScheduledCallback
import app.channel.member.Member
import app.channel.member.MemberState
import app.channel.member.RestrictedUser
import app.channel.member.RestrictionType
import app.channel.member.User
import userevent.UserStateType
import util.executor.ApiResult
import util.executor.PingTimer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements EventListener so that onCommand receives each command. The db goes only to the
 * coordinator; the stat collector goes to the coordinator and to every message collection built
 * here.
 */
class ChannelEventHandler internal constructor(
    val context: ChatContext,
    internal val requestQueue: ApiClient,
    db: CacheStore,
    internal val statCollector: StatManager
) : EventListener {

    /**
     * Built on first access rather than in the constructor, so the handler passed as this is fully
     * constructed by the time the coordinator takes it. ChannelDataListener wraps the same
     * handler.
     */
    internal val cacheManager: ChannelDataCoordinator by lazy {
        ChannelDataCoordinator(
            context,
            requestQueue,
            this,
            db,
            statCollector,
            ChannelDataListener(this)
        )
    }
    /**
     * Built on first access. An AutoResender is attached only when enableAutoResend is set in the
     * local cache config; otherwise the FileUploadManager gets null. The same instance is passed
     * to every message collection created by createMessageCollection.
     */
    val dataSource: MessageSender by lazy {
        FileUploadManager(context, this, if (context.initParams.localCacheConfig.enableAutoResend) AutoResender(this) else null)
    }
    /**
     * Null until the first ConnectEvent. Each connect stops the previous timer before replacing
     * it, and a DisconnectEvent stops it without clearing the field.
     */
    var timer: PingTimer? = null

    /**
     * The local cache's channels (the coordinator's channel cache).
     */
    internal fun getChannelCache(): ChannelDataSource = cacheManager.channelCache

    /**
     * The local cache with its sync managers (the coordinator).
     */
    @JvmName("cacheManagerOf")
    internal fun getCacheManager(): ChannelDataCoordinator = cacheManager

    /** Whether the cache was read from the db since its memory was last cleared. */
    internal val isLoaded = AtomicBoolean(false)

    /** The channel syncs of the local cache. */
    internal fun syncManager(): ChannelSyncManager = cacheManager.syncManager

    /** Work started for the local cache that may still wait on the server; destroy cancels it. */
    internal val pendingProcessors = mutableListOf<java.util.concurrent.Future<*>>()

    /** The local cache's workers, one thread each; destroy shuts them down. */
    internal val channelSyncWorker = executor.NamedExecutors.newSingleThreadExecutor("cm-csw")
    internal val messageSyncWorker = executor.NamedExecutors.newSingleThreadExecutor("cm-msw")
    internal val changeLogsWorker = executor.NamedExecutors.newSingleThreadExecutor("cm-clw")
    internal val messageUpdateWorker = executor.NamedExecutors.newSingleThreadExecutor("cm-muw")
    internal val autoResendWorker = executor.NamedExecutors.newSingleThreadExecutor("cm-arw")

    /**
     * The three public registries are created with true, the three internal ones below with false.
     * Which registries a broadcast reaches depends on the helper used: addHandler,
     * addToChannelHandlers or addToCommonHandlers.
     */
    val openChannelHandlers = ListenerRegistry<OpenChannelEventAdapter>(true)
    val groupChannelHandlers = ListenerRegistry<GroupChannelEventAdapter>(true)
    internal val feedChannelHandlers = ListenerRegistry<FeedChannelEventAdapter>(true)
    internal val internalHandlers = ListenerRegistry<ChannelEventListener>(false)
    internal val internalGroupHandlers = ListenerRegistry<DelegatingChannelHandler>(false)
    internal val internalFeedHandlers = ListenerRegistry<ForwardingChannelHandler>(false)
    val started = AtomicBoolean(false)

    /**
     * Holds every message collection created by createMessageCollection, so that later connects
     * can find and dispose them. Each shown access locks on the list itself, and new accesses must
     * do the same.
     */
    internal val collections = ArrayList<BaseCollection>()

    /**
     * A disposed collection leaves the list, so events no longer reach it.
     */
    internal fun removeCollection(collection: BaseCollection) {
        synchronized(collections) { collections.remove(collection) }
    }

    /**
     * Sends one lambda to the three internal registries only. The public group, open and feed
     * registries are skipped.
     */
    fun addToCommonHandlers(block: (ChannelEventListener) -> Unit) {
        internalGroupHandlers.broadcast(block)
        internalFeedHandlers.broadcast(block)
        internalHandlers.broadcast(block)
    }

    /**
     * Reaches only group-channel listeners: the internal group registry and the public group
     * registry. It is used for events that only group channels have, such as typing, delivery and
     * joins.
     */
    fun addToChannelHandlers(block: (GroupChannelEventAdapter) -> Unit) {
        internalGroupHandlers.broadcast(block)
        groupChannelHandlers.broadcast(block)
    }

    /**
     * Fans one lambda out to the internal group and feed registries and to the public group and
     * open registries; the public feed registry is added only when includeFeed is true. The plain
     * internalHandlers registry is never reached from here. For example, addHandler(false, ...)
     * for a mute event reaches four registries, and addHandler(true, ...) reaches five.
     */
    fun addHandler(includeFeed: Boolean, block: (BaseChannelEventAdapter) -> Unit) {
        internalGroupHandlers.broadcast(block)
        internalFeedHandlers.broadcast(block)
        groupChannelHandlers.broadcast(block)
        openChannelHandlers.broadcast(block)
        if (includeFeed) {
            feedChannelHandlers.broadcast(block)
        }
    }

    /**
     * Each key is registered in exactly one internal registry, chosen by the handler's subtype.
     */
    fun putHandler(key: String, handler: ChannelEventListener) {
        when (handler) {
            is DelegatingChannelHandler -> internalGroupHandlers.subscribe(false, key, handler)
            is ForwardingChannelHandler -> internalFeedHandlers.subscribe(false, key, handler)
            else -> internalHandlers.subscribe(false, key, handler)
        }
    }

    /**
     * Removes key from one set of registries and returns what was stored there. With flag true,
     * the three internal registries are cleared for key and the group entry wins over the feed
     * one; the plain internal entry is removed but never returned. With flag false, the public
     * group, open and feed registries are cleared, with group preferred, then open, then feed. An
     * unknown key gives null.
     */
    fun getCachedChannelHandler(key: String, flag: Boolean): BaseChannelEventAdapter? {
        return if (flag) {
            val groupHandler = internalGroupHandlers.unsubscribe(key)
            val feedHandler = internalFeedHandlers.unsubscribe(key)
            internalHandlers.unsubscribe(key)
            groupHandler ?: feedHandler
        } else {
            val groupHandler = groupChannelHandlers.unsubscribe(key)
            val openHandler = openChannelHandlers.unsubscribe(key)
            val feedHandler = feedChannelHandlers.unsubscribe(key)
            groupHandler ?: openHandler ?: feedHandler
        }
    }

    /**
     * Builds a collection for a group or feed channel, attaches the handler when it has the
     * matching type, and registers the collection in collections. Any other channel type throws
     * before anything is registered.
     */
    @Throws(UnsupportedChannelException::class)
    internal fun <T : BaseChannel> createMessageCollection(
        channel: T,
        messageListParams: MessageListParams,
        startingPoint: Long,
        handler: BaseMessageCollectionHandler<T, *, *>?,
        collectionCreator: (((EventSubscriber) -> Unit) -> Unit)?
    ): BaseMessageCollection<*> {
        // Non-positive page sizes are replaced in place on the caller's params object, so the
        // caller sees the change. For example, a previousResultSize of 0 or -5 becomes 40, while
        // 25 is kept.
        if (messageListParams.previousResultSize <= 0) {
            Logger.warn("-- warning (previous size is set the default value)")
            messageListParams.previousResultSize = 40
        }
        if (messageListParams.nextResultSize <= 0) {
            Logger.warn("-- warning (next size is set the default value)")
            messageListParams.nextResultSize = 40
        }
        if (channel is GroupChannel) {
            // A handler of another type is not attached, yet the collection is still created and
            // registered. Without a current user, the literal no_user is passed as the user id.
            return MessageCollection(
                context,
                this,
                dataSource,
                collectionCreator,
                context.currentUser?.userId ?: "no_user",
                channel,
                messageListParams,
                startingPoint,
                statCollector
            )
                .apply { if (handler is MessageCollectionHandler) setMessageCollectionHandler(handler) }
                .also { synchronized(collections) { collections.add(it) } }
        } else if (channel is FeedChannel) {
            return FeedMessageCollection(
                context, this, dataSource, collectionCreator, context.currentUser?.userId ?: "no_user", channel,
                messageListParams, startingPoint, statCollector
            ).apply {
                // Unlike the group branch, the feed branch checks isDisposed before attaching the
                // handler and logs a warning instead when the collection is already disposed.
                if (handler is FeedMessageCollectionHandler) {
                    if (isDisposed()) {
                        Logger.warn("MessageCollectionHandler is not set because collection has been disposed")
                    } else {
                        collectionHandler = handler
                    }
                }
            }
                .also { synchronized(collections) { collections.add(it) } }
        }
        throw UnsupportedChannelException("Channel type is not supported in MessageCollection.")
    }

    /**
     * Applies a message update from the server. Open channels only get a broadcast. Group and feed
     * channels first run UpdatedMessageCacheAction, whose triple decides which extra broadcasts
     * follow. A null channel, or a command that MessageFactory cannot turn into a message, ends
     * here with no effect.
     */
    fun handleUpdatedMessage(
        command: ReceivedUpdateMessageCommand,
        channel: BaseChannel?,
        cacheExisted: Boolean
    ) {
        Logger.dev("handleUpdatedMessage(" +
            "command: $command, channel: ${channel?.summarizedToString()}, cacheExisted: $cacheExisted" +
            ")"
        )
        if (channel == null) {
            return
        }
        val message = MessageFactory.createMessage(context, this, command) ?: return

        val currentUser = context.currentUser
        // When the current user sent the message, the sender data carried with it refreshes the
        // cached current user.
        if (BaseMessage2.isSenderOf(message, currentUser)) {
            message.sender?.also { sender -> currentUser?.update(sender) }
        }
        val isGroupChannel = channel is GroupChannel
        if (!isGroupChannel && channel !is FeedChannel) {
            addHandler(true, MessageUpdateSecondBroadcast(channel, message))
        } else {
            // A null result from withChannel counts as no change on all three flags, so only the
            // basic update broadcast goes out.
            val (hasOgTag, nonMentionUpdated, mentionUpdated) = ChannelUtils.withChannel(
                channel,
                UpdatedMessageCacheAction(currentUser, message, command, cacheExisted, this, channel)
            ) ?: Triple(false, false, false)
            addHandler(true, MessageUpdateBroadcast(channel, message))

            // For example, an update with an og tag but no mention triggers MessageEventBroadcast,
            // plus MessageDataBroadcast if the non-mention flag is set. The group-only user
            // broadcast needs mentionUpdated on a group channel.
            if (hasOgTag || mentionUpdated) {
                addHandler(true, MessageEventBroadcast(channel))
            }

            if (nonMentionUpdated) {
                addHandler(true, MessageDataBroadcast(channel, message))
            }

            if (isGroupChannel && mentionUpdated) {
                addToChannelHandlers(BroadcastAddUserLambda(channel))
            }
        }
    }

    /**
     * Finds the channel for message commands, passes the command on by type, then calls
     * completionHandler. All other commands reach their handler with a null channel and
     * cacheExisted false; the connection, member count and user event handlers do not take the
     * channel at all.
     */
    override fun onCommand(command: EventPayload, completionHandler: () -> Unit) {
        val (channel: BaseChannel?, cacheExisted: Boolean) = if (command is ReceiveSBCommand && command.isMessageCommand()) {
            val json = command.json
            // A missing, null or unreadable channel_url becomes an empty string. Any exception
            // while reading it is logged and treated as missing. The same pattern is used for
            // channel_type and for the poll fields further down.
            val channelUrl: String = if (json != null) {
                val value: String? = if (json.has("channel_url")) {
                    try {
                        when (json.get("channel_url")) {
                            is JsonPrimitive -> {
                                val element = json.get("channel_url")
                                try {
                                    element.asString ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                    }
                                    null
                                }
                            }
                            is JsonObject -> json.get("channel_url") as String
                            is JsonArray -> json.get("channel_url") as String
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        null
                    }
                } else {
                    null
                }
                value ?: ""
            } else {
                ""
            }

            // Taken before any fetch, so it tells whether the channel was in the cache when the
            // command arrived, not after a server refresh. Handlers such as
            // handleDeliveryEventCommand use it to decide whether to apply incremental changes to
            // the channel object.
            val cacheExisted = cacheManager.channelCache.hasChannel(channelUrl)

            val typeValue: String = if (json != null) {
                val value: String? = if (json.has("channel_type")) {
                    try {
                        when (json.get("channel_type")) {
                            is JsonPrimitive -> {
                                val element = json.get("channel_type")
                                try {
                                    element.asString ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                    }
                                    null
                                }
                            }
                            is JsonObject -> json.get("channel_type") as String
                            is JsonArray -> json.get("channel_type") as String
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        null
                    }
                } else {
                    null
                }
                value ?: ""
            } else {
                ""
            }
            val channelType = ChannelType.fromValue(typeValue)

            try {
                // An empty URL, for example from a command without channel_url, is logged as a
                // warning and then thrown.
                channelUrl.ifEmpty {
                    InvalidArgumentException("channelUrl shouldn't be empty.").also {
                        Logger.warn(it.message)
                        throw it
                    }
                }

                // A clean cached channel is used as it is. A missing or dirty one is fetched from
                // the server with a request chosen by channelType, and the call blocks on get
                // until the response arrives.
                var cachedChannel = cacheManager.getChannelFromCache(channelUrl)
                if (cachedChannel != null && !cachedChannel.isDirty) {
                    Logger.dev("fetching channel from cache: ${cachedChannel.url}")
                } else {
                    val channelReq = when (channelType) {
                        ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, true)
                        ChannelType.GROUP -> GetChannelRequest(channelUrl, true)
                        ChannelType.FEED -> FeedChannelRequest(channelUrl, true)
                    }

                    Logger.dev("fetching channel from api: $channelUrl")
                    // On success, the response creates or replaces the cached channel. On failure,
                    // the dirty cached copy is used when one exists; with no cached copy, the
                    // exception is thrown and the channel becomes null below.
                    when (val response = requestQueue.sendRequestWithId(channelReq, null)!!.get()!!) {
                        is ApiResult.Success -> {
                            Logger.dev("return from remote")
                            cachedChannel = cacheManager.createOrUpdateChannel(channelType, response.value!!, false, true) as BaseChannel
                        }

                        is ApiResult.Failure -> {
                            if (cachedChannel == null) {
                                throw response.exception
                            }
                            Logger.dev("remote failed. return dirty cache ${cachedChannel.url}")
                        }
                    }
                }
                cachedChannel to cacheExisted
            } catch (e: SendbirdException) {
                Logger.error(e)
                null to false
            }
        } else {
            null to false
        }

        Logger.dev(
            "onEvent(command: $command, channel: ${channel?.summarizedToString()}, cacheExisted: $cacheExisted" +
                ")"
        )

        // Each branch handles one command type; commands of any other type only reach
        // completionHandler.
        when (command) {
            is ConnectionEvent -> handleConnectionCommand(command)

            is ReactionCommand -> {
                Logger.dev("handleReactionCommand(command: $command, channel: ${channel?.summarizedToString()}" +
                        ")"
                )
                // Reactions skip feed channels. The reaction is written to the message cache only
                // when the channel supports it, while the broadcast, which leaves out the public
                // feed registry, goes out either way.
                if (channel != null &&
                    channel !is FeedChannel
                ) {
                    if (channel.isMessageCacheSupported()) {
                        cacheManager.updateReaction(channel.url, command.stateTracker)
                    }
                    addHandler(false, BroadcastHandler(channel, command))
                }
            }
            is ReadCommand -> handleReceivedReadCommand(command, channel, cacheExisted)
            is DeliveryCommand -> handleDeliveryEventCommand(command, channel, cacheExisted)
            is ReceivedThreadInfoCommand -> handleReceivedThreadInfoCommand(channel, command)
            is ChannelEventCommand -> {
                // Without a channel, only a deletion is acted on, through
                // handleChannelEventCommandIfChannelNotExist. With a channel, the full category
                // switch in handleChannelEvent runs.
                if (channel == null) {
                    handleChannelEventCommandIfChannelNotExist(command.channelState)
                } else {
                    handleChannelEvent(command, channel, cacheExisted)
                }
            }
            is NewMessageCommand -> handleNewMessage(command, channel, cacheExisted)
            is ReceivedUpdateMessageCommand -> handleUpdatedMessage(command, channel, cacheExisted)
            is ReceivedDeleteMessageCommand -> handleDeletedMessage(command, channel)
            is MemberCountCommand -> handleMemberCountUpdated(command)
            is PollUpdateCommand -> handlePollUpdateEventCommand(command, channel)
            is PollVoteCommand -> handlePollVoteEvent(command, channel)

            is UserEventCommand -> handleUserEvent(command)
            else -> {}
        }

        // Reached after every branch; an exception escaping a handler skips it.
        completionHandler()
    }

    /**
     * Handles only block and unblock events. The cached current user is refreshed from the side of
     * the event it appears on. Each cached channel is then updated through a withChannel action
     * that adds changed channels to updatedChannelList.
     */
    internal fun handleUserEvent(command: UserEventCommand) {
        Logger.dev("handleUserEvent(command: $command)")
        val event = command.event
        when (event.category) {
            UserStateType.USER_UNBLOCK,
            UserStateType.USER_BLOCK -> {
                // Both the blocker and the blockee must be present, otherwise the event is dropped
                // before any channel is touched.
                val blocker: User = event.blocker.value ?: return
                val blockee: User = event.blockee.value ?: return
                val isBlocked = event.category == UserStateType.USER_BLOCK
                val channels = cacheManager.getCachedChannels()
                val updatedChannelList = LinkedHashSet<BaseChannel>()

                // The two checks are independent, so an event where the current user is both
                // blocker and blockee runs both passes. The LinkedHashSet keeps each changed
                // channel once, in the order it was first added.
                if (context.currentUser?.userId == blocker.userId) {
                    context.currentUser?.update(blocker)
                    channels.forEach { channel ->
                        ChannelUtils.withChannel(channel, MemberBlockedStateBroadcast(blockee, isBlocked, updatedChannelList, channel))
                    }
                }

                if (context.currentUser?.userId == blockee.userId) {
                    context.currentUser?.update(blockee)
                    channels.forEach { channel ->
                        ChannelUtils.withChannel(channel, BlockedByUserChannelUpdate(blocker, isBlocked, updatedChannelList, channel))
                    }
                }

                // Changed channels go to the channel cache in one call; when no cached channel
                // changed, the cache is not touched.
                if (updatedChannelList.isNotEmpty()) {
                    cacheManager.channelCache.getChannelsByUrls(updatedChannelList.toList(), true)
                }
            }
            else -> { }
        }
    }

    /**
     * Used when onCommand could not find the channel, so nothing can be updated in place. Only
     * CHANNEL_DELETED does anything: an open channel is dropped from OpenChannel's cache, the
     * channel is deleted from the coordinator with false, and the event is broadcast with the feed
     * registry included.
     */
    fun handleChannelEventCommandIfChannelNotExist(event: ChannelEvent) {
        Logger.dev("handleChannelEventCommandIfChannelNotExist(event: $event)")
        when (event.category) {
            ChannelCategory.CHANNEL_DELETED -> {
                val isOpenChannel = event.isOpenChannel
                val channelUrl = event.channelUrl
                if (isOpenChannel) {
                    OpenChannel.removeFromCache(channelUrl)
                }

                this.cacheManager.deleteChannel(channelUrl, false)
                addHandler(true, ChannelPropertyBroadcast(event))
            }
            else -> {}
        }
    }

    /**
     * Deletes one message from the cache and broadcasts its id. A null channel or a command with
     * no messageId does nothing.
     */
    fun handleDeletedMessage(
        command: ReceivedDeleteMessageCommand,
        channel: BaseChannel?,
    ) {
        Logger.dev("handleDeletedMessage(command: $command, channel: ${channel?.summarizedToString()}" +
            ")"
        )
        if (channel == null) {
            return
        }

        command.messageId?.also {
            cacheManager.deleteMessagesByIds(channel.url, listOf(it))
            addHandler(true, MessageTimestampBroadcast(channel, it))
        }
    }

    /**
     * Applies delivery receipts to group channels only; parseUpdated maps user ids to delivery
     * timestamps. The timestamps are written into the channel only when it was cached before the
     * command, yet any non-empty map still persists the channel.
     */
    internal fun handleDeliveryEventCommand(
        command: DeliveryCommand,
        channel: BaseChannel?,
        cacheExisted: Boolean
    ) {
        Logger.dev("handleDeliveryEventCommand(" +
            "command: $command, channel: ${channel?.summarizedToString()}, cacheExisted: $cacheExisted" +
            ")"
        )
        if (channel != null && channel is GroupChannel) {
            if (cacheExisted) {
                command.parseUpdated().entries.forEach { entry ->
                    channel.updateDeliveryStatus(ts = entry.value, userId = entry.key)
                }
            }
            if (command.parseUpdated().isNotEmpty()) {
                cacheManager.upsertChannel(channel)
            }
            // The broadcast is skipped only when the current user is the sole entry. For example,
            // {me: 100} sends nothing, while {me: 100, bob: 120} or {bob: 120} broadcasts, and an
            // empty map broadcasts too. With no current user, nothing is broadcast.
            context.currentUser?.also {
                if (!command.parseUpdated().containsKey(it.userId) ||
                    command.parseUpdated().size > 1) {
                    addToChannelHandlers(DeliveryStatusBroadcast(channel))
                }
            }
        }
    }

    /**
     * Handles a poll status change for open and group channels; a missing or unreadable status
     * ends it. The status removed only broadcasts a deletion by poll id without touching the
     * cache. Any other status deserializes the poll, stores it in the cache and broadcasts the
     * update.
     */
    fun handlePollUpdateEventCommand(command: PollUpdateCommand, channel: BaseChannel?) {
        Logger.dev("handlePollUpdateEvent(command: $command" +
            ")"
        )
        if (channel != null && channel !is FeedChannel) {
            val json = command.poll
            val status: String? = if (json != null && json.has("status")) {
                try {
                    when (json.get("status")) {
                        is JsonPrimitive -> {
                            val element = json.get("status")
                            try {
                                element.asString ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> json.get("status") as String
                        is JsonArray -> json.get("status") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    null
                }
            } else {
                null
            }
            if (status != null && json != null) {
                val isRemoved = status == "removed"
                // Open-channel poll events go only to the public open registry, while group events
                // go through addToChannelHandlers.
                val handlers = openChannelHandlers
                if (isRemoved) {
                    val pollId: Long? = if (json.has("id")) {
                        try {
                            when (json.get("id")) {
                                is JsonPrimitive -> {
                                    val element = json.get("id")
                                    try {
                                        element.asLong
                                    } catch (e: Exception) {
                                        if (element !is JsonNull) {
                                            Logger.dev("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                                        }
                                        null
                                    }
                                }
                                is JsonObject -> json.get("id") as Long
                                is JsonArray -> json.get("id") as Long
                                else -> null
                            }
                        } catch (e: Exception) {
                            Logger.error(e)
                            null
                        }
                    } else {
                        null
                    }
                    // A removed poll without a readable id is dropped without any broadcast.
                    if (pollId != null) {
                        if (channel is GroupChannel) {
                            addToChannelHandlers(GroupPollDeletedBroadcast(channel, pollId))
                        } else if (channel is OpenChannel) {
                            handlers.broadcast(OpenPollDeletedBroadcast(channel, pollId))
                        }
                    }
                } else {
                    val poll = Poll.Deserializer.fromJson(context, json)
                    cacheManager.updatePoll(channel.url, poll)
                    if (channel is GroupChannel) {
                        addToChannelHandlers(GroupChannelPollUpdateBroadcast(channel, PollUpdateEvent.fromJson(json)))
                    } else if (channel is OpenChannel) {
                        handlers.broadcast(OpenChannelPollUpdateBroadcast(channel, PollUpdateEvent.fromJson(json)))
                    }
                }
            }
        }
    }

    /**
     * Applies a read receipt to group and feed channels. ChannelReadResetBroadcast reports whether
     * the channel changed; only then is the channel persisted and a message event broadcast to all
     * registries, feed included.
     */
    fun handleReceivedReadCommand(
        command: ReadCommand,
        channel: BaseChannel?,
        cacheExisted: Boolean
    ) {
        Logger.dev("handleReceivedReadCommand(" +
            "command: $command, channel: ${channel?.summarizedToString()}, cacheExisted: $cacheExisted" +
            ")"
        )
        if (channel == null || channel is OpenChannel) {
            return
        }

        val readStatus = command.readStatus ?: return
        // Reads made by the current user update the channel but send no read-status broadcast.
        val isReadEventGeneratedByMe = readStatus.reader.userId == context.currentUser?.userId

        val updated = ChannelUtils.withChannel(channel, ChannelReadResetBroadcast(cacheExisted, readStatus, isReadEventGeneratedByMe)) ?: false
        if (updated) {
            cacheManager.upsertChannel(channel)
        }

        if (!isReadEventGeneratedByMe) {
            when (channel) {
                is GroupChannel -> addToChannelHandlers(ReadStatusBroadcast(channel))
                is FeedChannel -> {
                    // Feed channels have no combined helper, so both feed registries are called
                    // directly with the same lambda.
                    val readStateBroadcast = FeedChannelBroadcast(channel)
                    internalFeedHandlers.broadcast(readStateBroadcast)
                    feedChannelHandlers.broadcast(readStateBroadcast)
                }
                else -> {}
            }
        }
        if (updated) {
            addHandler(true, MessageEventBroadcast(channel))
        }
    }

    /**
     * Thread info updates skip feed channels. The cache is updated only when the channel supports
     * message caching, and the broadcast leaves out the public feed registry.
     */
    fun handleReceivedThreadInfoCommand(channel: BaseChannel?, command: ReceivedThreadInfoCommand) {
        Logger.dev("handleReceivedThreadInfoCommand(" +
            "command: $command, channel: ${channel?.summarizedToString()}" +
            ")"
        )
        if (channel != null && channel !is FeedChannel) {
            if (channel.isMessageCacheSupported()) {
                cacheManager.updateThreadInfo(channel.url, command.threadInfoUpdateEvent)
            }
            addHandler(false, ChannelBroadcastAction(channel, command))
        }
    }

    /**
     * Handles a new message. Open channels broadcast the message only when
     * OpenChannel.cachedChannels holds the channel, and send the mention broadcast whenever the
     * message has a mention. Group and feed channels run MessageDeliveryHandler, always broadcast
     * the change, and add MessageDeleteBroadcast when the handler reports that the channel
     * changed.
     */
    fun handleNewMessage(command: NewMessageCommand, channel: BaseChannel?, cacheExisted: Boolean) {
        Logger.dev("handleNewMessage(" +
            "command: $command, channel: ${channel?.summarizedToString()}, cacheExisted: $cacheExisted" +
            ")"
        )
        if (channel == null) {
            return
        }

        val message = MessageFactory.createMessage(context, this, command) ?: return

        context.currentUser.also { user ->
            if (BaseMessage2.isSenderOf(message, user)) {
                message.sender?.also { sender -> user?.update(sender) }
            }
        }

        if (channel !is GroupChannel && channel !is FeedChannel) {
            if (channel is OpenChannel) {
                if (OpenChannel.cachedChannels.containsKey(channel.url)) {
                    addHandler(true, MessageSyncBroadcast(channel, message))
                }
                if (message.hasMention()) {
                    addHandler(true, MessageDataBroadcast(channel, message))
                }
            }
        } else {
            // A null result from withChannel counts as unchanged.
            val channelChanged = ChannelUtils.withChannel(channel, MessageDeliveryHandler(cacheExisted, message, this, channel)) ?: false
            addHandler(true, MessageChangeBroadcast(channel, message))
            if (channelChanged) {
                addHandler(true, MessageDeleteBroadcast(channel))
            }
            if (message.hasMention()) {
                addHandler(true, MessageDataBroadcast(channel, message))
            }
        }
    }

    /**
     * Records a poll vote for open and group channels; feed channels and a null channel are
     * ignored.
     */
    fun handlePollVoteEvent(command: PollVoteCommand, channel: BaseChannel?) {
        Logger.dev("handlePollVoteEvent(command: $command" +
            ")"
        )
        if (channel == null ||
            channel is FeedChannel
        ) {
            return
        }
        val json = command.json
        val pollId: Long? = if (json.has("poll_id")) {
            try {
                when (json.get("poll_id")) {
                    is JsonPrimitive -> {
                        val element = json.get("poll_id")
                        try {
                            element.asLong
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.dev("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    is JsonObject -> json.get("poll_id") as Long
                    is JsonArray -> json.get("poll_id") as Long
                    else -> null
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        } else {
            null
        }
        val messageId: Long? = if (json.has("message_id")) {
            try {
                when (json.get("message_id")) {
                    is JsonPrimitive -> {
                        val element = json.get("message_id")
                        try {
                            element.asLong
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.dev("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    is JsonObject -> json.get("message_id") as Long
                    is JsonArray -> json.get("message_id") as Long
                    else -> null
                }
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        } else {
            null
        }
        // A missing or unreadable poll_id becomes -1 and a missing message_id becomes 0, so the
        // event is still built, cached and sent. For example, a vote carrying only poll_id 7
        // becomes PollVoteEvent(7, 0, json).
        val pollVoteEvent = PollVoteEvent(pollId ?: -1L, messageId ?: 0L, json)
        cacheManager.updatePollVote(channel.url, pollVoteEvent)
        when (channel) {
            is GroupChannel -> addToChannelHandlers(GroupChannelPollVoteBroadcast(channel, pollVoteEvent))
            is OpenChannel -> openChannelHandlers.broadcast(OpenChannelPollVoteBroadcast(channel, pollVoteEvent))
            else -> {}
        }
    }

    /**
     * Applies member and participant counts from one command. A group channel is broadcast only
     * when it is cached, updateMemberCount reports a change, and the channel is a broadcast
     * channel. Every cached open channel in the command gets its participant count set and is
     * broadcast, whether or not the count changed. Each list is copied before being sent, and an
     * empty list sends nothing.
     */
    fun handleMemberCountUpdated(command: MemberCountCommand) {
        Logger.dev("handleMemberCountUpdated(command: $command" +
            ")"
        )
        val groupChannels = ArrayList<GroupChannel>()
        for (memberCount in command.groupChannelMemberCounts) {
            val groupChannel = cacheManager.getChannelFromCache(memberCount.channelUrl) as? GroupChannel
            if (groupChannel == null || !groupChannel.updateMemberCount(memberCount.json, memberCount.ts) || !groupChannel.isBroadcast) {
                continue
            }
            groupChannels.add(groupChannel)
        }
        val openChannels = command.openChannelParticipantCounts.mapNotNull {
            (cacheManager.getChannelFromCache(it.channelUrl) as? OpenChannel)?.apply {
                participantCount = it.participantCount
            }
        }
        if (groupChannels.isNotEmpty()) {
            addToChannelHandlers(GroupChannelListBroadcast(ArrayList(groupChannels)))
        }
        if (openChannels.isNotEmpty()) {
            openChannelHandlers.broadcast(OpenChannelListBroadcast(ArrayList(openChannels)))
        }
    }

    /**
     * Applies one channel event category to cachedChannel. When the channel was cached before the
     * command and the category calls for fresh data, the channel is fetched again first. If that
     * fetch fails, the event is dropped with no change and no broadcast.
     */
    internal fun handleChannelEvent(
        command: ChannelEventCommand,
        cachedChannel: BaseChannel,
        cacheExisted: Boolean
    ) {
        val event = command.channelState
        Logger.dev("handleChannelEvent(command: $command, category: ${event.category}, channel: ${cachedChannel.summarizedToString()})")

        // Categories that need fresh data refetch the channel when it was already cached.
        val channel: BaseChannel = if (cacheExisted && event.category.useWithoutCache()) {
            try {
                val channelType = cachedChannel.channelType
                val channelUrl = cachedChannel.url
                channelUrl.ifEmpty {
                    InvalidArgumentException("channelUrl shouldn't be empty.").also {
                        Logger.warn(it.message)
                        throw it
                    }
                }
                cacheManager.getChannelFromCache(channelUrl)
                val channelReq = when (channelType) {
                    ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, true)
                    ChannelType.GROUP -> GetChannelRequest(channelUrl, true)
                    ChannelType.FEED -> FeedChannelRequest(channelUrl, true)
                }
                Logger.dev("fetching channel from api: $channelUrl")
                when (val response = requestQueue.sendRequestWithId(channelReq, null)!!.get()!!) {
                    is ApiResult.Success -> {
                        Logger.dev("return from remote")
                        cacheManager.createOrUpdateChannel(channelType, response.value!!, false, true) as BaseChannel
                    }

                    is ApiResult.Failure -> throw response.exception
                }
            } catch (e: SendbirdException) {
                return
            }
        } else {
            cachedChannel
        }

        when (event.category) {
            // Invites are ignored for open channels. Super groups take their member count from the
            // event data. Each invitee goes through InviteMemberUpdater and null results are
            // dropped; the channel is persisted for any non-open type, but only group channels
            // broadcast.
            ChannelCategory.CHANNEL_INVITE -> {
                Logger.dev("handleInviteEvent(" +
                    "event: $event, channel: ${channel.summarizedToString()}" +
                    ")"
                )
                if (channel is OpenChannel) {
                    return
                }
                if (channel is GroupChannel && channel.isSuper) {
                    event.data()?.also {
                        channel.updateMemberCount(it, event.ts)
                    }
                }
                val inviter = event.inviter.value
                val invitees = event.invitees.value.mapNotNull {
                    ChannelUtils.withChannel(channel, InviteMemberUpdater(it, this, event))
                }
                cacheManager.upsertChannel(channel)
                if (channel is GroupChannel) {
                    addToChannelHandlers(BroadcastInvitedLambda(channel, inviter, ArrayList(invitees)))
                }
            }
            // A decline needs an invitee, otherwise nothing happens. ChannelReadHandler applies
            // the decline, and only group channels broadcast it.
            ChannelCategory.CHANNEL_DECLINE_INVITE -> {
                Logger.dev("handleDeclineInviteEvent(" +
                    "event: $event, channel: ${channel.summarizedToString()}" +
                    ")"
                )
                if (channel is OpenChannel) {
                    return
                }

                val inviter = event.inviter.value
                val invitee = event.invitee.value ?: return
                ChannelUtils.withChannel(channel, ChannelReadHandler(event, invitee, this, channel))

                if (channel is GroupChannel) {
                    addToChannelHandlers(GroupBroadcastAction(channel, inviter, invitee))
                }
            }
            // Joins apply to group channels with at least one joiner. Super groups only take the
            // member count from the event data, while other groups add and sort each joiner. The
            // current user joining sets myMemberState to JOINED, and the channel is persisted once
            // after all joiners.
            ChannelCategory.CHANNEL_JOIN -> {
                Logger.dev("handleJoinEvent(event: $event, channel: ${channel.summarizedToString()})")
                if (channel !is GroupChannel) {
                    return
                }
                val joiners = event.joinedMembers.value

                if (joiners.isEmpty()) {
                    return
                }

                val ts = event.ts
                if (channel.isSuper) {
                    event.data()?.also { channel.updateMemberCount(it, ts) }
                }

                // The channel lock is released between adding and sorting, and sorting runs once
                // per joiner. For example, three joiners give three adds and three sorts.
                joiners.forEach { member ->
                    if (!channel.isSuper) {
                        synchronized(channel) {
                            AppUtils.applyToMap(AddMemberTask(channel, member, ts), channel.memberMap)
                        }
                        synchronized(channel) {
                            AppUtils.applyToMap(SortMembersTask(channel), channel.memberMap)
                        }
                    }

                    if (context.currentUser?.userId == member.userId) {
                        channel.myMemberState = MemberState.JOINED
                    }
                }

                cacheManager.upsertChannel(channel)

                addToChannelHandlers(BroadcastMembersAction(channel, joiners))
                // Broadcast channels get an extra channel-level broadcast after the member
                // broadcast.
                if (channel.isBroadcast) {
                    addToChannelHandlers(BroadcastGroupChannelAction(channel))
                }
            }
            ChannelCategory.CHANNEL_LEAVE -> {
                Logger.dev("handleLeaveEvent(event: $event, channel: ${channel.summarizedToString()}" +
                    ")"
                )
                if (channel !is GroupChannel) {
                    return
                }

                // Leaves apply to group channels and need event data describing the leaver.
                val leaveData = event.data() ?: return
                val leaver = Member(context, leaveData)
                val memberListJson = event.memberListJson.value

                // A member list in the event is applied to the member map through
                // ApplyMemberJsonTask. Without one, super groups only update the count, and other
                // groups remove the leaver and sort again.
                if (memberListJson != null) {
                    synchronized(channel) {
                        AppUtils.applyToMap(ApplyMemberJsonTask(memberListJson, channel), channel.memberMap)
                    }
                } else {
                    if (channel.isSuper) {
                        channel.updateMemberCount(leaveData, event.ts)
                    } else {
                        channel.removeMember(leaver)
                        synchronized(channel) {
                            AppUtils.applyToMap(SortMembersTask(channel), channel.memberMap)
                        }
                    }
                }

                // When the current user is the one leaving, membership, both unread counts and the
                // invite and join times are reset. The channel is then deleted from the cache,
                // with isPublic passed along, instead of being persisted.
                if (context.currentUser?.userId == leaver.userId) {
                    channel.myMemberState = MemberState.NONE
                    // Reset counts when a user left a channel.
                    channel.setUnreadMessageCount(0)
                    channel.setUnreadMentionCount(0)
                    channel.invitedAt = 0L
                    channel.joinedAt = 0L
                    cacheManager.deleteChannel(channel.url, channel.isPublic)
                } else {
                    cacheManager.upsertChannel(channel)
                }
                // The leaver's typing state is cleared after the cache step, and its broadcast
                // follows only when updateTypingStatus reports a change.
                val typingStatusChanged = channel.updateTypingStatus(leaver, false)

                addToChannelHandlers(BroadcastMemberLeftAction(channel, leaver))
                if (channel.isBroadcast) {
                    addToChannelHandlers(BroadcastGroupChannelAction3(channel))
                }
                if (typingStatusChanged) {
                    addToChannelHandlers(GroupChannelRemovalBroadcast(channel))
                }
            }
            // Typing events need a group channel and user data. TYPING_START marks the user as
            // typing and TYPING_END clears it; typing state is broadcast but not persisted.
            ChannelCategory.TYPING_START, ChannelCategory.TYPING_END -> {
                Logger.dev("handleTypingEvent(event: $event, channel: ${channel.summarizedToString()})")
                if (channel !is GroupChannel) {
                    return
                }
                val typer = event.data()?.let { User(context, it) } ?: return

                channel.updateTypingStatus(typer, event.category == ChannelCategory.TYPING_START)

                addToChannelHandlers(ChannelUpdateBroadcaster(channel))
            }
            // Enter and exit apply to open channels with user data. The participant count changes
            // only when the event carries one. The enter or exit broadcast is followed by a list
            // broadcast of this one channel, both to the public open registry only.
            ChannelCategory.CHANNEL_ENTER, ChannelCategory.CHANNEL_EXIT -> {
                Logger.dev("handleEnterExitEvent(event: $event, channel: ${channel.summarizedToString()})" +
                    " participantCount: ${event.participantCount.value}")
                if (channel !is OpenChannel) {
                    return
                }
                val user = event.data()?.let { User(context, it) } ?: return
                event.participantCount.value?.also { channel.participantCount = it }
                openChannelHandlers.apply {
                    if (event.category == ChannelCategory.CHANNEL_ENTER) {
                        broadcast(OpenChannelEnterBroadcast(channel, user))
                    } else {
                        broadcast(OpenChannelExitBroadcast(channel, user))
                    }
                    broadcast(OpenChannelListBroadcast(arrayListOf(channel)))
                }
            }
            // Feed channels are ignored. A mute builds a RestrictedUser with MUTED and an unmute
            // builds a plain User. Only group channels record the state and are persisted; other
            // channels only broadcast, without the public feed registry.
            ChannelCategory.USER_CHANNEL_MUTE, ChannelCategory.USER_CHANNEL_UNMUTE -> {
                Logger.dev("handleMuteEvent(event: $event, channel: ${channel.summarizedToString()})")
                if (channel is FeedChannel) {
                    return
                }
                val isMute = event.category == ChannelCategory.USER_CHANNEL_MUTE
                val user = event.data()?.let {
                    if (isMute) RestrictedUser(context, it, RestrictionType.MUTED)
                    else User(context, it)
                } ?: return

                if (channel is GroupChannel) {
                    channel.updateMutedState(user, isMute)
                    cacheManager.upsertChannel(channel)
                }

                if (isMute) {
                    addHandler(false, UserMutedBroadcast(channel, user))
                } else {
                    addHandler(false, UserUnmutedBroadcast(channel, user))
                }
            }
            ChannelCategory.USER_CHANNEL_BAN, ChannelCategory.USER_CHANNEL_UNBAN -> {
                Logger.dev("handleBanEvent(event: $event, channel: ${channel.summarizedToString()})")
                if (channel is FeedChannel) {
                    return
                }
                val isBan = event.category == ChannelCategory.USER_CHANNEL_BAN
                val banData = event.data() ?: return
                val bannedUser = if (isBan) {
                    RestrictedUser(context, banData, RestrictionType.BANNED)
                } else {
                    User(context, banData)
                }

                // Only bans change state; unbans only broadcast. In a group, a super group updates
                // its count while other groups remove the user and sort again. If the current user
                // is the one banned, the channel is reset and deleted from the cache as on a
                // leave. In an open channel, a banned current user removes the channel from
                // OpenChannel's cache.
                if (isBan) {
                    val userId = bannedUser.userId
                    if (channel is GroupChannel) {
                        if (channel.isSuper) {
                            channel.updateMemberCount(banData, event.ts)
                        } else {
                            channel.removeMember(bannedUser)
                            synchronized(channel) {
                                AppUtils.applyToMap(SortMembersTask(channel), channel.memberMap)
                            }
                        }

                        if (context.currentUser?.userId == userId) {
                            channel.myMemberState = MemberState.NONE
                            // Reset counts when a user left a channel.
                            channel.setUnreadMessageCount(0)
                            channel.setUnreadMentionCount(0)
                            channel.invitedAt = 0L
                            channel.joinedAt = 0L
                            cacheManager.deleteChannel(channel.url, channel.isPublic)
                        } else {
                            cacheManager.upsertChannel(channel)
                        }
                    } else {
                        if (context.currentUser?.userId == userId) {
                            OpenChannel.removeFromCache(channel.url)
                        }
                    }
                }

                if (isBan) {
                    addHandler(false, UserBannedBroadcast(channel, bannedUser))
                } else {
                    addHandler(false, UserUnbannedBroadcast(channel, bannedUser))
                }
            }
            ChannelCategory.CHANNEL_FREEZE, ChannelCategory.CHANNEL_UNFREEZE -> {
                Logger.dev("handleFreezeEvent(event: $event, channel: ${channel.summarizedToString()})")
                if (channel is FeedChannel) {
                    return
                }

                // A missing isFrozen value leaves the flag and the cache untouched, but the freeze
                // or unfreeze broadcast chosen by category is still sent.
                val isFrozen = event.isFrozen.value
                isFrozen?.also {
                    channel.isFrozen = it
                    cacheManager.upsertChannel(channel)
                }

                if (event.category == ChannelCategory.CHANNEL_FREEZE) {
                    addHandler(false, BroadcastViaG(channel))
                } else {
                    addHandler(false, BroadcastViaH(channel))
                }
            }
            ChannelCategory.CHANNEL_PROP_CHANGED -> {
                Logger.dev("handleChannelPropChanged(event: $event, channel: ${channel.summarizedToString()})")
                // Applies to every channel type, feed included: ChannelNotificationReset runs on
                // the channel and the update is broadcast to all registries.
                ChannelUtils.withChannel(channel, ChannelNotificationReset(this, channel))
                addHandler(true, ChannelUpdateBroadcaster(channel))
            }
            ChannelCategory.CHANNEL_META_DATA_CHANGED -> {
                Logger.dev("handleMetaDataEvent(event: $event, channel: ${channel.summarizedToString()})")
                if (channel is FeedChannel) {
                    return
                }

                // Created and updated entries are upserted with the event timestamp, and deleted
                // keys are removed under the metadata lock with that same timestamp. The channel
                // is persisted if any of the three sets is non-empty, and each non-empty set gets
                // its own broadcast.
                val metaData = event.createdMetaData.value
                val metaDataUpdated = event.updatedMetaData.value
                val metaDataDeleted = event.deletedMetaDataKeys.value

                channel.upsertMetaData(metaData, event.ts)
                channel.upsertMetaData(metaDataUpdated, event.ts)
                val ts = event.ts
                if (metaDataDeleted.isNotEmpty()) {
                    val cachedMetaData = channel.cachedMetaData
                    val keys = metaDataDeleted.toList()
                    val removedMetaData = LinkedHashMap<String, String>()
                    synchronized(cachedMetaData.lock) {
                        for (key in keys) {
                            val removed = cachedMetaData.remove(key, ts)
                            if (removed != null) {
                                removedMetaData[key] = removed
                            }
                        }
                    }
                }

                if (metaData.isNotEmpty() || metaDataUpdated.isNotEmpty() || metaDataDeleted.isNotEmpty()) {
                    cacheManager.upsertChannel(channel)
                }

                if (metaData.isNotEmpty()) {
                    addHandler(false, ChannelMetaDataCreated(channel, metaData))
                }
                if (metaDataUpdated.isNotEmpty()) {
                    addHandler(false, ChannelMetaDataUpdated(channel, metaDataUpdated))
                }
                if (metaDataDeleted.isNotEmpty()) {
                    addHandler(false, ChannelMetaDataDeleted(channel, metaDataDeleted))
                }
            }
            ChannelCategory.CHANNEL_META_COUNTERS_CHANGED -> {
                Logger.dev("handleMetaCountersEvent(event: $event, channel: ${channel.summarizedToString()})")
                if (channel is FeedChannel) {
                    return
                }

                // Counters are neither stored on the channel nor persisted here. Each non-empty
                // set of created, updated or deleted counters only gets its own broadcast.
                val counters = event.createdMetaCounters.value
                val countersIncreased = event.updatedMetaCounters.value
                val countersDecreased = event.deletedMetaCounterKeys.value

                if (counters.isNotEmpty()) {
                    addHandler(false, BroadcastUnreadCounts(channel, counters))
                }
                if (countersIncreased.isNotEmpty()) {
                    addHandler(false, BroadcastUnreadCountsAlt(channel, countersIncreased))
                }
                if (countersDecreased.isNotEmpty()) {
                    addHandler(false, BroadcastUserIds(channel, countersDecreased))
                }
            }
            ChannelCategory.CHANNEL_PINNED_MESSAGE_UPDATED -> {
                Logger.dev("handlePinMessageUpdatedEvent(event: $event, channel: ${channel.summarizedToString()}" +
                    ")"
                )
                if (channel !is GroupChannel) {
                    return
                }
                // Nothing is persisted or broadcast when the event has no data or
                // updatePinnedMessages reports no change.
                val pinData = event.data()
                if (pinData == null || !channel.updatePinnedMessages(pinData, event.ts)) {
                    return
                }
                cacheManager.upsertChannel(channel)
                addToChannelHandlers(ChannelPinnedBroadcast(channel))
            }
            ChannelCategory.CHANNEL_HIDDEN -> {
                Logger.dev("handleHiddenEvent(event: $event, channel: ${channel.summarizedToString()}" +
                    ")"
                )
                if (channel !is GroupChannel) {
                    return
                }
                // Hiding the previous messages also resets the unread message and mention counts.
                if (event.hidePreviousMessages.value) {
                    channel.setUnreadMessageCount(0)
                    channel.setUnreadMentionCount(0)
                    // Blocks until the message offset update finishes. Any failure is ignored, and
                    // the hidden state below is still set and persisted.
                    try {
                        channel.updateMessageOffset(event.createdAt).get()
                    } catch (e: Exception) {
                        // nothing to do
                    }
                }

                // A missing allowAutoUnhide is treated like true and gives
                // HIDDEN_ALLOW_AUTO_UNHIDE; only an explicit false prevents auto unhide.
                val hiddenState: HiddenState =
                    when (event.allowAutoUnhide.value) {
                        true -> HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE
                        false -> HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE
                        null -> HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE
                    }
                channel.setHiddenState(hiddenState)
                cacheManager.upsertChannel(channel)
                addToChannelHandlers(GroupChannelUpdateBroadcast(channel))
            }
            ChannelCategory.CHANNEL_UNHIDDEN -> {
                Logger.dev("handleUnhiddenEvent(event: $event, channel: ${channel.summarizedToString()})")
                // Only group channels are unhidden, and their broadcast includes the public feed
                // registry.
                if (channel is GroupChannel) {
                    channel.setHiddenState(HiddenState.UNHIDDEN)

                    cacheManager.upsertChannel(channel)

                    addHandler(true, MessageEventRelayBroadcast(channel))
                }
            }
            ChannelCategory.CHANNEL_OPERATOR_CHANGED -> {
                Logger.dev("handleOperatorChanged(event: $event, channel: ${channel.summarizedToString()})")
                if (channel is FeedChannel) {
                    return
                }
                val operators = event.operators.value
                val ts = event.ts
                // The current user becomes OPERATOR when their id is in the event's operator list,
                // otherwise NONE; with no current user, the role is left as it is. For example,
                // operators [a, b] with current user b give OPERATOR.
                if (channel is GroupChannel) {
                    context.currentUser?.also { user ->
                        channel.myRole = if (operators.any { it.userId == user.userId }) {
                            Role.OPERATOR
                        } else {
                            Role.NONE
                        }
                    }
                    channel.updateOperatorsUpdatedAt(ts, operators)
                } else if (channel is OpenChannel) {
                    channel.updateOperatorsUpdatedAt(ts, operators)
                }

                // Persisted and broadcast for every non-feed channel, after the role and operator
                // update above.
                cacheManager.upsertChannel(channel)

                addHandler(false, ChannelOperatorBroadcast(channel))
            }
            else -> {}
        }
    }

    internal fun handleConnectionCommand(command: ConnectionEvent) {
        when (command) {
            is ConnectEvent -> {
                // Stops any previous timer first so that a reconnect does not leave the old one
                // running, then starts a new one with 1000L for both timing arguments and a
                // ScheduledCallback bound to this handler.
                timer?.stop(false)
                PingTimer(
                    "cm-tss",
                    1000L,
                    1000L,
                    true,
                    ScheduledCallback(this, 21),
                    null
                ).also { timer = it }.start()
                // Collections belonging to another user id are removed from the list and disposed
                // with true, all under the list lock. Nothing is disposed without a current user.
                context.currentUser?.also { user ->
                    synchronized(collections) {
                        val otherUserCollections = collections.filter { it.userId != user.userId }
                        collections.removeAll(OtherUserCollectionFilter(user))
                        otherUserCollections.forEach {
                            Logger.info("Logged in with different userId. disposing ${it.instanceId}")
                            it.dispose(true)
                        }
                    }
                }
            }
            is DisconnectEvent -> {
                // A disconnect (a logout among them) stops the timer but does not dispose
                // collections. That happens on the next connect with a different user.
                timer?.stop(false)
            }
            is ConnectingEvent, is ClosedEvent, is ReconnectEvent, is FailedEvent -> {}
            is CommandEvent -> {
                // Every cached channel goes through ConnectionEventChannelAction with this command
                // event; no broadcast is sent from here.
                cacheManager.getCachedChannels().forEach { ch ->
                    ChannelUtils.withChannel(ch, ConnectionEventChannelAction(command))
                }
            }
            else -> {}
        }
    }
}
