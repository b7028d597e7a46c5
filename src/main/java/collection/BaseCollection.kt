/*
 * Base class for chat collections. It keeps a lifecycle state that is read and written under a
 * lock, and turns connection commands into connect, subscription and connection-state hooks. It
 * also subscribes to channel callbacks and funnels them into a small set of overridable hooks.
 * registerHandlers puts a listener on the event dispatcher and two channel handlers into the
 * collection manager, under keys built from a per-instance id; unregisterHandlers undoes those
 * three with the same instance and keys. cleanUp marks the collection disposed before
 * unregistering and removing it from the manager, so from then on ensureInitialized throws.
 */
package collection

import app.channel.ChannelEventHandler
import app.channel.DelegatingChannelHandler
import app.channel.ForwardingChannelHandler
import app.channel.member.Member
import app.channel.member.MuteRestrictionInfo
import app.channel.member.RestrictedUser
import app.channel.member.User
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.OpenChannel
import app.events.EventDispatcher
import app.log.Logger2
import commands.Command2
import chat.init.ConnectionHelper
import connection.ConnectedCommand
import connection.DisconnectedCommand as ConnectionClosedCommand
import connection.ReconnectFailedCommand as ConnectionLostCommand
import connection.LogoutCommand as ConnectionRestoredCommand
import connection.ReconnectingCommand as SubscribedCommand
import connection.ConnectingCommand as UnsubscribedCommand
import error.SendbirdException
import message.BaseMessage2
import java.util.UUID

/**
 * Each collection belongs to one user and one collection manager. dispatchRunner takes a block and
 * runs it against an EventDispatcher, so the collection reaches the dispatcher only through it.
 */
internal sealed class BaseCollection(internal val client: ChatContext, internal val collectionManager: ChannelEventHandler, private val dispatchRunner: ((EventDispatcher) -> Unit) -> Unit, internal val userId: String) {
    /**
     * A fresh random UUID per instance. It is folded into both handler keys, so each collection's
     * handlers are stored under keys no other instance uses.
     */
    internal val instanceId: String = UUID.randomUUID().toString()
    private val channelHandlerId = "COLLECTION_CHANNEL_HANDLER_ID_$instanceId"
    private val feedChannelHandlerId = "COLLECTION_FEED_CHANNEL_HANDLER_ID_$instanceId"
    /**
     * One listener instance wrapping this collection. The same object is passed to register and to
     * unregister, so it must not be recreated between them.
     */
    private val eventHandler = ChannelCloseListener(this)
    /**
     * Guards lifecycleState: both its getter and setLifecycleState synchronize on this object.
     */
    internal val lock = Any()
    /**
     * Reads through the synchronized getter, so it sees the latest state written by
     * setLifecycleState.
     */
    internal fun isDisposed(): Boolean = lifecycleState == InitializationState.DISPOSED

    /**
     * Starts at CREATED and cleanUp moves it to DISPOSED. ensureInitialized decides from this
     * value whether a call may proceed or must throw.
     */
    internal var lifecycleState: InitializationState = InitializationState.CREATED
        get() = synchronized(lock) { field }

    /**
     * Only INITIALIZED counts, so INITIALIZED_CACHE returns false. The current state is logged on
     * every call.
     */
    internal fun isInitialized(): Boolean {
            Logger2.dev("BaseCollection lifecycle: $lifecycleState")
            return lifecycleState == InitializationState.INITIALIZED
        }

    init {
        Logger2.dev("Creating collection(${this.javaClass.simpleName}) for user: $userId. InstanceId: $instanceId")
    }

    /**
     * Order matters here. The state becomes DISPOSED first, so ensureInitialized already throws
     * 800600 while the handlers are being unregistered and the collection is being removed from
     * its manager.
     */
    protected open fun cleanUp(force: Boolean) {
        setLifecycleState(InitializationState.DISPOSED)
        unregisterHandlers()
        collectionManager.removeCollection(this)
    }

    /** Disposes this collection; [force] as cleanUp takes it. */
    internal fun dispose(force: Boolean) = cleanUp(force)

    /**
     * Called from handleCommand when a ConnectedCommand arrives.
     */
    protected abstract fun onConnected()

    protected abstract fun onSubscriptionChanged(subscribed: Boolean)

    protected abstract fun onConnectionStateChanged(connected: Boolean)

