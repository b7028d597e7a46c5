/*
 * Returns a layout callback that writes each measured size into the state, so readers such as the
 * gradient block see the latest height.
 */
package login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * Stores the measured size in [sizeState].
 */
fun SizeChangeHandler(sizeState: MutableState<IntSize>): (LayoutCoordinates) -> Unit {
    return { sizeState.value = it.size }
}
