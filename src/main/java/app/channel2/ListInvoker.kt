/*
 * Hands a held message list and an optional exception to one message list result handler when a
 * dispatcher invokes it.
 */
package app.channel2

import app.channel.broadcast.MessageListResultHandler
import error.SendbirdException
import kotlin.jvm.internal.Lambda
import message.BaseMessage2

class ListInvoker(
    private val items: List<BaseMessage2>,
    private val handler: SendbirdException?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        (o as MessageListResultHandler).onResult(items, handler)
    }
}
