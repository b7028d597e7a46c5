/*
 * Completion callback that does nothing, for deliveries nobody waits on.
 */
package app.events

internal object EmptyUnitCallback : () -> Unit {
    override fun invoke() { /* no-op */ }
}
