/*
 * Passes a numeric argument through as an Int, used for slide-in offsets.
 */
package app.crisp

internal object IntValueGetter : Function1<Any?, Int> {
    override fun invoke(p1: Any?): Int = (p1 as Number).toInt()
}
