package eu.normelio.module.design.tokens.theme

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Represents a set of standardized rounded shapes as design tokens for consistent UI styling.
 *
 * @property small Small rounded shape.
 * @property large Large rounded shape.
 * @property extraLarge Extra-large rounded shape.
 * @property pill Fully rounded shape.
 */
data class RoundedShapes (
    val small: RoundedCornerShape,
    val large: RoundedCornerShape,
    val extraLarge: RoundedCornerShape,
    val pill: RoundedCornerShape,
)
