package com.ixsafen.android.sdk.capture.internal.validation

import com.ixsafen.android.sdk.capture.edge_detector.EdgeDetectionResults

/** What the on-device checks found in one document frame; a check that did not run says so. */
internal data class DocumentProcessingResults(
    val glareResults: GlareResults = GlareResults(),
    val barcodeResults: BarcodeResults = BarcodeResults(),
    val edgeDetectionResults: EdgeDetectionResults = EdgeDetectionResults(),
) {
    data class GlareResults(val wasExecuted: Boolean = false, val hasGlare: Boolean = false)

    data class BarcodeResults(val wasExecuted: Boolean = false, val hasBarcode: Boolean = false)
}
