/*
 * Applies a push trigger option to a group channel only after the server accepts it, then notifies
 * an optional completion notifier through the dispatcher. On failure the channel keeps its
 * previous option and the error is dispatched instead.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.command3.ResultCallback
import util.executor.ApiResult
import util.executor.ResponseDispatcher

class PushTriggerOptionHandler(
    private val owner: GroupChannel,
    private val option: PushTriggerOption,
    private val handler: CompletionNotifier?,
) : ResultCallback<Any> {

    override fun onResult(r: ApiResult<Any>) {
        val channel = owner
        val pushTriggerOption = option
        val isSuccess = r is ApiResult.Success
        val notifier = handler
        if (isSuccess) {
            channel.pushTriggerOption = pushTriggerOption
            ResponseDispatcher.dispatch(CancelCallbackInvoker, notifier)
        } else if (r is ApiResult.Failure) {
            ResponseDispatcher.dispatch(ErrorNotifier(r), notifier)
        }
    }

}
