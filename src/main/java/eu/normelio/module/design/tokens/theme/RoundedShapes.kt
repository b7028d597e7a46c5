package eu.normelio.module.design.tokens.theme

import y0.e

/**
 * Represents a set of standardized rounded shapes as design tokens for consistent UI styling.
 *
 * @property small Small rounded shape.
 * @property large Large rounded shape.
 * @property extraLarge Extra-large rounded shape.
 * @property pill Fully rounded shape.
 */
data class RoundedShapes (
    val small: e,
    val large: e,
    val extraLarge: e,
    val pill: e,
)
