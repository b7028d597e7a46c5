package app.command2

import request.ChannelRequest
import request.PostRequest
import app.command.SendSBCommand
import app.command.ReceiveSBCommand
import app.command3.ResultCallback
import app.events.EventListener
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult
import java.util.concurrent.Future

internal interface ApiClient : EventListener {

    fun setReconnectHandler(action: () -> Unit)

    // Whether a request with the given id is still registered as pending.
    fun hasPendingRequest(requestId: String?): Boolean

    /**
     * @param requestId as String. The request with requestId is registered as pending.
     * @return A future containing ApiResult.
     */
    fun sendRequestWithId(request: ChannelRequest, requestId: String? = null): Future<ApiResult<JsonObject?>?>?

    fun executeRequest(request: PostRequest?): ApiResult<*>

    /**
     * @param requestId as String. The request with requestId is registered as pending.
     * @param handler   receives the ApiResult.
     */
    fun sendRequestAsync(
        request: ChannelRequest,
        requestId: String?,
        handler: ResultCallback<JsonObject>?
    )

    /**
     * @param lazy    True for not checking CommandQueue connection.
     * @param handler receives the ApiResult with a ReceiveSBCommand.
     */
    fun queueCommand(lazy: Boolean, command: SendSBCommand, handler: ResultCallback<ReceiveSBCommand>?)
}
