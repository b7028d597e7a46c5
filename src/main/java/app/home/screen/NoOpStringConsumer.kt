/*
 * Accepts any String, null included, and ignores it; one shared instance.
 */
package app.home.screen

internal object NoOpStringConsumer : (String?) -> Unit {
    override fun invoke(value: String?): Unit = Unit
}
