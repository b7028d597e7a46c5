/*
 * Serves two callback roles, chosen by _kind; target and args are cast differently in each mode.
 * In kind 0, target must be a reference cell and args a latch, so a waiting thread receives the
 * result. Any other kind treats target as a ChannelViewModel and args as an optional error
 * listener.
 */
package app.channel2

import app.viewmodel.ChannelViewModel
import log.Logger
import error.SendbirdException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import app.channel.broadcast.ErrorCallback as ClickListener
import message.PendingMessage

internal class MultiTypeCallback(private val _kind: Int, private val target: Any?, private val args: Any?) : UpdateCallback, ResendCallback {

    override fun onResult(message: PendingMessage?, error: SendbirdException?) {
        when (_kind) {
            // The result pair is stored before countDown, so the awaiting thread sees it once
            // released.
            0 -> {
                (target as Ref.ObjectRef<Pair<PendingMessage?, SendbirdException?>>).element = Pair(message, error)
                (args as CountDownLatch).countDown()
            }
            else -> {
                // Errors go only to the listener, if present. On success a non-null message is
                // upserted into the view model's collection, then observers are notified.
                val vm = target as ChannelViewModel
                val listener = args as ClickListener?
                if (error != null) {
                    listener?.onError(error)
                } else {
                    Logger.dev("++ updated message : %s", message)
                    message?.let {
                        vm.messageCollection.upsert(it)
                        vm.notifyChanged()
                    }
                }
            }
        }
    }

}
