package chat.init

import app.channel.broadcast.InitListener

internal class NotifyInitSucceeded(private val delegate: InitListener) : (InitListener) -> Unit {

    override fun invoke(delegate: InitListener) {
        // Signals success to the listener given at construction, and the listener passed to invoke
        // is not used.
        this.delegate.onInitSucceed()
    }
}
