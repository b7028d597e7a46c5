package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.Manifest
import android.content.Intent
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.TorchMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.VideoCaptureConfig
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.CaptureFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.ThemeStyle
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureStepActionListener

/**
 * The liveness capture of a document: one capture screen that records a video of the document as
 * [videoConfig] says, its torch switchable while recording. The recorded video's file ends the
 * flow; closing an error dialog starts the capture again.
 */
internal class DocumentLivenessFlow(
    captureFlow: CaptureFlow,
    private val documentData: CaptureStepDataBundle,
    private val actionListener: CaptureStepActionListener,
    private val overlayListener: OverlayView.Listener,
    private val videoConfig: VideoCaptureConfig,
    override val captureFilename: String,
    onFlowEndAction: (Int, Intent?) -> Unit,
) : BaseFlow(captureFlow, onFlowEndAction) {

    override val flowSteps: List<FlowStep> by lazy {
        listOf(
            FlowStep.Capture(
                themeStyle = ThemeStyle.DARK,
                stepTag = STEP_CAPTURE,
                cameraConfig = CameraRequirements.VideoCapture(videoConfig, TorchMode.AUTO),
                config = ScreenConfig.Capture(
                    documentData = documentData,
                    metaData = documentData,
                    autoCaptureMode = AutoCaptureMode.Disabled(),
                    buttonStringResId = R.string.ixsafen_doc_capture_button_primary,
                ),
                actionListener = actionListener,
                overlayDrawnListener = overlayListener,
            )
        )
    }

    override val backStopStepTags: List<String?> = listOf(STEP_CAPTURE)

    override val requiredPermissions: List<String?> = listOf(Manifest.permission.CAMERA)

    override fun start() = showFirst()

    /** A liveness flow takes no still image. */
    override fun onImageCaptured() = Unit

    override fun onVideoCaptured() {
        completeFlow(Intent().putExtra(EXTRA_CAPTURE_FILE, captureFilename))
    }

    override fun onStepDisplay(flowStep: FlowStep) = Unit

    companion object {
        const val STEP_CAPTURE = "document_liveness_capture"
        const val EXTRA_CAPTURE_FILE = "capture_file"

        /** The torch of the recording step is set to [torchMode], and the camera told so at once. */
        @JvmStatic
        fun setRecordingTorchMode(flow: DocumentLivenessFlow, torchMode: TorchMode) {
            val requirements = flow.currentFlowStep.cameraRequirements
            if (requirements is CameraRequirements.VideoCapture) {
                requirements.torchMode = torchMode
                flow.captureFlow.cameraRequirements = requirements
            }
        }

        /**
         * The recording's timer, set to [VideoCaptureConfig.maxDurationMs], fired: the video has its
         * longest length, so the recording ends and its file ends the flow.
         */
        @JvmStatic
        fun onMaxDurationReached(flow: DocumentLivenessFlow, tick: Long) {
            flow.onVideoCaptured()
        }

        /** An error dialog was closed: the capture starts again from its first step. */
        @JvmStatic
        fun onErrorDialogClosed(flow: DocumentLivenessFlow) {
            flow.showFirst()
        }
    }
}
