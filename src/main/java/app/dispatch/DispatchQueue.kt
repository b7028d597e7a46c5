package app.dispatch

import java.util.ArrayDeque
import java.util.Queue

/** Runnables queued in order and run one after another when the queue is drained. */
class DispatchQueue {

    @JvmField
    val queue: Queue<Runnable> = ArrayDeque()

    private var isDraining = false

    /** Runs the queued runnables in order; a drain started from one of them adds nothing. */
    fun drainQueue() {
        if (isDraining) return
        try {
            isDraining = true
            while (true) {
                val next = queue.poll() ?: break
                next.run()
            }
        } finally {
            isDraining = false
        }
    }
}
