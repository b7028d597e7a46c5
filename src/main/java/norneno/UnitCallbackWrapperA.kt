/*
 * Wraps a plain callback as a function object and forwards every call unchanged.
 */
package norneno

class UnitCallbackWrapperA(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
