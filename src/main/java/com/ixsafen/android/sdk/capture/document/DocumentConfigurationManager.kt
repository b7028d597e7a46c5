package com.ixsafen.android.sdk.capture.document

import com.ixsafen.android.sdk.capture.DocumentType

/**
 * Which documents depend on the country that issued them: every type but the passport (whose
 * machine-readable page is the same everywhere) needs the country chosen. The passport is also the
 * documents with a single side to capture, as is the visa (a page of the passport).
 */
internal class DocumentConfigurationManager {
    fun countrySelectionNeeded(documentType: DocumentType): Boolean = documentType != DocumentType.PASSPORT

    fun backSideCaptureNeeded(documentType: DocumentType): Boolean =
        documentType != DocumentType.PASSPORT && documentType != DocumentType.VISA
}
