/*
 * Wraps a plain callback as a function object and forwards each invoke unchanged.
 */
package norneno

class UnitCallbackWrapper2(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
