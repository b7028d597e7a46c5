/*
 * A no-argument function object that returns false on every call.
 */
package route.check

object ConstantFalseCheck : () -> Boolean {
    override fun invoke(): Boolean = false
}
