package timing

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/** A wait that ends when [latch] is counted down, by the awaited event or by the timeout; [waiting] while it lasts. */
class TimeoutLock {
    val latch = CountDownLatch(1)
    val waiting = AtomicBoolean(false)
}
