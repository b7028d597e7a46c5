package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.command3.ResultCallback
import util.executor.ApiResult
import util.executor.ResponseDispatcher

class ConnectCompletionHandler(
    private val owner: GroupChannel,
    private val handler: CompletionNotifier,
) : ResultCallback {

    override fun onResult(r: ApiResult<*>) {
        val channel = owner
        val notifier = handler
        if (r is ApiResult.Success) {
            // The frozen flag is cleared only after the server reports success. On failure it
            // stays unchanged and the error goes to the notifier.
            channel.isFrozen = false
            ResponseDispatcher.dispatch(PushTriggerOptionOnInvoker, notifier)
        } else if (r is ApiResult.Failure) {
            ResponseDispatcher.dispatch(ResetListener(r), notifier)
        }
    }

}
