/*
 * Zero-argument function that passes the ref's string, read at call time, to the callback.
 */
package mypages

import kotlin.jvm.internal.Ref

class StringCallbackInvoker(
    private val callback: (String) -> Unit,
    private val valueRef: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        val value = valueRef.element
        callback(value)
    }
}
