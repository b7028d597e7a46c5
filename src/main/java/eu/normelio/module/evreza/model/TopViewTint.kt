/*
 * Enum of two top-view tints: default or darkened.
 */
package eu.normelio.module.evreza.model

enum class TopViewTint {
    DEFAULT,
    DARKENED
}
