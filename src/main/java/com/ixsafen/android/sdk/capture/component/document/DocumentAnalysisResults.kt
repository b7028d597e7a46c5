package com.ixsafen.android.sdk.capture.component.document

/**
 * What the on-device analysis found in one document frame, as the document capture component
 * hands it on: glare, a barcode (where that check ran) and the document's edges.
 */
data class DocumentAnalysisResults(
    val hasGlare: Boolean = false,
    val barcodeChecked: Boolean = false,
    val hasBarcode: Boolean = false,
    val edgesDetected: Boolean = false,
)
