/*
 * Routes a command response down one of two paths chosen by kind. Kind 0 turns a successful JSON
 * reply into a change-log result, applies its updates and deletions to the cache, and hands the
 * parts to the handler. On failure that handler gets nulls and the exception. Any other kind
 * passes success straight through and sends failures to the request manager's sendFallback along
 * with the original command.
 */
package app.messagesync

import app.channel.broadcast.MessageSendHandler
import app.channel2.BaseChannel
import app.command.SendSBCommand
import app.command.ReceiveSBCommand
import app.command2.RequestManager
import app.command3.ResultCallback
import changelogs.MessageChangeLogsResult as SyncResult
import com.sendbird.android.shadow.com.google.gson.JsonObject
import util.executor.ApiResult

/**
 * kind decides the casts. With 0, owner, channel and callback must be FileUploadManager,
 * BaseChannel and MessageSendHandler?. Any other kind expects ResultCallback?, RequestManager and
 * SendSBCommand. A mismatch throws ClassCastException.
 */
class ResponseCallback(val kind: Int, val owner: Any?, val channel:Any?, val callback: Any?):
    ResultCallback<ReceiveSBCommand> {

    override fun onResult(r: ApiResult<ReceiveSBCommand>) {
        when (kind) {
            0 -> {
                val s = owner as FileUploadManager;
                val c = channel as BaseChannel;
                val ch = callback as MessageSendHandler?;
                if (r is ApiResult.Success<*>) {
                    // The success value is cast to JsonObject; any other type throws
                    // ClassCastException.
                    val sb1 = r.value as JsonObject;
                    val con1 = s.context;
                    val hand1 = s.channelHandler;
                    val sc = SyncResult.create(con1, hand1, c, sb1);
                    hand1.cacheManager.upsertMessages(c, sc.updatedMessages);
                    // Deletions reach the cache only when the channel allows typing; updates are
                    // upserted on every success.
                    if (c.isTypingAllowed()) {
                        hand1.cacheManager.deleteMessagesByIds(c.url, sc.deletedMessageIds);
                    }
                    ch?.onResult(sc.updatedMessages, sc.deletedMessageIds, sc.hasMore, sc.token, null);
                } else if (r is ApiResult.Failure) {
                    // On failure hasMore is false and every field except the exception is null.
                    ch?.onResult(null, null, false, null, r.exception);
                }
            }
            else -> {
                val h = owner as ResultCallback<ReceiveSBCommand>?;
                val m = channel as RequestManager;
                val rm = callback as SendSBCommand;
                if (r is ApiResult.Success<*>) {
                    h?.onResult(r);
                } else if (r is ApiResult.Failure) {
                    m.sendFallback(r.exception, rm, h);
                }
            }
        }
    }
}
