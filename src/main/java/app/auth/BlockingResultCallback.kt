/*
 * Records one settings result into shared atomic references (the error and the payload string),
 * then counts down the latch so a blocked caller can read them.
 */
package app.auth

import app.channel.broadcast.ResultItemHandler
import app.settings.SettingsCache
import error.SendbirdException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class BlockingResultCallback(
    val error: AtomicReference<SendbirdException?>,
    val config: AtomicReference<String?>,
    val lock: CountDownLatch,
) : ResultItemHandler {
    override fun onResult(value: SettingsCache?, error: SendbirdException?) {
        try {
            if (error != null) {
                this.error.set(error)
            }
            if (value != null) {
                config.set(value.payload as String?)
            }
        } finally {
            // Done in finally so the waiter wakes even when the cast fails.
            lock.countDown()
        }
    }
}
