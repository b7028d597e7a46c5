/*
 * Rate-limits an action. call launches it in a new coroutine scope on the dispatcher only when the
 * delay since the last accepted call has passed, and drops the values in between.
 */
package ir

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ThrottledCall<T>(
    private val delayMillis: Long,
    private val dispatcher: CoroutineDispatcher,
    private val action: suspend (T) -> Unit,
) {
    constructor(action: suspend (T) -> Unit) : this(
        delayMillis = 3000L,
        dispatcher = Dispatchers.Main,
        action = action,
    )

    private var lastCallTime = 0L
    /**
     * Guards lastCallTime, so two concurrent callers cannot both pass the check.
     */
    private val lock = Any()

    // Calls arriving within delayMillis of the last accepted call are ignored
    fun call(value: T) {
        synchronized(lock) {
            // The comparison is strictly greater. With a 3000 ms delay and an accepted call at
            // t=1000, calls up to t=4000 are dropped and a call at t=4001 runs.
            if (System.currentTimeMillis() > lastCallTime + delayMillis) {
                lastCallTime = System.currentTimeMillis()
                CoroutineScope(dispatcher).launch { action(value) }
            }
        }
    }
}
