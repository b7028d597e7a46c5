/*
 * Builds document-capture flow steps; the private constructor leaves the companion factory as the
 * only way in.
 */
package com.ixsafen.android.sdk.capture.ui.options.stepbuilder

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ui.options.FlowStep

class DocumentCaptureStepBuilder private constructor(private val documentType: DocumentType) {

    /**
     * Returns a fresh DocumentCapture step on each call, always for the builder's fixed document
     * type.
     */
    fun build(): FlowStep = FlowStep.DocumentCapture(documentType)

    companion object {
        @JvmStatic
        fun forDrivingLicence(): DocumentCaptureStepBuilder =
            DocumentCaptureStepBuilder(DocumentType.DRIVING_LICENCE)
    }
}
