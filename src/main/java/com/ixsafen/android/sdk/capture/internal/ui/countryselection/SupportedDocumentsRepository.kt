package com.ixsafen.android.sdk.capture.internal.ui.countryselection

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.utils.CountryCode

/** The document types a country's documents can be captured as. */
internal interface SupportedDocumentsRepository {
    fun findSupportedDocumentTypes(countryCode: CountryCode): List<DocumentType>
}
