/*
 * Turns a JSON API result into callbacks in one of two modes chosen by branch. Branch 0 deletes an
 * open channel by URL, and any other branch parses a message list through a file upload manager.
 * In both modes a failure passes its exception on instead.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.MessageListResultHandler
import app.command3.ResultCallback
import app.messagesync.FileUploadManager
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult
import util.executor.ResponseDispatcher

class ChannelResponseHandler(
    private val receiver: Any,
    private val manager: BaseChannel,
    private val callback: Any?,
    private val branch: Int,
) : ResultCallback<JsonObject> {

    override fun onResult(r: ApiResult<JsonObject>) {
        // Branch fixes the runtime types of receiver, manager and callback; if they don't match,
        // the casts below throw ClassCastException.
        when (branch) {
            0 -> {
                val channelUrl = receiver as String
                val channel = manager as OpenChannel
                val handler = callback as CompletionNotifier?
                if (r is ApiResult.Success) {
                    // On success the channel is removed from both the static OpenChannel cache and
                    // the cache manager before the handler is told.
                    OpenChannel.removeFromCache(channelUrl)
                    channel.channelManager.cacheManager.deleteChannel(channelUrl, false)
                    ResponseDispatcher.dispatch(ClearListener, handler)
                } else if (r is ApiResult.Failure) {
                    ResponseDispatcher.dispatch(ErrorRelay(r), handler)
                }
            }
            else -> {
                val uploadManager = receiver as FileUploadManager
                val listHandler = callback as MessageListResultHandler?
                if (r is ApiResult.Success) {
                    // Only the first element of the parse result is used. The list handler is
                    // called directly rather than dispatched, and the call is skipped when the
                    // handler is null.
                    val messages = uploadManager.parseMessages(manager, callPendingJob = false, response = r.value, sendResult = true).first
                    listHandler?.onResult(messages, null)
                } else if (r is ApiResult.Failure) {
                    listHandler?.onResult(null, r.exception)
                }
            }
        }
    }
}
