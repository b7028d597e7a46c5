/*
 * Builds the reply command for sending one user message. It queues a UserMessageRequest with the
 * channel kind, URL, the pending message's requestId, the params and the current user. It then
 * waits on the returned future and wraps the success value's text in a TextMessageRequest.
 */
package app.messagesync

import app.channel2.BaseChannel
import app.channel2.OpenChannel
import app.command.EventFactory
import app.command.ReceiveSBCommand
import app.command.TextMessageRequest
import com.sendbird.android.params.UserMessageCreateParams
import error.SendbirdException
import message.PendingMessage
import message.request.UserMessageRequest
import util.executor.ApiResult

internal class SendUserMessageCommand(
    val owner:FileUploadManager,
    val channel:BaseChannel,
    val pendingMessage: PendingMessage,
    val params: UserMessageCreateParams): EventFactory {

    @Throws(SendbirdException::class)
    override fun create(): ReceiveSBCommand {
        val con1 = owner.context;
        val r = try {
            con1.requestQueue.sendRequestWithId(
                UserMessageRequest(channel is OpenChannel, channel.url, pendingMessage.requestId,
                    params,
                    con1.currentUser
                ),
                null
            )?.get();
        } catch (ex:Exception) {
            // Any exception thrown while queuing or waiting is wrapped in a SendbirdException with
            // code 0. A null result is not caught here and falls through to the last branch.
            throw SendbirdException(0, ex);
        }
        if (r is ApiResult.Success<*>) {
            return TextMessageRequest(r.value.toString(), true);
        } else if (r is ApiResult.Failure) {
            // A Failure's own exception is thrown unchanged.
            throw r.exception;
        } else {
            throw NoWhenBranchMatchedException();
        }
    }
}
