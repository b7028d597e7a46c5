/*
 * Drives one connection through its states. The current ConnectionState sits in stateRef, and
 * socket callbacks, dispatcher commands and public calls are posted as runnables to the
 * single-thread eventExecutor, where the current state's handler runs. States act back through the
 * ConnectionStateManager methods here: they open or close the socket, arm timers and move on with
 * changeState2, which swaps the state and sends out the matching events and commands. Socket
 * callbacks count only when they carry the latest socket's id. Connect timing is kept in statData
 * from tryConnect or tryReconnect until the login reply reaches onCommand.
 */
package connection

import listener.ListenerRegistry
import com.sendbird.android.internal.stats.WebSocketConnectionStat
import qm.Command
import app.util2.AppUtils
import app.channel.state.ChatContext
import app.channel.state.SessionApi
import app.events.EventDispatcher
import app.events.EventListener
import error.SendbirdException
import event.ClosedEvent
import event.CommandEvent
import event.ConnectEvent
import event.ConnectingEvent
import event.ConnectionEvent
import event.DisconnectEvent
import event.FailedEvent
import event.ReconnectEvent
import executor.NamedExecutors
import app.channel.broadcast.ConnectionHandler
import app.channel.broadcast.UserCallback
import lifecycle.ResumeCommand
import lifecycle.StartBackgroundTimer
import lifecycle.StopBackgroundTimer
import lifecycle.SuspendCommand
import app.log.Logger2
import app.workflow.CommonUtils
import session.LoginSessionManager
import socket.ConnectionCommand
import state.Closed
import state.Connected
import state.Connecting
import state.ConnectionState
import state.Disconnected
import state.Failed
import state.InitState
import state.Reconnecting
import app.stats.StatManager
import util.executor.AnchorPoint
import util.executor.PingTimer
import websocket.ConnectionManager
import websocket.MessageListener
import java.util.concurrent.atomic.AtomicReference
import session.callback.SessionClosedHandler

/**
 * Manages a connection by managing a state.
 *
 * @property stateRef A reference to [ConnectionState].
 * @property statData An accumulator for connection statistics.
 */
