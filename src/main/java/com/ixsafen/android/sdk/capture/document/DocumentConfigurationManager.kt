package com.ixsafen.android.sdk.capture.document

import com.ixsafen.android.sdk.capture.DocumentType

/**
 * Which documents depend on the country that issued them: every type but the passport (whose
 * machine-readable page is the same everywhere) needs the country chosen.
 */
internal class DocumentConfigurationManager {
    fun countrySelectionNeeded(documentType: DocumentType): Boolean = documentType != DocumentType.PASSPORT
}
