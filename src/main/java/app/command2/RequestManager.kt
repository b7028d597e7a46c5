/*
 * Sends REST requests and websocket commands and tracks their pending request ids. Commands wait
 * on commandGate, and requests that must wait for a connection wait on lazyGate; onCommand
 * switches both gates as connection events arrive. sendApiRequest checks the URL, waits when
 * needed, checks login state and sends, and on retryable auth errors it refreshes the session and
 * resends. Ids are added when a request or fallback is queued, removed by ApiRequestTask or
 * FallbackTask on failure, and cleared on logout.
 */
package app.command2

import request.ChannelRequest
import qm.Command
import request.PostRequest
import app.channel.state.ChatContext
import app.channel.state.ChatMain
import app.channel.state.SessionApi
import app.command.SendSBCommand
import app.command.ReceiveSBCommand
import app.command3.CommandProcessor
import app.command3.ResultCallback
import app.command3.SyncType as SyncMode
import app.events.EventListener
import app.log.Logger2
import app.session.RefreshResult
import app.session.SessionRefreshError
import app.session.SessionRefreshed
import app.session.SessionRevoked
import app.tasks.DispatchCallable
import app.util2.AppUtils
import message.BaseMessage2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import connection.ActiveStateCommand
import connection.ClosedCommand
import connection.ConnectFailedCommand
import connection.ConnectedCommand
import connection.DisconnectedCommand
import connection.LoginCommand
import connection.LogoutCommand
import connection.ReconnectedCommand
import connection.ReconnectingCommand
import connection.ResumedCommand
import error.SendbirdException
import error.ServerUnreachableException
import error.ConnectionRequiredException
import gate.CommandGate
import api.PlainRequest as SyncRequest
import threading.NamedThreadFactory
import util.executor.ApiResult
import util.executor.PerfTracer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * It sends API/command requests.
 */
