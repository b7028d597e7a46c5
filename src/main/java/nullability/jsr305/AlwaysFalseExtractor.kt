/*
 * Singleton function object that returns false for every argument.
 */
package nullability.jsr305

object AlwaysFalseExtractor : (Any) -> Boolean {
    override fun invoke(p1: Any): Boolean {
        return false
    }
}