    /**
     * A logout (ConnectionRestored's true) and a disconnect or failed reconnect (false) reach
     * onConnectionStateChanged; a connect and a reconnect under way collapse into one boolean,
     * true for the reconnect. Any other command is ignored.
     */
    internal open fun handleCommand(command: Command2) {
        when (command) {
            is ConnectedCommand -> onConnected()
            is ConnectionRestoredCommand -> onConnectionStateChanged(true)
            is ConnectionLostCommand, is ConnectionClosedCommand -> onConnectionStateChanged(false)
            is SubscribedCommand, is UnsubscribedCommand -> onSubscriptionChanged(command is SubscribedCommand)
        }
    }

    /**
     * These hooks default to doing nothing, so a subclass overrides only the events it handles.
     * The channel handlers in registerHandlers and onLeaveChannel2 are the callers shown here.
     */
    internal open fun onChannelEvent(channel: BaseChannel, eventSource: CollectionEventSource) {}

    /**
     * Receives a url and a type rather than a channel object, matching what the delete callback
     * itself gets.
     */
    internal open fun onChannelDeleted2(eventSource: CollectionEventSource, channelUrl: String, channelType: ChannelType) {}

    /**
     * message is nullable, but the shown caller only passes a non-null clone.
     */
    internal open fun onMessageEvent(eventSource: CollectionEventSource, channel: BaseChannel, message:  message.BaseMessage2?) {}

    internal open fun onMessagesChanged(channel: BaseChannel,  eventSource: CollectionEventSource,  messages: List<message.BaseMessage2>?) {}

    internal open fun onMessageDeleted2(eventSource: CollectionEventSource, channel: BaseChannel, messageId: Long) {}

    /**
     * Gets null when the current user is unmuted, and the user's restriction info from
     * onUserUnbanned.
     */
    internal open fun onMuteStateChanged(info: MuteRestrictionInfo?) {}

    internal open fun onMemberCountChanged(source: CollectionEventSource, channels: List<BaseChannel>) {}

    /**
     * Reached only through onLeaveChannel2, when the affected user is the current user.
     */
    internal open fun onSelfLeftChannel(channel: BaseChannel, eventSource: CollectionEventSource){}

    /**
     * Subscribes this collection in three places: the dispatcher listener and two channel handlers
     * in collectionManager. unregisterHandlers must undo exactly these, using the same keys.
     */
    internal open fun registerHandlers() {
        // Registration goes through dispatchRunner, so it happens on whatever dispatcher the
        // caller supplies.
        dispatchRunner { it.register(eventHandler) }

        // Each callback filters the raw event and maps it to one hook plus a
        // CollectionEventSource, so subclasses never deal with the handler itself.
        val handler =
                object : DelegatingChannelHandler(null) {

                    override fun onMessageReceived(channel: BaseChannel, message: message.BaseMessage2) {
                        // Callbacks that receive a BaseChannel skip OpenChannel instances, so
                        // open-channel events never reach the hooks from here.
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_MENTION)
                        }
                    }

                    override fun onMessageUpdated(channel: BaseChannel, message: message.BaseMessage2) {
                        if (channel !is OpenChannel) {
                            // Collections work on a copy of the received message
                            BaseMessage2.clone(message)?.let { onMessageEvent(CollectionEventSource.EVENT_MESSAGE_RECEIVED, channel, it) }
                        }
                    }

                    override fun onMentionReceived(channel: BaseChannel, message: message.BaseMessage2) {
                        if (channel !is OpenChannel) {
                            // If clone returns null, ?.let delivers nothing. Otherwise the single
                            // copy is wrapped as a one-element list for onMessagesChanged.
                            BaseMessage2.clone(message)?.let { onMessagesChanged(channel, CollectionEventSource.EVENT_MESSAGE_UPDATED, listOf(it)) }
                        }
                    }

                    override fun onMessageDeleted(channel: BaseChannel, messageId: Long) {
                        if (channel !is OpenChannel) {
                            // Only the id is forwarded, since this callback carries no message
                            // object.
                            onMessageDeleted2(CollectionEventSource.EVENT_MESSAGE_DELETED, channel, messageId)
                        }
                    }

