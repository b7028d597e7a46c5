package scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density

/** How far a mouse wheel event scrolls, in pixels (Compose keeps its own such config internal). */
interface WheelScrollConfig {
    fun Density.calculateMouseWheelScroll(event: PointerEvent): Offset
}
