/*
 * Wires the chat client together. The constructor subscribes to app-lifecycle and network
 * broadcasters, builds the local cache manager and cached-data processor, and registers the task
 * manager, session facade, cache, authenticator, stats collector and itself with the command
 * dispatcher. Lifecycle and network callbacks update the shared ChatState and become dispatched
 * commands, and onCommand reacts to logout, disconnect and reconnect commands. connect dispatches
 * ConnectingCommand, authenticates, then dispatches ConnectedCommand or the failure commands, and
 * passes the outcome to setupLocalCachingAndNotify, which loads and trims the local cache on the
 * single-thread db executor before calling back. destroy tears all of this down in a fixed order.
 */
package app.channel.state

import android.content.Context
import android.util.Log

import com.sendbird.android.internal.stats.LocalCacheStat

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

import session.LoginSessionManager as Authenticator
import app.channel.ChannelEventHandler as LocalCacheManager
import app.channel.broadcast.UserResultHandler as ConnectHandler
import app.channel.broadcast.ConnectionHandler
import app.channel.broadcast.UserCallback as UserResultHandler
import app.channel.member.User
import app.command2.ApiClient
import app.channel2.GroupChannel
import app.channel2.OpenChannel
import connection.ConnectFailedCommand
import command.internal.AuthenticationCommand as ConnectedCommand
import connection.ConnectedCommand as ConnectedStateCommand
import connection.ConnectingCommand
import connection.ClosedCommand as ConnectionClosedCommand
import connection.PausedCommand as ConnectionPausedCommand
import connection.ResumedCommand as ConnectionResumedCommand
import connection.DisconnectedCommand as DisconnectCommand
import connection.LogoutCommand
import connection.ReconnectFailedCommand
import connection.ReconnectedCommand
import connection.ReconnectingCommand
import util.executor.TaskFutureHolder as CancelableExecutorService
import util.executor.ApiResult as Response
import util.executor.PerfTracer as Tracer
import connection.ConnectionStateMachine as ConnectionStateManager
import connection.DisconnectReason as LogoutReason
import channel.cache.CacheStrategy as ClearCache
import channel.cache.CacheStore as LocalDatabase
import app.events.EventDispatcher as CommandDispatcher
import app.events.EventListener as CommandHandler
import app.event.ChatConfig
import qm.Command
import error.SendbirdException
import service.ServiceType
import app.handler.ApplicationStateHandler
import app.handler.ApplicationStateListener
import app.handler.Broadcaster
import app.handler.NetworkStateHandler
import app.handler.NetworkStateListener
import app.lifecycle.EnterBackgroundCommand
import app.lifecycle.EnterForegroundCommand
import app.lifecycle.NetworkConnectedCommand
import app.lifecycle.NetworkDisconnectedCommand
import session.callback.SessionClosedHandler
import channelcache.CachedBaseChannelInfo as ChannelWithMessageCount
import channelcache.ClearOrder
import app.log.Logger2
import app.login.LoginInfo as LoginResult
import message.SendStatus as SendingStatus
import websocket.ConnectionManager as RequestProvider
import websocket.WebSocketClientImpl as RequestProviderImpl
import app.notification.PushManager
import app.processor.CachedDataProcessor
import push.PushTokenManager as PushTokenHelper
import sendbird.request.LoginRequest as AuthenticateRequest
import chat.init.ConnectionHelper as ChatSdk
import app.session.SessionProvider as SessionManager
import app.session.SessionManagerImpl
import app.session.RefreshResult
import session.callback.SessionListener as SessionEventHandler
import app.stats.StatManager as StatCollector
import app.workflow.AppPrefsHelper
import chat.init.DatabaseSetup
import storage.LocalCachePreferences as ChatPreferences
import threading.NamedThreadFactory
import app.util2.AppUtils

/**
 * Implements four listener interfaces plus SessionApi, so one object receives lifecycle, network,
 * session and dispatcher events. The three provider lambdas receive this instance, so the clients
 * they build can call back into it.
 */
