package com.ixsafen.android.sdk.capture.edge_detector

/** Which of a document's four edges the detector found in a frame; none by default. */
internal data class EdgeDetectionResults(
    val leftEdgeDetected: Boolean = false,
    val topEdgeDetected: Boolean = false,
    val rightEdgeDetected: Boolean = false,
    val bottomEdgeDetected: Boolean = false,
) {
    fun hasAny(): Boolean = leftEdgeDetected || topEdgeDetected || rightEdgeDetected || bottomEdgeDetected
}