                    override fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_METACOUNTER_UPDATED)
                        }
                    }

                    override fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_METACOUNTER_DELETED)
                        }
                    }

                    override fun onMetaCountersCreated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_METACOUNTER_CREATED)
                        }
                    }

                    override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_METADATA_UPDATED)
                        }
                    }

                    override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_METADATA_DELETED)
                        }
                    }

                    override fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_METADATA_CREATED)
                        }
                    }

                    override fun onChannelChanged(channel: BaseChannel) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_CHANGED)
                        }
                    }

                    override fun onChannelDeleted(channelType: ChannelType, channelUrl: String) {
                        // No channel object arrives here, so the open-channel filter checks
                        // channelType instead of the instance type.
                        if (channelType != ChannelType.OPEN) {
                            onChannelDeleted2(CollectionEventSource.EVENT_CHANNEL_DELETED, channelUrl, channelType)
                        }
                    }

                    override fun onChannelFrozen(channel: BaseChannel) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_FROZEN)
                        }
                    }

                    override fun onChannelUnfrozen(channel: BaseChannel) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_CHANNEL_UNFROZEN)
                        }
                    }

                    override fun onChannelHidden(channel: BaseChannel) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_OPERATOR_UPDATED)
                        }
                    }

                    override fun onUserMuted(channel: BaseChannel, user: User) {
                        if (channel !is OpenChannel) {
                            onChannelEvent(channel, CollectionEventSource.EVENT_USER_UNBANNED)
                        }
                    }

                    override fun onUserUnmuted(channel: BaseChannel, user: User) {
                        if (channel !is OpenChannel) {
                            // If no current user is set, uid is null and no user with an id
                            // matches. Only a self unmute clears the mute state, by passing null.
                            // Every unmute still raises the channel event afterwards.
                            val uid = client.currentUser?.userId
                            if (user.userId == uid) {
                                onMuteStateChanged(null)
                            }
                            onChannelEvent(channel, CollectionEventSource.EVENT_USER_UNMUTED)
                        }
                    }

                    override fun onUserBanned(channel: BaseChannel, user: RestrictedUser) {
                        if (channel !is OpenChannel) {
                            // Bans go through onLeaveChannel2 with EVENT_USER_BANNED. A ban of the
                            // current user reaches onSelfLeftChannel, and any other ban reaches
                            // onChannelEvent.
                            onLeaveChannel2(this@BaseCollection, CollectionEventSource.EVENT_USER_BANNED, channel, user)
                        }
                    }

                    override fun onUserUnbanned(channel: BaseChannel, user: RestrictedUser) {
                        if (channel !is OpenChannel) {
                            // Uses the same self check as onUserUnmuted. For the current user, the
                            // restriction info carried on the RestrictedUser goes to
                            // onMuteStateChanged before the channel event is raised.
                            val uid = client.currentUser?.userId
                            if (user.userId == uid) {
                                onMuteStateChanged(user.restrictionInfo)
                            }

                            onChannelEvent(channel, CollectionEventSource.EVENT_USER_MUTED)
                        }
                    }

                    // Callbacks typed to GroupChannel need no OpenChannel check and forward
                    // straight to the hooks.
                    override fun onGroupChannelDeleted(groupChannel: GroupChannel) {
                        onChannelEvent(groupChannel, CollectionEventSource.EVENT_TYPING_STATUS_UPDATED)
                    }

                    override fun onGroupChannelCreated(groupChannel: GroupChannel) {
                        onChannelEvent(groupChannel, CollectionEventSource.EVENT_READ_STATUS_UPDATED)
                    }

                    override fun onMemberInvited(channel: GroupChannel, user: Member) {
                        onLeaveChannel2(this@BaseCollection, CollectionEventSource.EVENT_USER_DECLINED_INVITATION, channel, user)
                    }

                    override fun onMemberLeft(channel: GroupChannel, user: Member) {
                        // Example: when member "u1" leaves and the current user is also "u1",
                        // onLeaveChannel2 calls onSelfLeftChannel(channel, EVENT_USER_LEFT). For
                        // any other member it calls onChannelEvent instead.
                        onLeaveChannel2(this@BaseCollection, CollectionEventSource.EVENT_USER_LEFT, channel, user)
                    }

                    override fun onMemberJoined(channel: GroupChannel, user: Member) {
                        onChannelEvent(channel, CollectionEventSource.EVENT_USER_JOINED)
                    }

                    override fun onInvitationsSent(channel: GroupChannel, users: List<Member>) {
                        onChannelEvent(channel, CollectionEventSource.EVENT_USER_RECEIVED_INVITATION)
                    }

                    override fun onGroupChannelChanged2(channel: GroupChannel) {
                        onChannelEvent(channel, CollectionEventSource.EVENT_DELIVERY_STATUS_UPDATED)
                    }

                    override fun onGroupChannelHidden(groupChannel: GroupChannel) {
                        onChannelEvent(groupChannel, CollectionEventSource.EVENT_PINNED_MESSAGE_UPDATED)
                    }

                    override fun onGroupChannelUpdated(groupChannel: GroupChannel) {
                        onChannelEvent(groupChannel, CollectionEventSource.EVENT_CHANNEL_HIDDEN)
                    }

                    override fun onGroupChannelsChanged(channels: List<GroupChannel>) {
                        // The whole list is passed in one call. List<GroupChannel> fits the
                        // List<BaseChannel> parameter because Kotlin's List is covariant.
                        onMemberCountChanged(CollectionEventSource.EVENT_CHANNEL_MEMBER_COUNT_CHANGED, channels)
                    }
                }

        // Stored under the per-instance key, so unregisterHandlers can find this exact handler
        // again.
        collectionManager.putHandler(channelHandlerId, handler)

        // A second handler kept under its own key. It forwards feed channel changes to
        // onChannelEvent.
        val feedHandler =
            object : ForwardingChannelHandler(null) {

                // Overridden with an empty body, so this handler takes no action on message
                // updates.
                override fun onMessageUpdated(channel: BaseChannel, message: message.BaseMessage2) {}

                override fun onOpenChannelChanged(channel: FeedChannel) {
                    onChannelEvent(channel, CollectionEventSource.EVENT_READ_STATUS_UPDATED)
                }
            }

        collectionManager.putHandler(feedChannelHandlerId, feedHandler)
    }

    @Throws(SendbirdException::class)
    internal open fun ensureInitialized() {
        // The state is examined only when it is not INITIALIZED. Any state other than DISPOSED,
        // CREATED or INITIALIZED_CACHE falls to else and passes. Example: a collection that has
        // only loaded from cache is in INITIALIZED_CACHE and gets error 800100.
        if (!isInitialized()) {
            when (lifecycleState) {
                InitializationState.DISPOSED ->
                    throw SendbirdException(
                        "Collection has been disposed.",
                        800600
                    )
                InitializationState.CREATED, InitializationState.INITIALIZED_CACHE ->
                    throw SendbirdException(
                        "Collection has not been initialized.",
                        800100
                    )
                else -> Unit
            }
        }
    }

    /**
     * This function and the property's own setter would compile to the same JVM method taking an
     * InitializationState, so the JVM name is changed to avoid that clash.
     */
    @JvmName("changeLifecycleState")
    internal fun setLifecycleState(lifecycle: InitializationState) {
        // Writes under the same lock the getter takes, so readers on other threads see the new
        // state.
        synchronized(lock) {
            Logger2.dev("set lifeCycle: $lifecycle")
            lifecycleState = lifecycle
        }
    }

    /**
     * Undoes registerHandlers. The same eventHandler instance is unregistered, and the manager is
     * asked for both handlers by the keys they were stored under, with true as the second
     * argument.
     */
    internal open fun unregisterHandlers() {
        Logger2.dev("unregister")
        dispatchRunner { it.unregister(eventHandler) }
        collectionManager.getCachedChannelHandler(channelHandlerId, true)
        collectionManager.getCachedChannelHandler(feedChannelHandlerId, true)
    }

    internal companion object {
        /**
         * Shared by the ban, invitation and leave callbacks. It splits each event by whether the
         * affected user is the current user.
         */
        internal fun onLeaveChannel2(
                collection: BaseCollection,
                eventSource: CollectionEventSource,
                channel: BaseChannel,
                user: User
        ) {
            Logger2.dev("onLeaveChannel() source: $eventSource, channel: ${channel.url}, user: ${user.userId}")

            // The current user leaving is handled apart from other members leaving
            val isSelf = ConnectionHelper.getCurrentUser()?.userId == user.userId
            // The current user comes from ConnectionHelper, not from client. If none is set, the
            // left side is null and no user with an id matches.
            if (isSelf) {
                collection.onSelfLeftChannel(channel, eventSource)
            } else {
                collection.onChannelEvent(channel, eventSource)
            }
        }
    }
}
