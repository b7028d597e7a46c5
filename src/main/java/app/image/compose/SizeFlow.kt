/*
 * Adapts a flow of Compose sizes into Size2 values, converting each upstream emission as it is
 * collected and dropping any that are too small to use.
 */
package app.image.compose

import androidx.compose.ui.geometry.Size
import app.image.size.Dimension
import app.image.size.Size2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

internal class SizeFlow(
    private val upstream: Flow<Size>,
) : Flow<Size2> {
    override suspend fun collect(collector: FlowCollector<Size2>) {
        upstream.collect(SizeFlowCollector(collector))
    }

    class SizeFlowCollector(
        private val downstream: FlowCollector<Size2>,
    ) : FlowCollector<Size> {
        override suspend fun emit(value: Size) {
            val size =
                if (value == Size.Unspecified) {
                    // An unspecified size maps to the original size instead of being dropped.
                    Size2.ORIGINAL
                } else {
                    // A side below half a pixel, or NaN, drops the emission entirely so the
                    // downstream keeps waiting, and 0.5 is the smallest value that rounds to 1.
                    if (value.width >= 0.5f && value.height >= 0.5f) {
                        Size2(
                            width = value.width.toDimension(),
                            height = value.height.toDimension(),
                        )
                    } else {
                        null
                    }
                }
            if (size != null) {
                downstream.emit(size)
            }
        }

        private fun Float.toDimension(): Dimension =
            if (isFinite()) {
                Dimension.Pixels(roundToInt())
            } else {
                Dimension.Original
            }
    }
}
