/*
 * Tells the InitListener it is invoked with that init succeeded.
 */
package chat.init

import app.channel.broadcast.InitListener

internal object NotifyInitCompleted : (InitListener) -> Unit {
    override fun invoke(delegate: InitListener) {
        delegate.onInitSucceed()
    }
}
