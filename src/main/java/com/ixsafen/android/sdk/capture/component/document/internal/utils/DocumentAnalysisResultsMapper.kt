/*
 * Reduces one frame's glare, barcode and edge results to plain flags for the document capture
 * component.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.utils

import com.ixsafen.android.sdk.capture.component.document.DocumentAnalysisResults
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults

/** Turns the validation's results for a frame into the component's [DocumentAnalysisResults]. */
internal class DocumentAnalysisResultsMapper {
    /**
     * hasGlare counts only when the glare check ran, but hasBarcode is copied as is, so readers
     * test barcodeChecked first, as canAutoCapture does.
     */
    fun map(results: DocumentProcessingResults): DocumentAnalysisResults = DocumentAnalysisResults(
        hasGlare = results.glareResults.wasExecuted && results.glareResults.hasGlare,
        barcodeChecked = results.barcodeResults.wasExecuted,
        hasBarcode = results.barcodeResults.hasBarcode,
        edgesDetected = results.edgeDetectionResults.hasAny(),
    )
}
