package message

import app.command3.ResultCallback
import app.channel2.CompletionHandler
import util.executor.ApiResult
import util.executor.ResponseDispatcher
import app.channel.broadcast.CompletionNotifier

internal class MessageEventHandler(handler: CompletionHandler) : ResultCallback {
    /**
     * Stored by its CompletionNotifier type, which is the type dispatch accepts.
     */
    private val dispatcher: CompletionNotifier = handler

    override fun onResult(response: ApiResult) {
        // Each result gets its own ResultValueHandler.
        ResponseDispatcher.dispatch(ResultValueHandler(response), dispatcher)
    }
}
