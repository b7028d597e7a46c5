/*
 * Adapts a CompletionHandler into a JsonObject ResultCallback. Each result is wrapped in a
 * ResultValueHandler and handed to ResponseDispatcher together with the stored handler.
 */
package message

import app.command3.ResultCallback
import app.channel.broadcast.CompletionHandler
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult
import util.executor.ResponseDispatcher
import app.channel.broadcast.CompletionNotifier

internal class MessageEventHandler(handler: CompletionHandler) : ResultCallback<JsonObject> {
    private val dispatcher: CompletionNotifier = handler

    override fun onResult(response: ApiResult<JsonObject>) {
        ResponseDispatcher.dispatch(ResultValueHandler(response), dispatcher)
    }
}
