/*
 * A single shared instance that signals success, a null error, to whichever completion notifier it
 * is invoked with.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import kotlin.jvm.internal.Lambda

object NullCallbackInvoker : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        (o as CompletionNotifier).onComplete(null)
    }
}
