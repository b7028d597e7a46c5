/*
 * Function object that passes each Boolean it receives, unchanged, to the wrapped callback.
 */
package app.developer

class BooleanCallbackAdapter(
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback.invoke(value)
    }
}
