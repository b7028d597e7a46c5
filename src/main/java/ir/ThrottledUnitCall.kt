/*
 * Throttles a no-argument action with the fixed 3000 ms window on Dispatchers.Main; trigger passes
 * Unit.
 */
package ir

import kotlinx.coroutines.Dispatchers

class ThrottledUnitCall(action: suspend (Unit) -> Unit) : ThrottledCall<Unit>(
    delayMillis = 3000L,
    dispatcher = Dispatchers.Main,
    action = action,
) {
    fun trigger() = call(Unit)
}
