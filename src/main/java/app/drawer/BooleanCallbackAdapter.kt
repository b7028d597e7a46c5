/*
 * Forwards each Boolean to an optional callback and does nothing when it is null.
 */
package app.drawer

class BooleanCallbackAdapter(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(arg: Boolean) { callback?.invoke(arg) }
}
