package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.command3.ResultCallback
import util.executor.ApiResult as Response
import util.executor.ResponseDispatcher

class ResponseHandler(
    private val handler: CompletionNotifier,
    // Selects which request this response belongs to.
    private val kind: Int,
) : ResultCallback<Any> {
    /**
     * Kind 0 answers success with ClearInvokeOne, and every other kind uses ClearInvokeFive.
     * Failures pass the response to the matching error invoker. Any other Response type dispatches
     * nothing.
     */
    override fun onResult(result: Response<Any>) {
        when (kind) {
            0 -> {
                if (result is Response.Success<*>) {
                    ResponseDispatcher.dispatch(ClearInvokeOne, handler)
                } else if (result is Response.Failure) {
                    ResponseDispatcher.dispatch(ErrorCallbackInvoker(result), handler)
                }
            }
            else -> {
                if (result is Response.Success<*>) {
                    ResponseDispatcher.dispatch(ClearInvokeFive, handler)
                } else if (result is Response.Failure) {
                    ResponseDispatcher.dispatch(ErrorCallbackInvoker(result), handler)
                }
            }
        }
    }
}
