/*
 * Shared do-nothing callback for parameters expecting a () -> Unit action.
 */
package app.ui.list

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
