/*
 * A shared no-op callback for handlers that must ignore events.
 */
package app.drawer

internal object EmptyLambda : () -> Unit {
    override operator fun invoke() { }
}
