/*
 * Delivers a message list, a list of ids, a force-update flag, a token and an optional exception
 * to one message send handler when invoked.
 */
package app.channel2

import app.channel.broadcast.MessageSendHandler
import error.SendbirdException
import kotlin.jvm.internal.Lambda
import message.BaseMessage2

class ListWithIdsInvoker(
    private val items: List<BaseMessage2>,
    private val ids: List<Long>,
    private val forceUpdate: Boolean,
    private val token: String,
    private val handler: SendbirdException?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val sendHandler = o as MessageSendHandler
        sendHandler.onResult(items, ids, forceUpdate, token, handler)
    }
}
