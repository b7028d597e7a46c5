/*
 * Callback action that passes the stored message list, with a null error, to a ListResultHandler.
 */
package message

import kotlin.jvm.functions.Function1
import app.channel.broadcast.ListResultHandler

internal class SendAllAction(message: BaseMessage2, private val messages: List<BaseMessage2>) : Function1<ListResultHandler, Unit> {
    override fun invoke(receiver: ListResultHandler) = receiver.onResult(
        messages,
        null
    )
}
