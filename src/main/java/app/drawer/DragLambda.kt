/*
 * Runs as a layout callback that records each measured row width in pixels. While the slider still
 * sits at its minimum dp width and no drag offset has been taken, it raises that width to at least
 * the measured one and stores the gap as the offset.
 */
package app.drawer

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DragLambda(
    val minDp: Dp,
    val density: Density,
    val sliderValue: MutableState<Float>,
    val sliderDp: MutableState<Dp>,
    val dragOffset: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        val width = it.size.width

        sliderValue.value = width.toFloat()
        // Only adjust once, while the width still sits at its minimum and no offset was taken yet
        if (sliderDp.value == minDp && sliderValue.value != -1.0f) {
            if (dragOffset.value == 0.0f) {
                // Example: minDp 100 dp at 2x density gives 200 px; a 150 px row yields minWidth
                // 200, sliderDp 100 dp and dragOffset 50. A zero gap leaves dragOffset at 0, so
                // the step repeats on the next pass.
                val minWidth = maxOf(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    sliderDp.value.value,
                    Resources.getSystem().displayMetrics
                ), sliderValue.value)
                sliderDp.value = with(density) { minWidth.toDp() }
                dragOffset.value = Math.abs(sliderValue.value - minWidth)
            }
        }
    }
}
