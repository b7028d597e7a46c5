/*
 * Lets a waiting thread block on a completion callback. onComplete stores the error in a shared
 * holder, then counts down the latch the waiter awaits; branch picks the holder type.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import error.SendbirdException
import kotlin.jvm.internal.Ref
import java.io.Serializable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

class LatchCompletionNotifier(private val pair: Serializable, private val resultLatch: CountDownLatch, private val branch: Int) : CompletionNotifier {

    override fun onComplete(e: SendbirdException?) {
        when (branch) {
            0 -> {
                val excRef = pair as Ref.ObjectRef<SendbirdException?>
                excRef.element = e
                resultLatch.countDown()
            }
            else -> {
                val exceptionHolder = pair as AtomicReference<SendbirdException?>
                // In this branch a null result never overwrites an error already stored, unlike
                // branch 0, which stores e even when it is null.
                if (e != null) {
                    exceptionHolder.set(e)
                }
                resultLatch.countDown()
            }
        }
    }
}
