/*
 * Enum of three background styles for the top view.
 */
package eu.normelio.module.evreza.model

enum class TopBackground {
    BLACK,
    DARK_BACKGROUND,
    FADE_BACKGROUND
}
