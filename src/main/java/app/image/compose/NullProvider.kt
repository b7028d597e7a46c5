/*
 * A function object that always returns null, usable as a default factory.
 */
package app.image.compose

internal object NullProvider : () -> Nothing? {
    override fun invoke() = null
}
