/*
 * Four modality values; fromFlags ranks sealed over abstract over open, so abstract plus open
 * gives ABSTRACT, and no flags gives FINAL.
 */
package app.descriptors

enum class Modality {
    FINAL, SEALED, OPEN, ABSTRACT;

    companion object {
        fun fromFlags(isSealed: Boolean, isAbstract: Boolean, isOpen: Boolean): Modality = when {
            isSealed -> SEALED
            isAbstract -> ABSTRACT
            isOpen -> OPEN
            else -> FINAL
        }
    }

}
