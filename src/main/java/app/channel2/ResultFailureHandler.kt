/*
 * Passes a failed command result's error to a CompletionNotifier. A Success result makes the cast
 * throw.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.command.ReceiveSBCommand
import util.executor.ApiResult

internal class ResultFailureHandler constructor(private val r: ApiResult<ReceiveSBCommand>) : (CompletionNotifier) -> Unit {
    override fun invoke(handler: CompletionNotifier) {
        handler.onComplete((r as ApiResult.Failure).error)
    }

}
