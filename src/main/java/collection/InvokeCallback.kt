/*
 * A shared function object that calls whatever callback it receives with null.
 */
package collection

internal object InvokeCallback : (((Any?) -> Unit) -> Unit) {
    override fun invoke(callback: (Any?) -> Unit) {
        callback(null)
    }
}
