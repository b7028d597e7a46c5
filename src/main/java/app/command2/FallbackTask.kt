/*
 * Runs a command's fallback after the original command failed and passes the created response to
 * the handler as success. If the fallback throws, it unregisters the command's request id and
 * reports either the original cause or the fallback's own error.
 */
package app.command2

import app.command.EventFactory
import app.command.SendSBCommand
import app.command.ReceiveSBCommand
import app.command3.ResultCallback
import app.log.Logger2
import error.SendbirdException
import util.executor.ApiResult
import java.io.IOException
import java.util.concurrent.Callable

internal class FallbackTask(
    val fallbackCommand: EventFactory,
    val mHandler: ResultCallback<ReceiveSBCommand>?,
    val cause: SendbirdException,
    val reqCommand: SendSBCommand,
    val manager: RequestManager,
) : Callable<Any?> {

    override fun call() {
        try {
            val response = fallbackCommand.create()
            if (response.commandType.isAckRequired) {
                val requestId = response.requestId
                // An ack is sent here only when an ack-required response carries no request id.
                if (requestId == null || requestId.isEmpty()) {
                    response.sendAck()
                }
            }
            mHandler?.onResult(ApiResult.Success(response))
        } catch (e: SendbirdException) {
            Logger2.debug(
                "fallback api exception: " + e + ", e cause: " + e.cause + ", cause: " + cause + ", reqCommand: " + reqCommand
            )
            manager.removeRequestId((reqCommand.requestId))
            when {
                // An IOException while the context isn't paused reports the original failure
                // instead of the fallback's error.
                e.cause is IOException && !manager.context.paused.get() ->
                    mHandler?.onResult(ApiResult.Failure(cause, true))
                else ->
                    mHandler?.onResult(ApiResult.Failure(e, true))
            }
        }
    }
}
