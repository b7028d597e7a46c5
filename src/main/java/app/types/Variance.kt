package app.types

/**
 * The keyword text is reachable only through toString.
 */
enum class Variance(private val presentation: String) {
    /**
     * The type parameter has an `in` variance annotation.
     */
    IN("in"),

    /**
     * The type parameter has an `out` use-site variance annotation.
     */
    OUT("out"),

    /**
     * The type parameter has no variance annotation.
     */
    INV("");

    /**
     * Returns `in` for a [in variant][IN] type parameter,
     * `out` for an [out variant][OUT] type parameter, the empty string for an
     * [invariant][INV] type parameter.
     */
    override fun toString(): String {
        // INV returns an empty string, so text built from a variance can contain no keyword at
        // all.
        return presentation
    }
}
