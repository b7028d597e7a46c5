package typemodel

/**
 * The variance a type parameter or argument is declared with.
 */
enum class DeclaredVariance {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE,
}
