/*
 * Completion callback that counts down the shared latch once per invocation.
 */
package app.events

import java.util.concurrent.CountDownLatch

internal class CountDownCallback(private val latch: CountDownLatch) : () -> Unit {
    override fun invoke() {
        latch.countDown()
    }
}
