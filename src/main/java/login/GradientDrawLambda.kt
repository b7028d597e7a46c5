package login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.IntSize
import app.ui.theme.ColorPalette

/**
 * Draws the gradient for the background.
 */
fun GradientDrawLambda(sizeState: MutableState<IntSize>): CacheDrawScope.() -> DrawResult = {
    val gradient = Brush.linearGradient(
        listOf(Color.Transparent, ColorPalette.Color21),
        start = Offset(0.0f, sizeState.value.height.toFloat() / 3),
        end = Offset(0.0f, sizeState.value.height.toFloat()),
        tileMode = TileMode.Clamp
    )
    this.onDrawWithContent(DrawPainterWithContent(gradient))
}
