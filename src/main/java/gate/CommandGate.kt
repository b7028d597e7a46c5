package gate

import app.channel.state.ChatContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Lets socket commands and requests through while the connection is live (RequestManager opens it
 * on connect and closes it on reconnecting). A new gate is closed; a sender may wait for it to
 * open, at most the context's request timeout.
 */
internal class CommandGate(private val context: ChatContext) {
    @Volatile
    private var latch = CountDownLatch(1)

    val isLive: Boolean
        get() = latch.count == 0L

    /** Opens the gate when [live], releasing whoever waits; closes it otherwise. */
    @Synchronized
    fun changeState(live: Boolean) {
        if (live) {
            latch.countDown()
        } else if (isLive) {
            latch = CountDownLatch(1)
        }
    }

    /** Back to closed, as new; whoever waited is released first and finds it closed. */
    @Synchronized
    fun reset() {
        latch.countDown()
        latch = CountDownLatch(1)
    }

    /** With [wait], blocks until the gate is open or the timeout has passed; else returns at once. */
    fun awaitLive(wait: Boolean) {
        if (wait) {
            latch.await(context.config.timeout, TimeUnit.SECONDS)
        }
    }
}
