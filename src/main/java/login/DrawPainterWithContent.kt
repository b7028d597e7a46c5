/*
 * Draws the content first and then multiplies the brush over it, so the gradient tints what was
 * drawn.
 */
package login

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

fun DrawPainterWithContent(painter: Brush): ContentDrawScope.() -> Unit = {
    drawContent()
    drawRect(painter, blendMode = BlendMode.Multiply)
}
