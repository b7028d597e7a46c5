/*
 * Adapts a user result to one of two targets picked by type, and reinterprets the two Any fields
 * in each branch.
 */
package chat.init

import app.channel.broadcast.UserCallback
import app.channel.member.User
import error.SendbirdException
import eu.normelio.module.common.chat.ChatManagerInitResultHandler
import util.executor.ResponseDispatcher

internal class InitResultHandler(
    private val type: Int,
    private val handler: Any,
    private val completionHandler: Any,
) : UserCallback {

    override fun onResult(entity: User?, e: SendbirdException?) {
        when (type) {
            // Type 0, the type ConnectCallable uses, expects a UserCallback and a connect id, and
            // dispatches to that callback a HandlerCallLogger built from the id, the user and the
            // error.
            0 -> {
                val handler = this.handler as UserCallback
                val connectId = this.completionHandler as String
                ResponseDispatcher.dispatch(
                    HandlerCallLogger(connectId, entity, e),
                    handler
                )
            }
            else -> {
                ChatManagerInitResultHandler.onInitSucceedResult(this.handler as () -> Unit, this.completionHandler as () -> Unit, entity, e)
            }
        }
    }
}
