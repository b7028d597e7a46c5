/*
 * Defines serializable flow steps: capture of one document type, or a face video capture with two
 * display switches.
 */
package com.ixsafen.android.sdk.capture.ui.options

import com.ixsafen.android.sdk.capture.DocumentType
import java.io.Serializable

/** One step of a custom capture flow. */
sealed class FlowStep : Serializable {

    data class DocumentCapture(val documentType: DocumentType) : FlowStep()

    data class FaceVideoCapture(
        val showIntro: Boolean,
        val showConfirmationVideoPreview: Boolean,
    ) : FlowStep()
}