internal class ChatMain(
    appId: String,
    appComponent: ApplicationStateHandler,
    sessionComponent: NetworkStateHandler,
    connectionListener: Broadcaster<ConnectionHandler>,
    state: ChatState,
    val commandDispatcher: CommandDispatcher,
    requestProvider: RequestProviderImpl,
    val authenticator: Authenticator,
    config: ChatConfig,
    requestQueueProvider: (ChatMain) -> ApiClient,
    apiClientProvider: (ChatMain, String) -> app.command3.ApiClient,
    dbProvider: (ChatMain) -> LocalDatabase,
) : ApplicationStateListener, NetworkStateListener, SessionEventHandler, CommandHandler, SessionApi {

    /**
     * Stays null until a caller stores the result of createConnectionManager, and is reset to null
     * by destroy and handleLogout. While it is null, session refresh and error callbacks are only
     * logged, and onSessionClosed falls back to deAuthenticate.
     */
    var connectionManager: ConnectionStateManager? = null

    val appComponent: ApplicationStateHandler = appComponent
    val sessionComponent: NetworkStateHandler = sessionComponent
    val connectionListener: Broadcaster<ConnectionHandler> = connectionListener

    val state: ChatState = state
    val requestProvider: RequestProvider = requestProvider
    /**
     * Built from the shared state. init sets its listener to this instance, so its session events
     * return here through SessionEventHandler.
     */
    val connectionFacade: SessionManager = SessionManagerImpl(state)

    val scheduler: StatCollector by lazy { StatsCollectorFactory(this).invoke() }
    /**
     * Unlike its neighbours, this holds the Lazy object itself rather than delegating to it, so
     * readers must use .value. Nothing in this class forces it.
     */
    val apiClient = lazy { apiClientProvider.invoke(this, appId) }
    val pushManager: PushManager by lazy { PushManager(this, config) }
    /**
     * First forced in init when state.requestQueue is assigned, so requestQueueProvider receives
     * this before localCache has been assigned.
     */
    val taskManager: ApiClient by lazy { requestQueueProvider.invoke(this) }

    /**
     * A single thread, so the startLocalCachingJobs runs submitted by setupLocalCachingAndNotify
     * never overlap and execute in submission order.
     */
    val dbExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("scm-dbt"))
    /**
     * onSessionClosed cancels every task held here with cancelAll(true) before disconnecting.
     */
    val requestSender: CancelableExecutorService =
        CancelableExecutorService(Executors.newSingleThreadExecutor(NamedThreadFactory("scm-ce")))

    init {
        Executors.newSingleThreadExecutor(NamedThreadFactory("scm-ce"))
    }

    /**
     * First forced while constructing localCache in init; destroy closes it as its last step.
     */
    val cacheStore: LocalDatabase by lazy { dbProvider.invoke(this) }
    val localCache: LocalCacheManager

    /**
     * The order is fixed: state.requestQueue must be set before LocalCacheManager and
     * CachedDataProcessor receive taskManager, and every component must exist before it is
     * registered with the dispatcher. The Tracer marks only label progress points.
     */
    init {
        (connectionFacade as SessionManagerImpl).listener = this

        Tracer.mark("scm1")
        appComponent.broadcaster.subscribe(this)

        Tracer.mark("scm4")
        sessionComponent.broadcaster.subscribe(this)

        Tracer.mark("scm5")
        state.requestQueue = taskManager

        Tracer.mark("scm6")
        localCache = LocalCacheManager(state, taskManager, cacheStore, scheduler)

        Tracer.mark("scm7")

        val processor = CachedDataProcessor(state, taskManager, localCache)
        // The processor publishes itself through the state it was given, so other holders of state
        // can reach it.
        processor.state.dataProcessor = processor

        Tracer.mark("scm8")
        Tracer.mark("scm9")

        // Records whether local caching is enabled, read once at construction.
        scheduler.append(LocalCacheStat(state.useLocalCaching()))

        Tracer.mark("scm10")
        commandDispatcher.register(taskManager)
        commandDispatcher.register(connectionFacade)
        commandDispatcher.register(localCache)
        commandDispatcher.register(this.authenticator)
        commandDispatcher.register(this.scheduler)

        // Registering this instance routes dispatched commands into onCommand below.
        commandDispatcher.register(this)
        // Gives connectionFacade as the ordering list for these five command types. connect
        // dispatches two of them with ordered = true.
        commandDispatcher.setOrder2(ReconnectingCommand::class.java, listOf(connectionFacade))
        commandDispatcher.setOrder2(ConnectingCommand::class.java, listOf(connectionFacade))
        commandDispatcher.setOrder2(ReconnectFailedCommand::class.java, listOf(connectionFacade))
        commandDispatcher.setOrder2(ConnectedCommand::class.java, listOf(connectionFacade))
        commandDispatcher.setOrder2(ReconnectedCommand::class.java, listOf(connectionFacade))
        Tracer.mark("scm11")
    }

    /**
     * isOpen, getSessionKey, fetchPage, isAuthenticated and isLoggedIn all pass straight through
     * to connectionFacade.
     */
    override fun isOpen() =
        connectionFacade.isOpen()

    override fun getSessionKey() =
        connectionFacade.getSessionKey()

    /**
     * The refresh is handed to the connection manager on its own event executor through
     * submitIfActive. With no manager, it is only logged.
     */
    override fun onSessionRefreshed() {
        Logger2.debug("SendbirdChatMain.onSessionRefreshed")
        connectionManager?.let { manager ->
            AppUtils.submitIfActive(manager.eventExecutor) {
                manager.onSessionRefreshed()
            }
        }
    }

    override fun fetchPage(code: Int): Future<RefreshResult>? =
        connectionFacade.fetchPage(code)

    override fun isAuthenticated() =
        connectionFacade.isAuthenticated()

    /**
     * The network flag is recorded even when nobody is logged in. The command is dispatched only
     * when a user exists or a manager exists, and it carries whether a manager is present.
     */
    override fun onNetworkConnected() {
        state.isNetworkConnected = true
        if (!state.hasNoUser() || connectionManager != null) {
            commandDispatcher.dispatch2(NetworkConnectedCommand(connectionManager != null))
        }
    }

    /**
     * Background clears state.initialized and onEnterForeground sets it again, using the same
     * user-or-manager gate before dispatching.
     */
    override fun onEnterBackground() {
        state.initialized = false
        if (!state.hasNoUser() || connectionManager != null) {
            commandDispatcher.dispatch2(EnterBackgroundCommand)
        }
    }

    /**
     * Mirrors onSessionRefreshed: the error reaches the manager on its event executor, or is
     * dropped when there is no manager.
     */
    override fun onSessionError(sendbirdException: SendbirdException) {
        Logger2.debug("SendbirdChatMain.onSessionError")
        connectionManager?.let { manager ->
            Logger2.info("csm onSessionRefreshError: $sendbirdException")
            AppUtils.submitIfActive(manager.eventExecutor) {
                manager.onSessionRefreshError(sendbirdException)
            }
        }
    }

    override fun isLoggedIn() =
        connectionFacade.isLoggedIn()

    override fun onEnterForeground() {
        state.initialized = true
        if (!state.hasNoUser() || connectionManager != null) {
            commandDispatcher.dispatch2(EnterForegroundCommand(connectionManager != null))
        }
    }

    override fun onNetworkDisconnected() {
        state.isNetworkConnected = false
        if (!state.hasNoUser() || connectionManager != null) {
            commandDispatcher.dispatch2(NetworkDisconnectedCommand)
        }
    }

    /**
     * Every branch falls through to completionHandler, which runs once after the matching work
     * finishes, including the no-op branches.
     */
    override fun onCommand(command: Command, completionHandler: () -> Unit) {
        Logger2.dev("onEvent() called with: command = [$command]")
        when (command) {
            is LogoutCommand -> {
                handleLogout()
            }
            is DisconnectCommand, ConnectionClosedCommand -> {
                Logger2.debug("handleDisconnect : ${connectionManager?.userId}")
                stopLocalCachingJobs(ClearCache.NONE)
            }
            is ConnectFailedCommand -> {
                // noop
            }
            is ConnectedStateCommand -> {
                // On reconnect, caching restarts with no exception and a fresh connect id such as
                // "Re-123456789". Every cached open channel is then re-entered.
                if (command is ReconnectedCommand) {
                    startLocalCachingJobs(null, "Re-${System.nanoTime()}")
                    // Copies the values under the cache lock, so the blocking enters below iterate
                    // a snapshot.
                    val openChannels = synchronized(OpenChannel.cachedChannels) { OpenChannel.cachedChannels.values.toList() }
                    Logger2.dev("Enter open channels: ${openChannels.size}")
                    if (ChatSdk.getChatContext(true).state.isNetworkConnected) {
                        // channels that cannot be entered again are dropped from the cache
                        val timeoutChannels = openChannels.filterNot { channel ->
                            try {
                                // Each enter blocks the dispatching thread until its callback
                                // counts the latch down, so the channels are re-entered one after
                                // another.
                                val latch = CountDownLatch(1)
                                var error: SendbirdException? = null
                                channel.enter(false) { e ->
                                    error = e
                                    latch.countDown()
                                }
                                latch.await()
                                // A reported error is rethrown so that the catch returns false,
                                // and filterNot then keeps that channel in the list to remove.
                                error?.let { throw it }
                                true
                            } catch (e: Exception) {
                                false
                            }
                        }
                        // Removes every channel whose enter reported an error or threw.
                        for (channel in timeoutChannels) {
                            OpenChannel.removeFromCache(channel.url)
                        }
                    }
                }
                // Runs for every connected-state command, not only reconnects.
                val tokenStatus = PushTokenHelper.tokenState
                Logger2.dev(">> SendbirdPushHelper::retryPendingAction() tokenStatus : $tokenStatus")
                if (tokenStatus.get() == PushTokenHelper.TokenState.NeedToRegisterPushToken) {
                    Logger2.dev("registerPushToken. handler: null")
                }
            }
            is ConnectionPausedCommand -> {
                // no-op
            }
            is ConnectionResumedCommand -> {
                // no-op
            }
            else -> {
                // no-op
            }
        }

        completionHandler()
    }

    /**
     * Dispatches LogoutCommand and waits for all handlers, but only when a session key, a saved
     * session or a current user exists. Otherwise it does nothing.
     */
    fun deAuthenticate(reason: LogoutReason) {
        Logger2.debug(">> deAuthenticateBlocking(), reason: $reason, hasSessionKey=${isOpen()} hasSavedSessionKey=${isAuthenticated()}, currentUser=${ChatSdk.getCurrentUser() == null}")
        if (isOpen() || isAuthenticated() || ChatSdk.getCurrentUser() != null) {
            commandDispatcher.dispatch2(LogoutCommand(reason), waitForAll = true)
        }
    }


    /**
     * Pending requestSender tasks are cancelled first. With a manager, its disconnect is queued on
     * the manager's executor, and get() blocks until it finishes; the handler is passed along.
     * Without a manager, this deauthenticates and calls handler.onClosed directly.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun onSessionClosed(handler: SessionClosedHandler) {
        Logger2.debug("SendbirdChatMain.onSessionClosed")
        val stopReason = LogoutReason.SESSION_TOKEN_REVOKED
        requestSender.cancelAll(true)

        val manager = connectionManager
        Logger2.dev("Disconnect - connectionStateManager exists:${manager != null}")
        if (manager != null) {
            AppUtils.submitIfActive(manager.eventExecutor) {
                manager.disconnect(stopReason, handler)
            }?.get()
        } else {
            deAuthenticate(stopReason)
            handler.onClosed()
        }
    }

    /**
     * Listener broadcasters are cleared first, so no callbacks escape during teardown. Caching
     * then stops using the requested clear mode, the manager is unregistered and destroyed, and
     * the cache workers, stats workers and push manager are shut down. Only then are this
     * instance's subscriptions removed and cacheStore closed.
     */
    fun destroy(clearCache: ClearCache) {
        connectionListener.clear()
        authenticator.broadcaster.clear()

        Logger2.dev("SendbirdChatMain destroy called")

        stopLocalCachingJobs(clearCache)

        // destroy connection state manager
        Logger2.debug("destroy CSM: $connectionManager")
        connectionManager?.let {
            commandDispatcher.unregister(it)
            it.destroy()
        }
        connectionManager = null

        with(localCache) {
            Logger2.dev("destroy")

            // Copies and clears the list under its lock, then cancels each processor with
            // interruption. New registrations cannot slip in between the copy and the clear.
            synchronized(pendingProcessors) {
                val processors = pendingProcessors.toList()
                pendingProcessors.clear()
                for (processor in processors) {
                    processor.cancel(true) // terminate awaiting request processor
                }
            }

            val cacheManager = this.cacheManager
            Logger2.dev("stopSyncManagers() called")
            cacheManager.stopChannelSync()
            cacheManager.stopMessageSync()

            channelSyncWorker.shutdown()
            messageSyncWorker.shutdown()
            changeLogsWorker.shutdown()
            messageUpdateWorker.shutdown()
            autoResendWorker.shutdown()
        }

        val collector = scheduler
        Logger2.dev("destroy")
        // shutdownNow discards queued stats work instead of letting it drain before clearAll.
        collector.collectWorker.shutdownNow()
        collector.sendWorker.shutdownNow()
        collector.clearAll()

        pushManager.destroy()

        commandDispatcher.unregister(this)
        appComponent.broadcaster.unsubscribe(this)
        sessionComponent.broadcaster.unsubscribe(this)

        cacheStore.close()
    }

    /**
     * Does not store the result in connectionManager, so the caller must assign it. The new
     * manager becomes taskManager's reconnect handler and is registered with the dispatcher, which
     * is why destroy and handleLogout unregister it.
     */
    fun createConnectionManager(userId: String): ConnectionStateManager = ConnectionStateManager(
        state,
        userId,
        commandDispatcher,
        requestProvider,
        authenticator,
        this,
        scheduler,
        connectionListener,
    ).apply {
        taskManager.setReconnectHandler(this::reconnectIfDisconnected)
        commandDispatcher.register(this)
    }

    /**
     * isAccessTokenEmpty is true for both null and "". The last argument is the comma-joined
     * string
     * "premium_feature_list,file_upload_size_limit,application_attributes,emoji_hash,notifications".
     * The request goes through the request queue of the state returned by
     * ChatSdk.getChatContext(true). A failure rethrows its exception, and a success wraps the JSON
     * object in LoginResult.
     */
    @Throws(Throwable::class)
    fun authenticate(userId: String, accessToken: String?): LoginResult {
        val isAccessTokenEmpty = accessToken.isNullOrEmpty()
        val request = AuthenticateRequest(
            userId,
            state.initParams.appId,
            accessToken,
            isAccessTokenEmpty,
            listOf(ServiceType.Feed),
            state.useLocalCaching(),
            listOf(*arrayOf("premium_feature_list", "file_upload_size_limit", "application_attributes", "emoji_hash", "notifications"))
                .joinToString(","),
        )

        return when (val response = ChatSdk.getChatContext(true).state.requestQueue.executeRequest(request)) {
            is Response.Success -> LoginResult(state, (response.value as com.sendbird.android.shadow.com.google.gson.JsonObject).asJsonObject)
            is Response.Failure -> throw response.exception
        }
    }

    /**
     * Both dispatches wait for all handlers and use ordered delivery. Whatever the outcome, the
     * pair of user and error goes to setupLocalCachingAndNotify with a fresh connect id such as
     * "a-123456789", and the handler is wrapped so a null handler is tolerated.
     */
    fun connect(handler: ConnectHandler?, userId: String, accessToken: String?, apiHost: String) {
        var user: User? = null
        val res: Pair<User?, SendbirdException?> = try {
            commandDispatcher.dispatch2(ConnectingCommand(userId, accessToken), waitForAll = true, ordered = true)

            val loginResult = authenticate(userId, accessToken)
            authenticator.applyLoginInfo(loginResult)

            // Prefers newKey over key when the login result carries one.
            commandDispatcher.dispatch2(
                ConnectedCommand(loginResult.newKey ?: loginResult.key, loginResult.services),
                waitForAll = true,
                ordered = true
            )

            Pair(loginResult.jsonHelper, null)
        } catch (e: SendbirdException) {
            val currentState = ChatSdk.getChatContext(true).state
            val useLocalCaching = currentState.useLocalCaching()
            commandDispatcher.dispatch2(ConnectFailedCommand(e), waitForAll = true)

            // With no open session the failure becomes a normal logout. With a session still open,
            // local caching enabled, a non-auth error code and a cached session, the current user
            // is returned alongside the error instead of null.
            if (!isOpen()) {
                commandDispatcher.dispatch2(LogoutCommand(LogoutReason.NORMAL), waitForAll = true)
            } else if (useLocalCaching && !SendbirdException.ErrorCodes.isAuthError(e.errorCode) && ChatSdk.getChatContext(true).authenticator.hasCachedSession()) {
                user = currentState.currentUser
            }
            Logger2.debug("++ report authenticate failed with current user, user=$user, e=$e")
            Pair(user, e)
        } catch (throwable: Throwable) {
            Logger2.debug("++ report authenticate failed: $throwable")
            // Errors other than SendbirdException are wrapped with error code 0, are never paired
            // with a cached user, and log out only when no session is open.
            val e = SendbirdException(0, throwable)

            commandDispatcher.dispatch2(ConnectFailedCommand(e), waitForAll = true)
            if (!isOpen()) {
                commandDispatcher.dispatch2(LogoutCommand(LogoutReason.NORMAL), waitForAll = true)
            }
            Pair(null, e)
        }

        setupLocalCachingAndNotify(res.first, apiHost, res.second, "a-${System.nanoTime()}", UserCallback(handler))
    }

    fun openDatabase(context: Context, handler: DatabaseSetup.Callbacks) {
        localCache.cacheManager.db.open2(context, handler)
    }

    /**
     * Clears the last error and current user, unregisters and destroys any manager, and stops
     * caching with both DB and memory cleared before the preferences are wiped.
     */
    fun handleLogout() {
        Logger2.debug("handleLogout()")
        state.lastError = ""
        state.currentUser = null

        connectionManager?.let {
            Logger2.debug("destroy CSM: $it")
            connectionManager?.also { manager ->
                commandDispatcher.unregister(manager)
                manager.destroy()
            }
            connectionManager = null
        }

        stopLocalCachingJobs(ClearCache.DB_AND_MEMORY)

        ChatPreferences.clearPreferences()
    }

    /**
     * Returns early when local caching is off or no user is logged in. The DB is loaded only while
     * isLoaded is false, and sync jobs start only when exception is null.
     */
    fun startLocalCachingJobs(exception: SendbirdException?, connectId: String) {
        Logger2.debug("[$connectId] startLocalCachingJobs(), exception: $exception, useLocalCache: ${state.useLocalCaching()}, isLoggedOut: ${state.hasNoUser()}")
        Logger2.dev("[$connectId] startLocalCachingJobs(), exception: ${Log.getStackTraceString(exception)}")

        if (!state.useLocalCaching() || state.hasNoUser()) {
            return
        }

        Logger2.debug("[$connectId] startLocalCachingJobs(), exception: $exception")
        Logger2.devException(exception)
        if (!localCache.isLoaded.get()) {
            Logger2.dev("[$connectId] loading from db")
            localCache.cacheManager.loadChannels()
            localCache.cacheManager.loadMessages(localCache.context.currentUserId())
            localCache.syncManager().load()
            localCache.isLoaded.set(true)

            // drops cached messages channel by channel until the db fits the configured maximum size
            val cacheManager = localCache.cacheManager
            synchronized(cacheManager) {
                // The size is the DB file length in bytes.
                var dbSize = cacheManager.context.initParams.context.getDatabasePath("sendbird_master.db").length()
                Logger2.debug("reduceDbSizeIfExceedsMaxSize. dbSize: $dbSize, maxDbSizeB: ${cacheManager.maxDbSizeB}, emptying: ${cacheManager.isEmptying.get()}")
                // isEmptying, checked under the cacheManager lock, keeps a second trim from
                // starting while one is in progress.
                if (!cacheManager.isEmptying.get() && dbSize > cacheManager.maxDbSizeB) {
                    cacheManager.isEmptying.set(true)
                    val config = cacheManager.context.initParams.localCacheConfig
                    Logger2.debug("emptying the db. currentSize: $dbSize, maxSize set: ${config.maxSize}MB, order: ${config.clearOrder}")
                    try {
                        // CUSTOM falls back to the default comparator when no custom comparator is
                        // configured.
                        val comparator = when (config.clearOrder) {
                            ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT -> cacheManager.defaultComparator
                            ClearOrder.CUSTOM -> config.customClearOrderComparator ?: cacheManager.defaultComparator
                        }
                        // Only group channels with at least one succeeded message are candidates,
                        // sorted so that the first in comparator order is emptied first.
                        val channelsToDelete = cacheManager.getCachedChannels()
                            .filterIsInstance<GroupChannel>()
                            .map { ChannelWithMessageCount(it, cacheManager.messageCache.countMessages(it.url, SendingStatus.SUCCEEDED)) }
                            .filter { it.cachedMessageCount > 0 }
                            .sortedWith(comparator)
                            .toMutableList()
                        Logger2.debug("total channels: ${cacheManager.getCachedChannels().size}, channels sorted to deletion: ${channelsToDelete.size}")
                        if (channelsToDelete.isNotEmpty()) {
                            val deletedChannels = mutableListOf<ChannelWithMessageCount>()
                            // For example, with a 100000-byte limit and a 130000-byte DB, deleting
                            // 20000 bytes leaves 110000, which is still over. A further 15000
                            // bytes brings it to 95000 and stops the loop. The loop also stops
                            // when the candidates run out.
                            while (dbSize > cacheManager.maxDbSizeB && channelsToDelete.isNotEmpty()) {
                                val target = channelsToDelete.removeFirstOrNull() ?: continue
                                Logger2.debug("deleting messages in channel: ${target.channel.url}. messageCount: ${target.cachedMessageCount}")
                                deletedChannels.add(target)
                                val deletedSize = cacheManager.deleteMessagesOfChannels(listOf(target.channel.url), SendingStatus.SUCCEEDED)
                                // With auto-vacuum the file shrinks, so it is re-measured.
                                // Otherwise the reported deleted size is subtracted as an estimate
                                // and clamped at zero.
                                if (cacheManager.messageCache.useAutoVacuum()) {
                                    dbSize = cacheManager.context.initParams.context.getDatabasePath("sendbird_master.db").length()
                                } else {
                                    dbSize -= deletedSize
                                    Logger2.debug("deletedSize: $deletedSize, estimatedReducedSize: $dbSize")
                                    if (dbSize < 0L) {
                                        dbSize = 0L
                                    }
                                }
                                Logger2.debug("dbSize after deleting channel ${target.channel.url}: $dbSize")
                            }
                            Logger2.debug("dbSize after all deletion: ${cacheManager.context.initParams.context.getDatabasePath("sendbird_master.db").length()}B, deleted channels(${deletedChannels.size}): $deletedChannels")
                        }
                    } finally {
                        // Runs even if deletion throws, so isEmptying never stays set. Sync
                        // managers start here when there is no exception, and again below.
                        cacheManager.isEmptying.set(false)
                        if (exception == null) {
                            cacheManager.startSyncManagers()
                        }
                    }
                }
            }
        }
        if (exception == null) {
            localCache.cacheManager.syncChangeLogs()
            localCache.cacheManager.startSyncManagers()
            localCache.syncManager().startSync()
        }
    }

    /**
     * Sync always stops. Memory modes clear the memory cache and reset isLoaded, so the next start
     * reloads from the DB. DB modes stop the channel and message syncs and clear the DB and
     * preferences. NONE only stops sync.
     */
    fun stopLocalCachingJobs(clearCache: ClearCache) {
        Logger2.debug("stopLocalCachingJobs(), clearCache: $clearCache")

        Logger2.debug("stopLocalCachingJobs() clearCache=$clearCache")
        localCache.syncManager().stopSync()
        if (clearCache == ClearCache.MEMORY_ONLY || clearCache == ClearCache.DB_AND_MEMORY) {
            localCache.cacheManager.clearMemoryCache()
            localCache.isLoaded.set(false)
        }
        if (clearCache == ClearCache.DB_ONLY || clearCache == ClearCache.DB_AND_MEMORY) {
            val cacheManager = localCache.cacheManager
            Logger2.dev("stopSyncManagers() called")
            cacheManager.stopChannelSync()
            cacheManager.stopMessageSync()
            localCache.syncManager().clear()
            Logger2.dev("clearing db caches.")
            localCache.cacheManager.clearDb()

            // the changelog base timestamp survives clearing the preferences
            val preferences = ChatPreferences.getPreferences()
            // A missing key yields null, so it is not written back as 0 after the preferences are
            // cleared.
            val changelogBaseTs = if (preferences == null || !preferences.contains("KEY_CHANGELOG_BASE_TS")) {
                null
            } else {
                preferences.getLong("KEY_CHANGELOG_BASE_TS", 0L)
            }
            ChatPreferences.clearPreferences()
            if (changelogBaseTs != null) {
                ChatPreferences.getPreferences()?.edit()?.putLong("KEY_CHANGELOG_BASE_TS", changelogBaseTs)?.apply()
            }
        }
    }

    fun setupLocalCachingAndNotify(
        user: User?,
        apiHost: String?,
        exception: SendbirdException?,
        connectId: String,
        callback: UserResultHandler?,
    ) {
        Logger2.dev(
            "[$connectId] >> setupLocalCachingDataAndNotify(). useLocalCaching: %s, e: %s",
            state.useLocalCaching(),
            Log.getStackTraceString(exception)
        )

        // The API host is saved whenever a user is returned, including the cached-user case where
        // an error is also reported.
        if (user != null && apiHost != null) {
            AppPrefsHelper.preferences?.edit()?.putString("KEY_CURRENT_API_HOST", apiHost)?.apply()
        }

        // Without local caching, the callback runs on the caller's thread straight away.
        if (!state.useLocalCaching()) {
            callback?.onResult(user, exception)
            return
        }

        // With caching, the cache work and the callback run together on dbExecutor, so the
        // callback sees loaded data. If submission throws, the callback runs on the caller's
        // thread instead.
        try {
            AppUtils.submitIfActive(dbExecutor) {
                startLocalCachingJobs(exception, connectId)
                callback?.onResult(user, exception)
            }
        } catch (e: Exception) {
            Logger2.devException(e)
            callback?.onResult(user, exception)
        }
    }
}

/**
 * Adapts a nullable ConnectHandler to UserResultHandler. With no handler, the result is dropped
 * and Unit is returned.
 */
private class UserCallback(private val callback: ConnectHandler?) : UserResultHandler {
    override fun onResult(user: User?, e: SendbirdException?) =
        callback?.onResult(user, e) ?: Unit

}
