/*
 * Works the same way as ListWithIdsInvoker, passing the messages, ids, force-update flag, token
 * and optional exception unchanged to one message send handler.
 */
package app.channel2

import app.channel.broadcast.MessageSendHandler
import error.SendbirdException
import kotlin.jvm.internal.Lambda
import message.BaseMessage2

class ListWithIdsInvoker2(
    private val items: List<BaseMessage2>,
    private val ids: List<Long>,
    private val forceUpdate: Boolean,
    private val token: String,
    private val handler: SendbirdException?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        (o as MessageSendHandler).onResult(items, ids, forceUpdate, token, handler)
    }
}
