package com.ixsafen.android.sdk.capture.internal.ui.countryselection

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.utils.CountryCode

/** Every country offers the four document types that the selection screen shows. */
internal class IxsafenSupportedDocumentsRepository : SupportedDocumentsRepository {

    override fun findSupportedDocumentTypes(countryCode: CountryCode): List<DocumentType> = listOf(
        DocumentType.PASSPORT,
        DocumentType.DRIVING_LICENCE,
        DocumentType.NATIONAL_IDENTITY_CARD,
        DocumentType.RESIDENCE_PERMIT,
    )
}
