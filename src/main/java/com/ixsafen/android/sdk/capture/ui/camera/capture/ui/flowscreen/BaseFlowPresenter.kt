/*
 * Decides whether a capture step's document belongs to a combination that can come folded: driving
 * licences from FR or DE, and national identity cards from IT or ZA. The private check backs both
 * public forms. The protected one ignores the chosen format, while the extension also requires the
 * format to be FOLDED.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal open class BaseFlowPresenter {

    /**
     * && binds tighter than ||, so each type pairs only with its own countries. A null type or
     * country gives false.
     */
    private fun isFoldedDocumentSupported(documentType: DocumentType?, countryCode: CountryCode?) =
        documentType == DocumentType.DRIVING_LICENCE && countryCode in listOf(CountryCode.FR, CountryCode.DE) ||
            documentType == DocumentType.NATIONAL_IDENTITY_CARD && countryCode in listOf(CountryCode.IT, CountryCode.ZA)

    /** True for a type and country that also come folded (the format may be asked for). */
    @JvmName("isFoldedDocumentSupportedFor")
    protected fun isFoldedDocumentSupported(bundle: CaptureStepDataBundle) = isFoldedDocumentSupported(bundle.documentType, bundle.countryCode)

    fun CaptureStepDataBundle.isFoldedDocumentSupported(): Boolean {
        return documentFormat == DocumentFormat.FOLDED && isFoldedDocumentSupported(documentType, countryCode)
    }
}
