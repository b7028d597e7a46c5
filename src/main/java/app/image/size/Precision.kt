package app.image.size

/**
 * Declaration order fixes each ordinal, so reordering changes ordinal and compareTo results.
 */
enum class Precision {
    /**
     * The decoded image must be exactly the size specified in [Size2].
     */
    EXACT,

    INEXACT,

    AUTOMATIC,
}
