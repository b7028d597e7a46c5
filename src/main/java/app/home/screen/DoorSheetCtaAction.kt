/*
 * Adapts a no-argument callback to a function object that forwards each invoke.
 */
package app.home.screen

class DoorSheetCtaAction(private val onCtaClick: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onCtaClick()
    }
}
