/*
 * A singleton no-argument function whose call returns Unit and has no effect.
 */
package app.home.screen

private object NoOpCallback : () -> Unit {
    override fun invoke(): Unit = Unit
}
