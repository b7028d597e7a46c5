/*
 * Draws the line above the navigation bar: a full-width Neutral_500 track holding a Turquoise_500
 * segment one tab wide that slides to the selected tab. The segment's offset is animated from the
 * shared selected-index state. The caller must pass the same tab count and bar width that it uses
 * for the buttons.
 */
package eu.normelio.module.design.tokens.navigationbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import eu.normelio.module.design.tokens.theme.lynkSpacings
import eu.normelio.module.design.tokens.theme.Neutral_500
import eu.normelio.module.design.tokens.theme.Turquoise_500

@Composable
fun NavigatorIndicator(state: MutableState<Int>, denominator: Int, maxWidth: Dp) {

    // Empty navigation bar
    if (denominator == 0) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(height = lynkSpacings.divider)
                .background(Turquoise_500)
        )
        return
    }

    // This is the share of the width taken by one tab, e.g. 4 tabs give 0.25.
    val navBarWidth = 1f / denominator

    // The target is the selected tab's left edge as a fraction, e.g. index 2 of 4 gives 0.5; the
    // value glides there whenever the index changes.
    val progress by animateFloatAsState(
        targetValue = navBarWidth * state.value,
        label = "navBarIndicatorLine"
    )
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(height = lynkSpacings.divider)
            .background(Neutral_500),
        contentAlignment = Alignment.TopStart
    ) {
        // The offset turns the fraction into dp, e.g. 0.5 × 360dp = 180dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(navBarWidth)
                .fillMaxHeight()
                .offset(x = progress * maxWidth)
                .background(color = Turquoise_500)
        )
    }
}
