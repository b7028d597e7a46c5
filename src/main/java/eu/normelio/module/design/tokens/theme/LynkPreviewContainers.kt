/*
 * Wraps preview content in a scrollable row or column drawn on a solid background that defaults to
 * Neutral_900, with children separated by the small spacing from lynkSpacings. Both functions
 * apply modifiers in the same order: background, then medium padding, then scroll.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

// MARK: - Horizontal Preview Container
@Composable
fun LynkHorizontalPreview(
    background: Color = Neutral_900,
    content: @Composable () -> Unit
) {
    // Remembered so the scroll offset survives recomposition of the preview.
    val scroll = rememberScrollState()

    // Because padding comes before horizontalScroll, the padded frame stays fixed and only the
    // inner row scrolls.
    Row(
        modifier = Modifier
            .background(color = background, shape = RectangleShape)
            .padding(lynkSpacings.medium)
            .horizontalScroll(scroll),
        horizontalArrangement = Arrangement.spacedBy(lynkSpacings.small),
        verticalAlignment = Alignment.Top
    ) {
        content()
    }
}

// MARK: - Vertical Preview Container
@Composable
fun LynkVerticalPreview(
    background: Color = Neutral_900,
    content: @Composable () -> Unit
) {
    val scroll = rememberScrollState()

    // Keeps the same modifier order as the row; children line up at the start edge.
    Column(
        modifier = Modifier
            .background(color = background, shape = RectangleShape)
            .padding(lynkSpacings.medium)
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.spacedBy(lynkSpacings.small),
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}
