/*
 * Wraps a no-argument callback as a function object that calls it each time it is invoked.
 */
package norneno

class UnitCallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
