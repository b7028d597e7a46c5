package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.command.ReceiveSBCommand
import kotlin.jvm.internal.Lambda
import util.executor.ApiResult

internal class ResultCallback(private val result: ApiResult<out ReceiveSBCommand>) :
    Lambda<Unit>(1), (CompletionNotifier) -> Unit {
    override operator fun invoke(notifier: CompletionNotifier) {
        // Casts unconditionally, so this throws ClassCastException unless the result is
        // ApiResult.Error.
        notifier.onComplete((result as ApiResult.Error).err)
    }
}
