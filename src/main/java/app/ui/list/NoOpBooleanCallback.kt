/*
 * Shared do-nothing (Boolean) -> Unit callback that ignores the value it receives.
 */
package app.ui.list

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
