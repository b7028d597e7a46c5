/*
 * Manages one OkHttp WebSocket at a time and gives each socket a random UUID in socketIds, so
 * callbacks can tell the current socket from one that has been replaced. connect() builds the URL
 * and auth headers and opens the socket with WebSocketEventListener as its callback.
 * connectionState moves to CONNECTING in connect(), to CONNECTED in the listener's onOpen, and to
 * CLOSED in closeCurrentSocket(). The lazily built pinger starts when the socket opens and stops
 * when it closes or on stop(), always under synchronized(pinger). Incoming messages and open
 * events reach subscribers on the single-thread executor, in the order they were queued.
 */
package websocket

import app.command.SendSBCommand
import app.workflow.CommonUtils
import app.channel.state.ChatContext
import error.ClosedException
import error.SendbirdException
import listener.ListenerHandle
import listener.ListenerRegistry
import app.log.LogLevel
import app.log.LogTag
import log.Logger
import executor.NamedExecutors.newSingleThreadExecutor
import okhttp3.Request
import websocket.ConnectionManager.ConnectionState
import okhttp3.WebSocket
import util.executor.AnchorPoint
import util.executor.PingTimer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class WebSocketClientImpl(
    internal val sdkContext: ChatContext,
    private val listeners: ListenerRegistry<MessageListener> = ListenerRegistry(false),
) : ConnectionManager,
    ListenerHandle<MessageListener> by listeners {
    internal var webSocket: WebSocket? = null
        private set
    /**
     * Holds received text that has no closing newline yet. WebSocketEventListener appends to it
     * and cuts complete messages off the front; StringBuffer synchronizes each of those calls.
     */
    internal val logBuffer: StringBuffer = StringBuffer()

    /**
     * Listener dispatch and failure or close tasks all run on this one thread, so they never
     * overlap each other.
     */
    internal val executor: ExecutorService = newSingleThreadExecutor("wsci-d")
    /**
     * disconnect() sets it and connect() clears it. Callbacks read it when they queue a failure or
     * close task and broadcast only while it is false.
     */
    internal val disconnectCalled = AtomicBoolean(false)
    private val httpClient by lazy(HttpClientProvider(this))

    override val connectionState = AtomicReference(ConnectionState.IDLE)
    private val pinger by lazy(PingerProvider(this))
    /**
     * connect() holds this while it closes the old socket and registers the new one. Callbacks
     * take it and release it at once, so they wait until the new socket and its id are stored.
     */
    internal val lock: Any = Any()

    internal val listener = WebSocketEventListener(
        client = this,
    )
    /**
     * Entries are only ever added, in connect(), so a late callback from a replaced socket still
     * finds its own id.
     */
    private val socketIds = ConcurrentHashMap<WebSocket, String>()

    @Throws(SendbirdException::class)
    override fun sendCommand(command: SendSBCommand) {
        // The wire form is the command type name, then the payload, then a newline; a type named X
        // with payload {} is sent as "X{}\n".
        val message = "${command.commandType.name}${command.payload}\n"
        Logger.debugWithTag(
            LogTag.CONNECTION,
            "Socket send: $message",
        )

        // With no socket the send fails with ClosedException rather than being queued, and any
        // exception from send() is wrapped in SendbirdException.
        webSocket?.run {
            try {
                send(message)
            } catch (e: Exception) {
                throw SendbirdException(
                    800210,
                    e,
                )
            }
        } ?: throw ClosedException("Websocket null when trying to send a command $command.")
    }

    /**
     * connect() and disconnect() both synchronize on this instance, so the two never run at the
     * same time.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun connect(userIdSessionTokenPair: AnchorPoint<Pair<String?, String?>, String?>, customWsHostUrl: String?): String? {
        Logger.logLowestLevel(
            LogTag.CONNECTION,
            LogLevel.DEBUG to "connect(userId: ${userIdSessionTokenPair.left?.first}, customWsHostUrl: $customWsHostUrl)",
            LogLevel.INTERNAL to "connect(userId: ${userIdSessionTokenPair.left?.first}, customWsHostUrl: $customWsHostUrl)",
        )

        // An empty app id fails here, before any state is changed.
        if (sdkContext.initParams.appId.isEmpty()) {
            throw SendbirdException(
                "Application ID is not set. Initialize SendbirdChat class.",
                800100,
            )
        }

        // A repeat call while CONNECTING or CONNECTED opens nothing and returns the id of the
        // socket already held, or null if none is stored.
        if (connectionState.get() == ConnectionState.CONNECTING ||
            connectionState.get() == ConnectionState.CONNECTED
        ) {
            Logger.debugWithTag(
                LogTag.CONNECTION,
                "connect() abort connection request. current connectionState: " + connectionState.get(),
            )
            return webSocket?.let { getWebSocketId(it) }
        }

        // newBuilder() copies the shared client, keeping its pool and dispatcher, and only the
        // connect timeout changes to the configured number of seconds.
        val client = httpClient.newBuilder()
            .connectTimeout(
                sdkContext.config.connectTimeout.toLong(),
                TimeUnit.SECONDS,
            )
            .build()

        // State and flag are set before the socket exists, so a fast callback already sees
        // disconnectCalled as false.
        connectionState.set(ConnectionState.CONNECTING)
        disconnectCalled.set(false)
        val uuid = UUID.randomUUID().toString()
        return try {
            // Inside the lock the old socket is closed, then the new one is created and its id
            // stored before webSocket is assigned. Callbacks held at the lock therefore find the
            // new socket as the current one.
            synchronized(lock) {
                closeCurrentSocket()
                val request = createRequest(
                    auth = userIdSessionTokenPair,
                    customWsHostUrl = CommonUtils.getWebSocketUrl(
                        webSocketUrl = customWsHostUrl,
                        appId = sdkContext.initParams.appId,
                    ),
                )
                val newWebSocket = client.newWebSocket(request, listener)
                Logger.dev("WebSocket instance has been created[$newWebSocket]. ID = $uuid")
                socketIds[newWebSocket] = uuid
                webSocket = newWebSocket
            }
            uuid
        } catch (e: SendbirdException) {
            Logger.debug("makeRequest exception: " + e.message)
            connectionState.set(ConnectionState.CLOSED)
            throw e
        }
    }

    @Synchronized
    override fun disconnect() {
        Logger.debugWithTag(
            LogTag.CONNECTION,
            "Socket disconnect()",
        )
        // When already CLOSED this returns and leaves disconnectCalled unchanged.
        if (connectionState.get() == ConnectionState.CLOSED) {
            Logger.debugWithTag(
                LogTag.CONNECTION,
                "++ socket is already disconnected()",
            )
            return
        }
        // The flag is set before the socket closes, so the onClosed or onFailure this causes
        // queues its task without a broadcast.
        disconnectCalled.set(true)
        closeCurrentSocket()
    }

    /**
     * Restarts pinging from scratch. The running ping and pong timers are cancelled, then a new
     * daemon timer calls onPing at once and again every pingInterval milliseconds. Locking on the
     * pinger orders this with the stop paths in closeCurrentSocket() and stop().
     */
    override fun startPinger() {
        pinger.run {
            synchronized(this) {
                Logger.devWithTag(
                    LogTag.PINGER,
                    "[Pinger] start()",
                )
                active.set(true)
                pingTimer?.cancel(false)
                stopPongTimer()
                PingTimer(
                    threadNamePrefix = "c-ping",
                    initialDelayMillis = 0,
                    fixedRateMillis = pingInterval.toLong(),
                    isDaemon = true,
                    callback = ::onPing,
                ).also {
                    pingTimer = it
                }.start()
            }
        }
    }

    /**
     * With no current socket it returns at once and leaves the state alone. Otherwise the pings
     * stop first, then the socket is closed, the reference is cleared and the state becomes
     * CLOSED.
     */
    internal fun closeCurrentSocket() {
        Logger.debugWithTag(
            LogTag.CONNECTION,
            ">> WebSocketClientImpl::closeCurrentSocket(). socket: $webSocket",
        )
        val currentSocket = webSocket ?: return

        pinger.run {
            synchronized(this) {
                Logger.devWithTag(
                    LogTag.PINGER,
                    "[Pinger] stop ${pingTimer?.toString() ?: "timer is null"}",
                )
                pingTimer?.cancel(false)
                stopPongTimer()
            }
        }

        closeSocket(currentSocket)
        webSocket = null
        connectionState.set(ConnectionState.CLOSED)
    }

    /**
     * Asks for a graceful close with the normal-closure code 1000, then cancels in finally. The
     * socket is released even when close() throws.
     */
    internal fun closeSocket(webSocket: WebSocket) {
        Logger.dev("closeSocket(webSocket: $webSocket, webSocketId: ${getWebSocketId(webSocket)}")
        try {
            webSocket.close(1000, "")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            webSocket.cancel()
        }
        Logger.dev("closeSocket(webSocket: $webSocket) finished.")
    }

    /**
     * Appends query parameters to the host URL. Some ConnectParams values go through
     * CommonUtils.appendFullText with their own encoder object, while the rest are appended
     * directly. uikit_config is added only when the flag is true.
     */
    private fun createUrl(connectParams: ConnectParams, customWsHostUrl: String) =
        StringBuilder(customWsHostUrl).apply {
            append("/?p=Android")
            append("&pv=" + sdkContext.osVersion)
            append("&sv=" + sdkContext.sdkVersion)
            append("&ai=" + sdkContext.initParams.appId)
            CommonUtils.appendFullText(
                builder = this,
                value = connectParams.userId,
                fullText = NoopEncoder,
            )

            append("&SB-User-Agent=" + connectParams.userAgent)
            append("&include_extra_data=" + connectParams.includeExtraData)
            CommonUtils.appendFullText(
                builder = this,
                value = connectParams.connectionValue,
                fullText = ConnectionEncoder,
            )
            CommonUtils.appendFullText(
                builder = this,
                value = connectParams.pingValue,
                fullText = PingEncoder,
            )
            append("&active=" + connectParams.active)
            CommonUtils.appendFullText(
                builder = this,
                value = connectParams.activeValue,
                fullText = ActiveEncoder,
            )
            append("&include_poll_details=1")
            CommonUtils.appendFullText(
                builder = this,
                value = connectParams.pollValue,
                fullText = PollEncoder,
            )
            append("&pmce=" + sdkContext.compression.code)
            if (connectParams.uikitConfig) {
                append("&uikit_config=1")
            }
        }

    /**
     * The first call builds the pinger, which reads the session's interval and timeout at that
     * moment.
     */
    internal fun getPinger() = pinger

    /** Stops the pings; the socket stays as it is. */
    override fun stop() {
        pinger.run {
            synchronized(this) {
                pingTimer?.cancel(false)
                stopPongTimer()
            }
        }
    }

    override fun removeListener(listener: MessageListener) {
        listeners.unsubscribe(listener)
    }

    /** Hands [block] to every listener. */
    internal fun broadcast(block: (MessageListener) -> Unit) {
        listeners.broadcast(block)
    }

    /** The socket [webSocketId] has opened: the pings start and the listeners hear of it. */
    internal fun handleConnect(webSocketId: String) {
        startPinger()
        broadcast { it.onOpened(webSocketId) }
    }

    /** One message [payload] came in on socket [webSocketId]. */
    internal fun handleMessage(webSocketId: String, payload: String) {
        broadcast { it.onMessage(webSocketId, payload) }
    }

    /**
     * Null for any socket that connect() on this instance did not create.
     */
    internal fun getWebSocketId(webSocket: WebSocket) = socketIds[webSocket]

    /**
     * Any failure while building params, URL or headers is wrapped as SendbirdException, including
     * an invalid URL that Request.Builder.url rejects. connect() catches that type to reset its
     * state.
     */
    @Throws(SendbirdException::class)
    internal fun createRequest(
        auth: AnchorPoint<Pair<String?, String?>, String?>,
        customWsHostUrl: String,
    ): Request {
        Logger.internalWithTag(LogTag.CONNECTION, "++ wsHost : $customWsHostUrl")
        try {
            val connectParams = ConnectParams(sdkContext, auth.left?.first)
            val url = createUrl(connectParams, customWsHostUrl).toString()
            Logger.logLowestLevel(
                LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket connect url: $connectParams",
                LogLevel.INTERNAL to "Socket connect url: $url",
            )

            return Request.Builder().apply {
                header(
                    "User-Agent",
                    "Jand/" + sdkContext.sdkVersion,
                )
                // The timestamp is in epoch milliseconds, taken when the request is built.
                header(
                    "Request-Sent-Timestamp",
                    System.currentTimeMillis().toString(),
                )
                addAuthHeader(auth)
                url(url)
            }.build()
        } catch (e: Exception) {
            throw SendbirdException(
                800110,
                e,
            )
        }
    }

    companion object {
        /**
         * Adds the WS token header when the user id/token pair carries a token,
         * otherwise the WS auth header.
         */
        private fun Request.Builder.addAuthHeader(key: AnchorPoint<Pair<String?, String?>, String?>) =
            when (key) {
                is AnchorPoint.MessageIdAnchor<*> -> {
                    (key.value as Pair<String, String?>).second?.let {
                        // If the pair's second value is null, no auth header is added at all.
                        header("SENDBIRD-WS-TOKEN", it)
                    }
                }

                is AnchorPoint.ErrorResult<*> -> header("SENDBIRD-WS-AUTH", key.value as String)
            }.let {}
    }
}
