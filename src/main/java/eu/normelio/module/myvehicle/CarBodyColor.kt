/*
 * Maps vehicle paint-code strings to a coarse colour; null or unlisted codes fall back to UNKNOWN.
 */
package eu.normelio.module.myvehicle

enum class CarBodyColor {
    UNKNOWN,
    BLACK,
    BLUE;
    companion object {
        fun parseColor(name: String?) = when(name) {
            "717 ONYXBL","362 VBLUE" -> BLUE
            "364/B14 SWAROWSKI BLACK" -> BLACK
            else -> UNKNOWN
        }
    }
}
