/*
 * Runs a refresh of the given channel when invoked as a no-argument function and sends the outcome
 * to the stored callback through ResponseDispatcher.
 */
package app.channel2

import app.channel.broadcast.BooleanResultHandler
import app.viewmodel.ConnectResultHandler
import error.SendbirdException
import kotlin.jvm.internal.Lambda
import util.executor.ResponseDispatcher

internal class ConnectTask(private val client: BaseChannel<*, *>, callback: ConnectResultHandler) : Lambda<Unit>(0), () -> Unit {

    private val callback: BooleanResultHandler

    override operator fun invoke() {
        val callback: BooleanResultHandler = this.callback
        try {
            val result = client.refresh()
            ResponseDispatcher.dispatch(RefreshResultInvoker(result), callback)
        } catch (e: SendbirdException) {
            // A SendbirdException from refresh is not rethrown; it is wrapped and dispatched to
            // the same callback.
            ResponseDispatcher.dispatch(CacheFlagInvoker(e), callback)
        }
    }

    init {
        this.callback = callback
    }
}
