/*
 * Builds a flow with one step: a dark capture screen over the camera, with the torch on auto and
 * auto-capture once the document's edges are detected. start shows that step. A captured image
 * completes the flow with an Intent that carries captureFilename under EXTRA_CAPTURE_FILE.
 * Captured videos and step displays are ignored.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.Manifest
import android.content.Intent
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.TorchMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.CaptureFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.ThemeStyle
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureStepActionListener

/**
 * The capture of one side of a document: one capture screen over the camera, which captures by
 * itself once the document's edges are in the window (the button shows after the fallback delay).
 * The captured image's file ends the flow.
 */
internal class DocumentCaptureFlow(
    captureFlow: CaptureFlow,
    private val documentData: CaptureStepDataBundle,
    private val actionListener: CaptureStepActionListener,
    private val overlayListener: OverlayView.Listener,
    override val captureFilename: String,
    onFlowEndAction: (Int, Intent?) -> Unit,
) : BaseFlow(captureFlow, onFlowEndAction) {

    /**
     * The list is built lazily on first read, so the step holds the document data and listeners
     * that were passed to the constructor.
     */
    override val flowSteps: List<FlowStep> by lazy {
        listOf(
            FlowStep.Capture(
                themeStyle = ThemeStyle.DARK,
                stepTag = STEP_CAPTURE,
                cameraConfig = CameraRequirements.ImageCapture(TorchMode.AUTO),
                config = ScreenConfig.Capture(
                    documentData = documentData,
                    metaData = documentData,
                    autoCaptureMode = AutoCaptureMode.CaptureOnEdgeDetected(fallBackDelayMs = MANUAL_FALLBACK_DELAY_MS),
                    buttonStringResId = R.string.ixsafen_doc_capture_button_primary,
                ),
                actionListener = actionListener,
                overlayDrawnListener = overlayListener,
            )
        )
    }

    override val backStopStepTags: List<String?> = listOf(STEP_CAPTURE)

    /**
     * Only the camera is needed, because this flow records no video or sound.
     */
    override val requiredPermissions: List<String?> = listOf(Manifest.permission.CAMERA)

    override fun start() = showFirst()

    override fun onImageCaptured() {
        // The result carries only the file name, not the image, and the receiver reads it under
        // EXTRA_CAPTURE_FILE.
        completeFlow(Intent().putExtra(EXTRA_CAPTURE_FILE, captureFilename))
    }

    /** A document flow records no video. */
    override fun onVideoCaptured() = Unit

    override fun onStepDisplay(flowStep: FlowStep) = Unit

    companion object {
        /**
         * The same tag is used for the step and for backStopStepTags, so changing one means
         * changing both.
         */
        const val STEP_CAPTURE = "document_capture"
        const val EXTRA_CAPTURE_FILE = "capture_file"
        /**
         * This is the manual fallback given to the edge-detected auto-capture: 10_000 ms, which is
         * 10 seconds.
         */
        const val MANUAL_FALLBACK_DELAY_MS = 10_000L
    }
}
