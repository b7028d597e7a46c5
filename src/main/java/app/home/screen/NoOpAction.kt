/*
 * Shared no-argument callback that does nothing, for places needing a handler.
 */
package app.home.screen

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
