/*
 * Returns a numeric argument negated as an Int, used for slide-out offsets.
 */
package app.crisp

internal object NegateIntGetter : Function1<Any?, Int> {
    override fun invoke(p1: Any?): Int = -(p1 as Number).toInt()
}
