/*
 * A Function1 singleton that accepts any nullable string and does nothing.
 */
package app.home.screen

object NoOpStringAction : Function1<String?, Unit> {
    override fun invoke(value: String?) {
    }
}
