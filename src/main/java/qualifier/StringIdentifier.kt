/*
 * Wraps a string as an injection qualifier whose text is the raw value.
 */
package qualifier

data class StringIdentifier(override val value: String) : InjectionQualifier {
    override fun toString(): String {
        return value
    }
}
