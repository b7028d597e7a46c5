/*
 * Lays out a full-size, right-aligned row whose start padding equals the stored drag offset. After
 * each positioning pass it measures the row through a DragLambda, which updates the shared slider
 * states. When that callback changes dragOffset, the row recomposes with the new padding.
 */
package app.drawer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

class LayoutLambda(
    val sliderValue: MutableState<Float>,
    val sliderDp: MutableState<Dp>,
    val minDp: Dp,
    val dragOffset: MutableState<Float>,
    val content: @Composable RowScope.() -> Unit,
)

@Composable
 operator fun LayoutLambda.invoke() {
    val density = LocalDensity.current
    Row(
        modifier = Modifier.fillMaxSize().padding(start = with(density) { dragOffset.value.toDp() }).onGloballyPositioned(
            remember(sliderValue, sliderDp, minDp, dragOffset, density) {
                DragLambda(minDp, density, sliderValue, sliderDp, dragOffset)
            }
        ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}
