package app.dispatch

import java.util.Collections

/** The requests under way; KindDispatchRunnable3's kind 2 takes one off once it has ended. */
object ActiveRequestRegistry {
    @JvmField
    val activeRequests: MutableSet<Any?> = Collections.synchronizedSet(HashSet())
}