internal class ConnectionStateMachine(
        private val sendbirdContext: ChatContext,
        val userId: String?,
        private val eventDispatcher: EventDispatcher,
        private val wsClient: ConnectionManager,
        private val currentUserManager: LoginSessionManager,
        private val sessionInterface: SessionApi,
        statCollector: StatManager,
        val broadcaster: ListenerRegistry<ConnectionHandler>
) : ConnectionStateManager, EventListener {
    /**
     * Id returned by the latest connect call; listener callbacks carrying any other id are
     * dropped.
     */
    var webSocketId: String? = null
    /**
     * Timer of the current state; startStateTimer2 replaces it and stopStateTimer2 cancels and
     * clears it.
     */
    var stateTimer: PingTimer? = null

    /**
     * Set while a StartBackgroundTimer countdown runs; StopBackgroundTimer cancels and clears it.
     */
    var backgroundTimer: PingTimer? = null

    /**
     * Starts at InitState; within this class only changeState2 replaces it, and every handler
     * reads it when it runs, not when it was posted.
     */
    val stateRef = AtomicReference<ConnectionState>(InitState)
    /**
     * A single thread, so state handlers posted here run one at a time in posting order.
     */
    internal val eventExecutor = NamedExecutors.newSingleThreadExecutor("csm-e")
    /**
     * A second thread used only by runOnExecutor, so that work queues apart from the state
     * handlers.
     */
    private val handlerExecutor = NamedExecutors.newSingleThreadExecutor("csm-he")
    /**
     * Its lock is shared by onCommand, tryConnect and tryReconnect, which synchronize on this
     * instance.
     */
    private val statData = ConnectionStats(sendbirdContext, statCollector)
    /**
     * Written by setConnectionData; tryConnect, tryReconnect and changeState2 read it.
     */
    private val managerData = ConnectionManagerData()

    /**
     * The token and host are stored before the connect is queued, so a tryConnect run from that
     * connect reads the new values.
     */
    @Synchronized
    fun setConnectionData(authToken: String?, wsHostUrl: String?, userId: String?, completionHandler: UserCallback?) {
        managerData.apply {
            this.authToken = authToken
            this.wsHostUrl = wsHostUrl
        }
        AppUtils.executeIfActive(
                Runnable { stateRef.get().connect(this, userId, completionHandler) },
                eventExecutor
        )
    }

    /**
     * Each callback that acts checks the socket id first, so events from a replaced socket cannot
     * move the machine.
     */
    private val webSocketListener = object : MessageListener {
        override fun onOpened(webSocketId: String) {
            val self = this@ConnectionStateMachine
            if (self.webSocketId != webSocketId) {
                Logger2.dev("onOpened() discarded because webSocketId is different. (current: ${self.webSocketId}, triggered: $webSocketId)")
                return
            }
            // An open is posted as ErrorTask with RUNNABLE_HANDLE_OPENED, which runs the current
            // state's handleReconnectError.
            AppUtils.executeIfActive(ErrorTask(self, ErrorTask.RUNNABLE_HANDLE_OPENED), self.eventExecutor)
        }

        override fun onClosed(webSocketId: String, isRetryable: Boolean, error: SendbirdException) {
            val self = this@ConnectionStateMachine
            if (self.webSocketId != webSocketId) {
                Logger2.dev("onClosed() discarded because webSocketId is different. (current: ${self.webSocketId}, triggered: $webSocketId)")
                return
            }
            // Only a retryable close is passed on to handleClosed; any other close is dropped
            // here.
            if (isRetryable) {
                AppUtils.executeIfActive(ClosedTask(self, ClosedTask.RUNNABLE_HANDLE_CLOSED), self.eventExecutor)
            }
        }

        override fun onMessage(webSocketId: String, payload: String) {}

        override fun onError(webSocketId: String, isRetryable: Boolean, error: SendbirdException) {
            val self = this@ConnectionStateMachine
            if (self.webSocketId != webSocketId) {
                Logger2.dev("onError() discarded because webSocketId is different. (current: ${self.webSocketId}, triggered: $webSocketId)")
                return
            }
            // A retryable error goes to notifyError on the event thread; any other error is
            // dropped.
            if (isRetryable) {
                AppUtils.executeIfActive(
                    Runnable { self.notifyError(error) },
                    self.eventExecutor
                )
            }
        }
    }

    init {
        // Registered at construction; destroy removes it again.
        wsClient.addListener(webSocketListener)
    }

    override fun onCommand(
        command: Command,
        completionHandler: () -> Unit
    ) {
        // The socket's answer to the login comes as it was received; it stands for its
        // ConnectionCommand.
        when (val command = when (command) {
            is app.command.LoginCommand.Success -> ConnectionCommand.Login(command.loginInfo)
            is app.command.LoginCommand.Failure -> ConnectionCommand.Error(command.error)
            else -> command
        }) {
            is ConnectionCommand -> {
                // This is the same lock that ConnectionStats.recordError takes, because its
                // @Synchronized locks that instance.
                synchronized(statData) {
                    // The value is -1 when no attempt is pending; for example, a start at 1000 and
                    // a reply at 1350 give 350.
                    val duration = if (statData.connectStartTime == 0L) -1L else System.currentTimeMillis() - statData.connectStartTime
                    val stat = WebSocketConnectionStat(
                        CommonUtils.getWebSocketUrl(statData.sessionId, statData.context.initParams.appId),
                        command is ConnectionCommand.Login,
                        duration,
                        (command as? ConnectionCommand.Error)?.error?.errorCode,
                        (command as? ConnectionCommand.Error)?.error?.message
                    )
                    // Reset so that a second reply without a new attempt records -1.
                    statData.connectStartTime = 0L
                    statData.statCollector.append(stat)
                }
                // The state receives the translated command, not the one that came in.
                AppUtils.executeIfActive(Runnable { stateRef.get().handleCommand(this, command) }, eventExecutor)
            }
            is StopBackgroundTimer -> {
                // Cancelling first keeps a late countdown from posting its error after the app is
                // back in the foreground.
                backgroundTimer?.cancel(true)
                backgroundTimer = null

                AppUtils.executeIfActive(Runnable { stateRef.get().handleEnterForeground(this) }, eventExecutor)
            }
            is StartBackgroundTimer -> {
                // The socket client is stopped only when the current state is Connected.
                if (stateRef.get() is Connected) {
                    stopTimer()
                }
                // expiresAt less 500 becomes the delay: 30000 gives a 29500 countdown, and 500 or
                // less posts the error handling at once.
                val expiresTime = sendbirdContext.session.expiresAt - 500L
                if (expiresTime > 0L) {
                    PingTimer("csm-bcd", Math.max(expiresTime, 0L)) {
                        AppUtils.executeIfActive(ErrorTask(this, ErrorTask.RUNNABLE_HANDLE_ERROR), eventExecutor)
                    }.also { backgroundTimer = it }.start()
                } else {
                    AppUtils.executeIfActive(ErrorTask(this, ErrorTask.RUNNABLE_HANDLE_ERROR), eventExecutor)
                }
            }
            is ResumeCommand -> {
                // Resume and suspend are both posted, so they run in order with the other state
                // handlers.
                AppUtils.executeIfActive(Runnable { stateRef.get().handleResume(this) }, eventExecutor)
            }
            is SuspendCommand -> {
                AppUtils.executeIfActive(ClosedTask(this, ClosedTask.RUNNABLE_HANDLE_CLOSED_WITH_ERROR), eventExecutor)
            }
        }
        // Called right after posting, not after the posted handler has run; commands matching no
        // branch also reach it.
        completionHandler()
    }

    /**
     * Unregisters from events, disconnects the web socket and shuts down the event executor.
     */
    fun destroy() {
        Logger2.dev("ConnectionStateManager destroy called")
        // The listener is removed before the disconnect, so the close of this socket is not routed
        // back here.
        eventDispatcher.unregister(this)
        wsClient.apply {
            removeListener(webSocketListener)
            disconnect()
        }
        eventExecutor.shutdown()
    }

    /**
     * Ends the connection for [reason] on the caller's thread (the event executor): the socket is
     * closed, the state becomes Disconnected, the logout goes to every listener (sessions, gates
     * and caches are cleared) before [handler] is told.
     */
    fun disconnect(reason: DisconnectReason, handler: SessionClosedHandler?) {
        Logger2.debug("disconnect($reason)")
        tryDisconnect()
        changeState2(Disconnected(reason))
        eventDispatcher.dispatch2(LogoutCommand(reason), waitForAll = true)
        handler?.onClosed()
    }

    /**
     * A request found the socket down: a connection that failed or closed on its own (or whose
     * socket was lost) is opened again; one that is connecting, connected, logged out or never
     * started is left as it is.
     */
    fun reconnectIfDisconnected() {
        AppUtils.executeIfActive(Runnable {
            // Checked on the event thread, so the state tested is the one current when the task
            // runs.
            if (isDown(stateRef.get())) {
                changeState2(Reconnecting(false))
            }
        }, eventExecutor)
    }

    /**
     * The session key was refreshed (as a lost socket asks, notifyError): a connection that was
     * lost is opened again.
     */
    fun onSessionRefreshed() {
        // Runs on the caller's thread, not on eventExecutor.
        if (isDown(stateRef.get())) {
            changeState2(Reconnecting(false))
        }
    }

    /** The connection failed or closed, or it stands connected while its socket was lost. */
    private fun isDown(state: ConnectionState) = state is Failed || state is Closed ||
        state is Connected && wsClient.connectionState.get() == ConnectionManager.ConnectionState.CLOSED

    /** The session key could not be refreshed: a live or reconnecting connection fails with [e]. */
    fun onSessionRefreshError(e: SendbirdException) {
        val state = stateRef.get()
        // InitState, Disconnected and Failed are left alone; every other state closes the socket
        // and moves to Failed.
        if (state !is InitState && state !is Disconnected && state !is Failed) {
            tryDisconnect()
            changeState2(Failed(e))
        }
    }

    /**
     * Broadcasts the same callback as onReconnectFailed.
     */
    fun notifyLoginFailed() {
        broadcaster.broadcast {
            it.onReconnectFailed(userId)
        }
    }

    fun notifyError(e: SendbirdException) {
        // Only the error code is passed on.
        sessionInterface.fetchPage(e.errorCode)
    }

    override fun runOnExecutor(function: () -> Unit) {
        handlerExecutor.execute { function() }
    }

    override fun onReconnectFailed() {
        broadcaster.broadcast {
            it.onReconnectFailed(userId)
        }
    }

    override fun changeState2(destination: ConnectionState): Boolean {
        val current = stateRef.get()
        Logger2.debug("changeState(current: $current, destination: $destination)")
        // States are compared by name, not by instance, so a move to a state with the current name
        // does nothing and returns false.
        if (current.name() == destination.name()) return false

        // The context flag is true exactly while the destination is Connected.
        sendbirdContext.paused.set(destination is Connected)
        // Change state.
        stateRef.getAndSet(destination).onExit(this)
        // getAndSet has already stored destination, so the old state's onExit ran with stateRef
        // pointing at the new state; onEnter follows.
        destination.onEnter(this)

        // Events go out before commands; Connected sends an event only when coming from Connecting
        // or Reconnecting.
        when (destination) {
            is Connecting -> ConnectingEvent(appId = userId, wsHost = managerData.wsHostUrl).dispatch()
            is Connected -> when (current) {
                // From connecting
                is Connecting -> ConnectEvent(destination.command).dispatch()
                // From reconnecting
                is Reconnecting -> CommandEvent(destination.command).dispatch()
                else -> {}
            }
            is Failed -> FailedEvent(destination.error).dispatch()
            is Closed -> ClosedEvent.dispatch()
            is Reconnecting -> ReconnectEvent(destination.isManual).dispatch()
            is Disconnected -> DisconnectEvent(destination.reason).dispatch()
        }

        // The session, the request queue and ChatMain follow the connection by its commands.
        when (destination) {
            is Connecting -> ConnectingCommand(userId.orEmpty(), managerData.authToken)
            is Connected -> destination.command.loginInfo.let {
                // Authentication is dispatched and waited for before LoginCommand or
                // ReconnectedCommand. It uses newKey when the login info has one, else key.
                eventDispatcher.dispatch2(command.internal.AuthenticationCommand(it.newKey ?: it.key, it.services), waitForAll = true, ordered = true)
                if (current is Reconnecting) ReconnectedCommand() else LoginCommand(it)
            }
            is Reconnecting -> ReconnectingCommand
            is Failed -> ConnectFailedCommand(destination.error)
            is Closed -> ClosedCommand
            else -> null
        }?.let { eventDispatcher.dispatch2(it, waitForAll = true, ordered = true) }

        // Runs last, after every event and command for this move has been handed to the
        // dispatcher.
        destination.onEntered(this)

        return true
    }

    private fun ConnectionEvent.dispatch() {
        // The two flags are set by event type: the first for Disconnect, Closed, Connecting,
        // Connect and Command events, and the second only for Connecting, Connect and Command;
        // Failed and Reconnect events get neither.
        eventDispatcher.dispatch2(
            this,
            this@ConnectionStateMachine,
            this is DisconnectEvent || this is ClosedEvent || this is ConnectingEvent || this is ConnectEvent || this is CommandEvent,
            this is ConnectingEvent || this is ConnectEvent || this is CommandEvent
        )
    }

    override fun isNetworkAvailable(): Boolean {
        return sendbirdContext.isConnected()
    }

    @Throws(SendbirdException::class)
    override fun tryConnect() {
        Logger2.debug("tryConnect")
        val data = managerData
        // Host and start time are written under the stats lock, for the duration computed when the
        // reply arrives in onCommand.
        synchronized(statData) {
            statData.sessionId = data.wsHostUrl
            statData.connectStartTime = System.currentTimeMillis()
        }
        // Connect with the app id and the auth token on the given host url.
        webSocketId = wsClient.connect(
            AnchorPoint.MessageIdAnchor(Pair(userId, data.authToken)),
            data.wsHostUrl
        )
        Logger2.dev("${webSocketId}tryConnect. currentWebsSocketId: ")
    }

    @Throws(SendbirdException::class)
    override fun tryReconnect() {
        val sessionKey = sessionInterface.getSessionKey()
        val hasSessionKey = !(sessionKey.isNullOrEmpty())
        Logger2.debug("tryReconnect. hasSessionKey: $hasSessionKey.")

        // Prevent reconnection attempt without a session key.
        if (!hasSessionKey) {
            // Thrown before any stats or socket change when the key is null or empty; the calling
            // state gets the exception.
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110)
        }

        // Attempt reconnecting based on the session key.
        val data = managerData
        synchronized(statData) {
            statData.sessionId = data.wsHostUrl
            statData.connectStartTime = System.currentTimeMillis()
        }
        // Connects with the session key rather than the user id and token.
        webSocketId = wsClient.connect(
            AnchorPoint.ErrorResult(sessionKey),
            data.wsHostUrl
        )
    }

    override fun onConnected() {
        broadcaster.broadcast {
            it.onConnected()
        }
    }

    /**
     * A disconnect is reported to listeners as the start of a reconnect.
     */
    override fun onDisconnected() {
        broadcaster.broadcast {
            it.onReconnectStarted()
        }
    }

    override fun onReconnected() {
        broadcaster.broadcast {
            it.onReconnectSucceeded()
        }
    }

    /**
     * Only applies the login info to currentUserManager.
     */
    override fun sendCommand(command: ConnectionCommand.Login) {
        currentUserManager.applyLoginInfo(command.loginInfo)
    }

    /**
     * The answer comes from the session, not from the socket client.
     */
    override fun isConnected(): Boolean {
        return sessionInterface.isOpen()
    }

    override fun stopTimer() {
        // Stops the socket client; no timer field here is touched.
        wsClient.stop()
    }

    override fun tryDisconnect() {
        Logger2.debug("tryDisconnect")
        wsClient.disconnect()
    }

    override fun stopStateTimer2() {
        Logger2.dev("[${stateRef.get().name()}] stopStateTimer()")
        // Cancelling a null timer is skipped, so calling this twice is harmless.
        stateTimer?.cancel(true)
        stateTimer = null
    }

    override fun startStateTimer2(delay: Long) {
        Logger2.dev("[${stateRef.get().name()}] startStateTimer(delay: ${AppUtils.formatMilliseconds(delay)})")
        // Cancel any previous timer.
        stateTimer?.cancel(true)
        // Set a new timer.
        PingTimer("csm-sst", delay) {
            // Queued on eventExecutor, against whatever state is current when it runs.
            AppUtils.executeIfActive(Runnable { stateRef.get().handleStateTimeout(this) }, eventExecutor)
        }.also { stateTimer = it }.start()
    }

    override fun getStateTimeout(): Long {
        sendbirdContext.config.run {
            // For example, retryDelay 5 and pingInterval 15 give (5 + 15) * 1000 = 20000.
            return (retryDelay + pingInterval) * 1000L
        }
    }

    override fun getCurrentUserManager(): LoginSessionManager = currentUserManager

    override fun getStatsCollector(): ConnectionStats {
        return statData
    }
}
