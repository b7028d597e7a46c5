/*
 * Per-marker display settings for MarkerComposable; an anchor of (0.5, 0.5) centres the icon on
 * its position.
 */
package eu.normelio.module.design.compositions.map

import androidx.compose.ui.geometry.Offset

data class MarkerOptions(
    val draggable: Boolean = false,
    val visible: Boolean = true,
    val anchor: Offset = Offset(x = 0.5f, y = 0.5f)
)
