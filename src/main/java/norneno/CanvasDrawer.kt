/*
 * Draws a circle in CircleColor, using DrawScope's default radius and centre.
 */
package norneno

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.CircleColor

object CanvasDrawer : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(CircleColor)
    }
}
