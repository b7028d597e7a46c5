/*
 * Single shared instance of a no-argument function that performs no action.
 */
package app.home.screen

private object NoOpUnitAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
