package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** Modifiers that the settings sections share. */
object ModifierHelpers {

    /** A section's column: [modifier] stretched to the full width, so its rows line up. */
    fun sectionContainer(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}
