package app.channel2

import app.command3.ResultCallback
import app.request.OperatorsParamsRequest
import app.request.OperatorsRequest
import error.SendbirdException
import util.executor.ApiResult

/** Makes the users [userIds] operators of this channel; [handler] gets the server's answer. */
fun BaseChannel.addOperators(userIds: List<String>, handler: ResultCallback<Any>) {
    val user = context.currentUser ?: return handler.onResult(ApiResult.Failure(SendbirdException("Connection must be made.", 800101)))
    context.requestQueue.sendRequestAsync(OperatorsRequest(this is OpenChannel, url, userIds, user), null) { handler.onResult(it) }
}

/** Takes the operator status of the users [userIds] of this channel away; [handler] gets the server's answer. */
fun BaseChannel.removeOperators(userIds: List<String>, handler: ResultCallback<Any>) {
    val user = context.currentUser ?: return handler.onResult(ApiResult.Failure(SendbirdException("Connection must be made.", 800101)))
    context.requestQueue.sendRequestAsync(OperatorsParamsRequest(this is OpenChannel, url, userIds, user), null) { handler.onResult(it) }
}
