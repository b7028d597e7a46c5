/*
 * Runs one of two background jobs chosen by kind: 0 builds the chat engine, and any other value
 * loads the next page of a group channel collection. Both arguments are cast to the types each job
 * needs, so a mismatch throws ClassCastException from call. Engine setup builds one shared
 * ChatContext and passes it to the session, connection tracking and socket objects, then publishes
 * the assembled ChatMain on ConnectionHelper. Paging always ends by reporting the loaded channels
 * and any error to the handler through ResponseDispatcher.
 */
package chat.init

import chat.init.ConnectionHelper as ChatSdk
import app.channel.broadcast.ConnectionHandler
import app.channel.broadcast.GroupChannelListHandler
import app.channel.state.AppState
import app.channel.state.ChatContext
import app.channel.state.ChatMain
import app.channel2.GroupChannel
import app.channelquery.InitParams
import app.events.EventDispatcher
import app.log.Logger2
import app.event.ChatConfig as ConnectionTracker
import listener.ListenerRegistry
import chat.handler.NetworkReceiver
import collection.GroupChannelCollection
import collection.LoadMoreCallback
import error.SendbirdException
import kotlin.jvm.internal.Ref
import session.LoginSessionManager
import util.executor.PerfTracer
import util.executor.ResponseDispatcher
import websocket.WebSocketClientImpl
import java.util.concurrent.Callable

internal class TaskCallable(private val kind: Int, private val arg1: Any, private val arg2: Any) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> initChatMain(arg1 as InitParams, arg2 as NetworkReceiver)
        else -> loadMore(arg1 as GroupChannelCollection, arg2 as GroupChannelListHandler)
    }

    /**
     * ChatContext comes first because LoginSessionManager, the connection tracker and
     * WebSocketClientImpl each take it. The same EventDispatcher goes to both the tracker and
     * ChatMain.
     */
    private fun initChatMain(initParams: InitParams, networkReceiver: NetworkReceiver) {
        val options = initParams.internalOptions
        val applicationStateHandler = ChatSdk.applicationStateHandler
        // Marks a to h are recorded between the construction steps, one around each object built.
        PerfTracer.trace("a")
        val listenerRegistry = ListenerRegistry<ConnectionHandler>(true)
        PerfTracer.trace("b")
        // Treated as foreground unless app state tracking is active and reports otherwise
        val chatContext = ChatContext(
            initParams,
            listenerRegistry,
            !applicationStateHandler.isTracking || applicationStateHandler.currentState.get() == AppState.FOREGROUND
        )
        PerfTracer.trace("c")
        val eventDispatcher = EventDispatcher()
        PerfTracer.trace("d")
        val sessionManager = LoginSessionManager(chatContext)
        PerfTracer.trace("e")
        val connectionTracker = ConnectionTracker(chatContext, eventDispatcher)
        PerfTracer.trace("f")
        val webSocketClient = WebSocketClientImpl(chatContext)
        PerfTracer.trace("g")
        val chatMain = ChatMain(
            initParams.appId,
            applicationStateHandler,
            networkReceiver,
            listenerRegistry,
            chatContext,
            eventDispatcher,
            webSocketClient,
            sessionManager,
            connectionTracker,
            options.firstDependency,
            options.secondDependency,
            options.thirdDependency
        )
        PerfTracer.trace("h")
        // Assigned last, so ChatSdk.chatMain never holds a partly built engine; if any constructor
        // throws, the previous value stays.
        ChatSdk.chatMain = chatMain
    }

    /**
     * Gathers channels not yet in the collection and hands them, with any error, to the handler.
     */
    private fun loadMore(collection: GroupChannelCollection, handler: GroupChannelListHandler) {
        val loadedChannels = ArrayList<GroupChannel>()
        // Held in a Ref so the finally block can pass the error, or null on success, to
        // LoadMoreCallback.
        val error = Ref.ObjectRef<SendbirdException?>()
        try {
            collection.ensureInitialized()
            if (collection.hasMore.get()) {
                Logger2.debug(">> GroupChannelCollection::loadMore(${collection.instanceId}) hasMore=${collection.hasMore.get()}")
                // Keeps fetching while every fetched channel is already in the collection
                do {
                    // The current channel count is passed on each pass, e.g. with 20 channels held
                    // the call is loadChannels(20).
                    val (hasMore, channels) = collection.channelRepository.loadChannels(collection.channels.size)
                    // Stored before the loop test reads it, so a page reporting no more ends the
                    // loop.
                    collection.hasMore.set(hasMore)
                    // Filtering under the lock on collection.channels keeps contains consistent
                    // with the list. Example: fetched A, B, C with B already held gives
                    // newChannels A and C.
                    val newChannels = synchronized(collection.channels) {
                        channels.filter { !collection.channels.contains(it) }
                    }
                    loadedChannels.addAll(newChannels)
                    // The full fetched list, duplicates included, goes to addChannels. Only the
                    // filtered channels count toward the loop test and the callback.
                    if (channels.isNotEmpty()) {
                        collection.addChannels(channels)
                    }
                    Logger2.debug(
                        "++ load next result(${collection.instanceId}) hasMore=${collection.hasMore}" +
                            ", result size=${channels.size}, filteredSize=${loadedChannels.size}" +
                            ", limit=${collection.query.limit}"
                    )
                } while (collection.hasMore.get() && loadedChannels.isEmpty() && collection.context.useLocalCaching())
            }
        } catch (e: Exception) {
            // Any exception, including one from ensureInitialized, becomes a SendbirdException
            // with code 0. Channels gathered before it are still reported.
            error.element = SendbirdException(0, e)
        } finally {
            collection.updateBaseTimestamp(loadedChannels)
            // needMore is true only when more channels exist but the collection is still empty.
            collection.needMore.set(collection.hasMore.get() && collection.channels.isEmpty())
            // Changelogs are requested only while no token is held, meaning it is null or empty.
            if (collection.changeLogToken.get().isNullOrEmpty()) {
                Logger2.debug("Calling changelogs after loadMore")
                collection.requestChangeLogs()
            }
            // Reached on success and failure alike; with hasMore false at entry the handler gets
            // an empty list and a null error.
            ResponseDispatcher.dispatch(LoadMoreCallback(error, loadedChannels, collection), handler)
        }
    }
}
