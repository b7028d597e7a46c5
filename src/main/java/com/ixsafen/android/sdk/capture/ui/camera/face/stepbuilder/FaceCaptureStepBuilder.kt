/*
 * Gives the face video capture step of a flow. Create the builder with forVideo(), chain the
 * with-calls as needed, and build() passes both flags to FlowStep.FaceVideoCapture.
 */
package com.ixsafen.android.sdk.capture.ui.camera.face.stepbuilder

import com.ixsafen.android.sdk.capture.ui.options.FlowStep

class FaceCaptureStepBuilder private constructor() {
    /**
     * Both flags start true, so building with no with-call keeps the intro and the preview.
     */
    private var showIntro = true
    private var showConfirmationVideoPreview = true

    fun withIntro(showIntro: Boolean): FaceCaptureStepBuilder = apply { this.showIntro = showIntro }

    fun withConfirmationVideoPreview(show: Boolean): FaceCaptureStepBuilder =
        apply { showConfirmationVideoPreview = show }

    fun build(): FlowStep = FlowStep.FaceVideoCapture(showIntro, showConfirmationVideoPreview)

    companion object {
        @JvmStatic
        fun forVideo(): FaceCaptureStepBuilder = FaceCaptureStepBuilder()
    }
}