internal class RequestManager(
    val context: ChatContext,
    val commandQueue: CommandProcessor,
    chatMain: ChatMain,
) : ApiClient, EventListener {

    val webSocketClient: SessionApi = chatMain

    private var reconnectHandler: (() -> Unit)? = null

    /**
     * Set from ActiveStateCommand and cleared by connect and disconnect events; while it is true,
     * SendCommandTask treats lazy commands as non-lazy.
     */
    var isActive = false
    val commandGate = CommandGate(context)
    /**
     * Only ReconnectingCommand sets this gate false; sendApiRequest calls awaitLive on it for
     * requests that must wait for a connection.
     */
    private val lazyGate = CommandGate(context)

    /**
     * API requests, dispatch callables and fallback tasks share these five threads, while commands
     * get a single thread of their own and run one at a time in submission order.
     */
    private val apiTaskExecutor: ExecutorService =
        Executors.newFixedThreadPool(5, NamedThreadFactory("rq-at"))//api thread
    private val commandExecutor =
        Executors.newSingleThreadExecutor(NamedThreadFactory(("rq-wt")))//websocket thread
    /**
     * Worker threads remove ids while callers add and query them, so the set must be safe for
     * concurrent use.
     */
    private val requestIds = CopyOnWriteArraySet<String>()

    init {
        PerfTracer.trace("rq1")
        // The lazy gate starts in the same true state that connect and disconnect events set.
        lazyGate.changeState(true)
        PerfTracer.trace("rq2")
    }

    override fun onCommand(command: Command, completionHandler: () -> Unit) {
        val isConnect = command is ConnectedCommand
        // Login and reconnect set commandGate true, and every connect sets lazyGate true and
        // clears isActive. Login or resume also starts a default sync, plus a back sync when
        // enabled, with no request id.
        if (isConnect) {
            val isLogin = command is LoginCommand
            if (isLogin || command is ReconnectedCommand) {
                commandGate.changeState(true)
            }
            lazyGate.changeState(true)
            isActive = false
            if (isLogin || command is ResumedCommand) {
                sendRequestWithId(SyncRequest(SyncMode.DEFAULT))
                if (context.isBackSyncEnabled()) {
                    sendRequestWithId(SyncRequest(SyncMode.BACK_SYNC))
                }
            }
        } else {
            // Disconnect, close, logout and failed connect all set both gates true and clear
            // isActive; logout also drops every pending id, resets commandGate and cancels pending
            // acks.
            val shouldOpen = command is DisconnectedCommand
                    || command == ClosedCommand
                    || command is LogoutCommand
                    || command is ConnectFailedCommand
            if (shouldOpen) {
                commandGate.changeState(true)
                lazyGate.changeState(true)
                isActive = false
                if (command is LogoutCommand) {
                    requestIds.clear()
                    commandGate.reset()
                    commandQueue.cancelPendingAcks()
                }
            } else if (command is ReconnectingCommand) {
                lazyGate.changeState(false)
            } else if (command is ActiveStateCommand) {
                // An active-state event records the active flag and resumes the command queue's
                // API client.
                lazyGate.changeState(true)
                isActive = command.active
                commandQueue.apiClient.resume()
            }
        }
        // The completion handler runs once for every command, including types not handled above.
        completionHandler()
    }

    fun addRequestId(requestId: String) {
        requestIds.add(requestId)
        Logger2.dev("add requestId: %s", requestId)
    }

    /**
     * Returns without action unless the client is authenticated; the handler runs only when the
     * socket is also open and the context is initialized, and nothing happens if no handler was
     * set.
     */
    fun reconnectIfDisconnected2() {
        val client = webSocketClient
        Logger2.dev("++ reconnectIfDisconnected(), isAvailableWebSocket=${client.isAuthenticated()}")
        if (!client.isAuthenticated()) {
            return
        }

        if (client.isOpen() && context.initialized) {
            reconnectHandler?.invoke()
        }
    }

    /**
     * Registers the id before submitting, so hasPendingRequest reports it while the task waits in
     * the pool; a null id is not tracked.
     */
    override fun sendRequestWithId(
        request: ChannelRequest,
        requestId: String?
    ): Future<ApiResult<JsonObject?>?> {
        Logger2.dev("send(request: $request). requestId: $requestId")

        // Reconnect if disconnected.
        reconnectIfDisconnected2()

        if (requestId != null) {
            addRequestId(requestId)
        }

        @Suppress("UNCHECKED_CAST")
        return apiTaskExecutor.submit(
            DispatchCallable(
                2,
                this@RequestManager,
                request,
                requestId,
            )
        ) as Future<ApiResult<JsonObject?>?>
    }

    fun removeRequestId(requestId: String) {
        requestIds.remove(requestId)
        Logger2.dev("remove requestId: %s", requestId)
    }

    /**
     * Sends api request with failure handling including session refresh.
     * SessionRefreshed -> the request is sent again.
     * SessionRevoked -> a failure with the revoke error is returned.
     * SessionRefreshError -> a failure with the refresh error is returned.
     */
    fun sendApiRequest(request: ChannelRequest): ApiResult<JsonObject> {
        val isRequired = request.requiresAuth()
        val client = webSocketClient
        Logger2.debug("sendApiRequest. isSessionKeyRequired: ${isRequired}, hasSessionKey: ${client.isOpen()}")
        // A null URL fails at once with ServerUnreachableException, without any network call.
        if (request.url() == null) {
            val exception = ServerUnreachableException(
                "Mock internet failure when sending a request. (" + request.url() + ")",
                null
            )
            Logger2.warn(exception.message)
            return ApiResult.Failure(exception, false)
        }
        if (request.shouldWaitForConnection()) {
            lazyGate.awaitLive(true)
        }
        // An auth request with the socket closed passes only if it carries a Session-Key header
        // and the client is logged in; otherwise it fails with ConnectionRequiredException.
        if (request.requiresAuth() &&
            !client.isOpen() &&
            (request.headers()["Session-Key"] == null || !client.isLoggedIn())
        ) {
            val exception = ConnectionRequiredException(
                "Can't send a request (" + request.url() + ") when the user is logged out."
            )
            Logger2.warn(exception.message)
            return ApiResult.Failure(exception, false)
        }

        // Only SendbirdException is handled here; other exceptions from send propagate to the
        // caller.
        try {
            val processor = commandQueue
            val sessionKey = client.getSessionKey()
            val response = processor.apiClient.send(request, sessionKey)
            return ApiResult.Success(response)
        } catch (e: SendbirdException) {
            Logger2.dev("api exception: $e")

            // Handle an error if the session key is expired.
            val canRefresh = request.shouldRefreshSession() && request.requiresAuth()
            if (!canRefresh) {
                return ApiResult.Failure(e, (false))
            }
            val errorCode = e.errorCode
            if (!SendbirdException.ErrorCodes.isRetryable(errorCode)) {
                return ApiResult.Failure(e, false)
            }
            var refreshResult: RefreshResult? = null
            try {
                // A null future leaves refreshResult null, which returns the original error; an
                // exception while waiting becomes a SessionRefreshError with code 800502.
                val future = client.fetchPage(errorCode)
                if (future != null) {
                    refreshResult = future.get()
                }
            } catch (ex: Exception) {
                Logger2.debug("handleSessionRefresh().get() error: $ex")
                val refreshError = SendbirdException(800502, ex)
                refreshResult = SessionRefreshError(refreshError)
            }
            Logger2.warn("Session key refreshed: $refreshResult")
            val result: ApiResult<JsonObject> = when (refreshResult) {
                null -> ApiResult.Failure(e, false)

                is SessionRefreshed -> {
                    Logger2.debug("Session key has been changed. Request api again")
                    // Resending recurses, so if the retried request fails it goes through the same
                    // refresh checks again.
                    sendApiRequest(request)
                }

                is SessionRevoked -> ApiResult.Failure(refreshResult.error, false)

                is SessionRefreshError -> ApiResult.Failure(refreshResult.error, false)
            }
            return result
        }
    }

    fun sendFallback(
        exception: SendbirdException,
        command: SendSBCommand,
        handler: ResultCallback<ReceiveSBCommand>?
    ) {
        Logger2.dev("sendFallback. command: [" + command.commandType + "], fallback: " + command.fallback + ", cause: " + exception)
        val fallback = command.fallback
        // A fallback runs only when the command defines one and the error code is a listed
        // fallback code; the request id is registered first so that FallbackTask can remove it on
        // failure.
        if (fallback != null && exception.errorCode in BaseMessage2.FALLBACK_ERROR_CODES) {
            addRequestId(command.requestId)
            val task =
                FallbackTask(fallback, handler, exception, command, this)
            AppUtils.submitIfActive(apiTaskExecutor, task)
            return
        }

        // Invokes a callback immediately if there is no usable fallback.
        handler?.onResult(ApiResult.Failure(exception, false))
    }

    override fun sendRequestAsync(
        request: ChannelRequest,
        requestId: String?,
        handler: ResultCallback<JsonObject>?
    ) {
        Logger2.dev("Request: " + request.url() + " (request: " + request + "). requestId: " + requestId)

        // Reconnect if disconnected.
        reconnectIfDisconnected2()

        if (requestId != null) {
            addRequestId(requestId)
        }

        val task =
            ApiRequestTask(this, request, handler, requestId)
        // Same registration as sendRequestWithId, but the result reaches the handler through
        // ApiRequestTask instead of a future.
        AppUtils.submitIfActive(apiTaskExecutor, task)
    }

    override fun queueCommand(
        lazy: Boolean,
        command: SendSBCommand,
        handler: ResultCallback<ReceiveSBCommand>?
    ) {
        Logger2.dev("Send: " + command.commandType + command.payload + " (lazy: " + lazy + ")")
        val task =
            SendCommandTask(this, lazy, handler, command)
        // SendCommandTask performs the gate and connection checks later, on the command thread.
        commandExecutor.execute(task)
    }

    override fun executeRequest(request: PostRequest?): ApiResult<*> {
        // The argument must be a non-null ChannelRequest; anything else fails the cast with an
        // exception.
        val result = sendApiRequest((request as ChannelRequest))
        return result
    }

    override fun setReconnectHandler(action: () -> Unit) {
        this.reconnectHandler = action
    }

    override fun hasPendingRequest(requestId: String?): Boolean {
        return requestIds.contains(requestId)
    }
}
