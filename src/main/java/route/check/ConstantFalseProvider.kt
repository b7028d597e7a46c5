/*
 * Function object that ignores all context and always answers false.
 */
package route.check

object ConstantFalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
