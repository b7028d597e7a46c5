/*
 * Branches in onCreate on the intent's capture type. A video capture wires the active video
 * capture fragment and its view model. A document capture builds a DocumentCaptureFlow that shows
 * its screens through captureFlow. For a document, a main-thread loop, posted in onResume and
 * removed in onPause, feeds the flow frames around the overlay's capture window and keeps the
 * newest in lastFrame. The capture action writes that frame as a JPEG in the cache directory, and
 * endFlow adds the file's path to a successful result. Only the document path sets flow, so every
 * use outside that path first checks isInitialized.
 */
package com.ixsafen.android.sdk.capture.ui.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.IxsafenImpl
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.util.CameraRotationUtil
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.OvalRect
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.FaceAlignmentChecks
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.ToFaceAlignmentMapper
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.ToPreviewCoordinatesTransformer
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModelImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.AvcTimer
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ToFaceAlignmentFeedbackMapper
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalyticsImpl
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF.Companion.toIxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.CameraRequirements
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.DocumentCaptureFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.RES_NA
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ToolbarConfig
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.CaptureFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.ThemeStyle
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.FlowFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide
import stubs.camera.PlaceholderCamera
import stubs.camera.PlaceholderVideoCamera
import java.io.File

/**
 * The camera screen that IxsafenActivity starts for one capture: it hosts the capture flow's
 * screens, hands them the camera's preview frames and, when the capture screen captures, saves the
 * last frame and returns it (RESULT_OK with its file). A face video capture hosts the active video
 * capture screen on the front camera and returns its recording. Going back leaves with
 * RESULT_CANCELED; a capture type it has no flow for ends with an error.
 */
internal class CaptureActivity : AppCompatActivity(), CaptureStepActionListener, OverlayView.Listener {

    /**
     * Set only for a document capture; the video and error paths leave it unset, which is why
     * onResume, endFlow and q check isInitialized.
     */
    private lateinit var flow: DocumentCaptureFlow
    /**
     * Main-looper handler, so the frame loop and its removal both run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until the overlay first reports its metrics; until then the loop reposts itself without
     * making frames.
     */
    private var captureWindow: RectF? = null
    /**
     * The newest preview frame; onCaptureStepAction saves it and does nothing while it is still
     * null.
     */
    private var lastFrame: Bitmap? = null
    /**
     * Set only on the video path; onResume starts its preview when it is present.
     */
    private var videoCamera: PlaceholderVideoCamera? = null

    /**
     * The flow's handle on this activity: it holds the requirements and theme it is given and
     * swaps screens in the fragment container.
     */
    private val captureFlow = object : CaptureFlow {
        override var cameraRequirements: CameraRequirements = CameraRequirements.None()
        override var theme: ThemeStyle = ThemeStyle.DARK
        // Starts at RES_NA, so no title resource is applied until the flow sets one.
        override var toolbarConfig: ToolbarConfig = ToolbarConfig(RES_NA)
            set(value) {
                field = value
                // RES_NA keeps the current title, while the subtitle is set on every change.
                if (value.titleResId != RES_NA) title = getString(value.titleResId)
                supportActionBar?.subtitle = value.subtitle
            }

        override fun showScreen(newScreen: FlowFragment, tag: String, animationIn: Int, animationOut: Int) {
            // commitNow runs the replace before showScreen returns, so a findScreenByTag right
            // after it finds the new screen.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(animationIn, animationOut)
                .replace(R.id.ixsafen_fragment_container, newScreen, tag)
                .commitNow()
        }

        override fun findScreenByTag(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)
    }

    /** The camera's preview: a frame every FRAME_INTERVAL_MS once the capture window is known. */
    private val previewFrames = object : Runnable {
        override fun run() {
            val window = captureWindow
            val preview = findViewById<View>(R.id.ixsafen_fragment_container)
            // A frame is skipped when no window is known yet or the container is not laid out
            // (zero width or height).
            if (window != null && preview.width > 0 && preview.height > 0) {
                val frame = PlaceholderCamera.frame(preview.width, preview.height, window)
                lastFrame = frame
                // The frame carries its own copy of the window rect, so later changes to the
                // window do not reach a frame already handed on.
                flow.processCameraFrame(DocumentDetectionFrame(frame, RectF(window)))
            }
            // Reposts itself whether or not it made a frame, so the loop runs until onPause, q or
            // a capture removes it; at 100 ms that is about ten runs a second.
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ixsafen_activity_flow)
        // The video path returns before flow is set.
        if (intent.getStringExtra(IxsafenActivity.EXTRA_CAPTURE_TYPE) == CaptureType.VIDEO.name) {
            startVideoCapture()
            return
        }
        // Any other type, FACE included, ends at once with RESULT_ERROR carrying an
        // IxsafenException that names the type.
        if (intent.getStringExtra(IxsafenActivity.EXTRA_CAPTURE_TYPE) != CaptureType.DOCUMENT.name) {
            endFlow(IxsafenImpl.RESULT_ERROR, Intent().putExtra(IxsafenImpl.EXTRA_EXCEPTION,
                IxsafenException("No capture flow for ${intent.getStringExtra(IxsafenActivity.EXTRA_CAPTURE_TYPE)}")))
            return
        }
        // A missing side extra means front; an unknown name makes valueOf throw.
        val side = DocSide.valueOf(intent.getStringExtra(IxsafenActivity.EXTRA_DOC_SIDE) ?: DocSide.FRONT.name)
        // The document type extra is required, so a missing one throws at the !!; a missing
        // country stays null.
        val documentData = CaptureStepDataBundle(
            captureType = CaptureType.DOCUMENT,
            documentType = DocumentType.valueOf(intent.getStringExtra(IxsafenActivity.EXTRA_DOCUMENT_TYPE)!!),
            countryCode = intent.getStringExtra(IxsafenActivity.EXTRA_COUNTRY_CODE)?.let { CountryCode.valueOf(it) },
            docSide = side,
        )
        // The filename holds the side and the current time, such as document_front_ followed by
        // the millis and .jpg; endFlow is passed as the flow's way to finish.
        flow = DocumentCaptureFlow(
            captureFlow, documentData, this, this,
            "document_${side.name.lowercase()}_${System.currentTimeMillis()}.jpg",
            ::endFlow,
        )
        flow.documentConfigurationManager = DocumentConfigurationManager()
        lifecycle.addObserver(flow)
        // Back presses go to the flow rather than finishing the activity; i reaches the same
        // callback through the dispatcher.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = flow.onBackPressed()
        })
        // Started only after the configuration manager, lifecycle observer and back callback are
        // in place.
        flow.start()
    }

    /** The face video: the active video capture screen, its model on the front camera's frames. */
    private fun startVideoCapture() {
        // The stub is installed before the detector and camera that use FRONT_CAMERA_ID are built.
        PlaceholderVideoCamera.install(this)
        val schedulers = SchedulersProvider()
        val faceDetector = FaceDetectorImpl(CameraRotationUtil(this, PlaceholderVideoCamera.FRONT_CAMERA_ID), schedulers)
        val camera = PlaceholderVideoCamera(this, faceDetector).also { videoCamera = it }
        // The oval is the overlay's VIDEO window for the given size, turned into the
        // value-compared IxsafenRectF.
        val ovalRect = object : OvalRect {
            override fun get(width: Float, height: Float) = OverlayView.windowRect(CaptureType.VIDEO, width, height).toIxsafenRectF()
        }
        val fragment = ActiveVideoCaptureFragment()
        // One SchedulersProvider is shared by the detector, the timer and the view model.
        fragment.viewModel = ActiveVideoCaptureViewModelImpl(
            ovalRect, faceDetector, camera, AvcTimer(schedulers), HeadTurnGuidanceViewModelImpl(HEAD_TURN_DEGREES),
            ToPreviewCoordinatesTransformer(), ToFaceAlignmentMapper(FaceAlignmentChecks()), ToFaceAlignmentFeedbackMapper(),
            IxsafenAnalyticsImpl(), schedulers,
        )
        // Any result under the fragment's key ends the capture as RESULT_OK with the recording's
        // path, which is null when the camera has no file.
        supportFragmentManager.setFragmentResultListener(ActiveVideoCaptureFragment.REQUEST_KEY, this) { _, _ ->
            endFlow(Activity.RESULT_OK, Intent().putExtra(DocumentCaptureFlow.EXTRA_CAPTURE_FILE, camera.videoFile?.path))
        }
        supportFragmentManager.beginTransaction().replace(R.id.ixsafen_fragment_container, fragment).commitNow()
    }

    override fun onResume() {
        super.onResume()
        // A document flow restarts its frame loop on each resume, and onPause removes it again.
        if (::flow.isInitialized) handler.post(previewFrames)
        // Does nothing on the document path, where videoCamera is null; the lambda gives the
        // preview the VIDEO window for each size.
        videoCamera?.startPreview(findViewById(R.id.ixsafen_fragment_container)) { width, height ->
            OverlayView.windowRect(CaptureType.VIDEO, width, height)
        }
    }

    override fun onPause() {
        // Removed before super.onPause, so no frame is taken while the activity is paused.
        handler.removeCallbacks(previewFrames)
        super.onPause()
    }

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        // Each overlay update replaces the window that the next frame is built around.
        captureWindow = overlayMetrics.visibleCaptureRect
    }

    /** The capture screen captured: the last preview frame is the document's image. */
    override fun onCaptureStepAction(stepId: String) {
        // A capture before the first frame is ignored.
        val frame = lastFrame ?: return
        // Stops the loop so lastFrame is not replaced after the capture; q can restart it.
        handler.removeCallbacks(previewFrames)
        // Writes cacheDir/captureFilename and replaces any earlier file of that name; use closes
        // the stream even if compress throws.
        File(cacheDir, flow.captureFilename).outputStream().use {
            frame.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
        }
        // The flow hears of the capture only after the file is written and closed.
        flow.onImageCaptured()
    }

    private fun endFlow(resultCode: Int, data: Intent?) {
        // Only a successful document result gets the file path; a video result already carries its
        // own path, and with flow unset it is left as is.
        if (resultCode == Activity.RESULT_OK && ::flow.isInitialized) {
            data?.putExtra(DocumentCaptureFlow.EXTRA_CAPTURE_FILE, File(cacheDir, flow.captureFilename).path)
        }
        // A null data still finishes with the result code.
        setResult(resultCode, data)
        finish()
    }

    companion object {
        /**
         * Delay between runs of the frame loop.
         */
        private const val FRAME_INTERVAL_MS = 100L
        const val EXTRA_CAPTURE_STEP_DATA = "capture_step_data"
        const val EXTRA_DOCUMENT_FORMAT = "document_format"
        const val EXTRA_NFC_ARGUMENTS = "nfc_arguments"

        /** The workflow's face photo capture; [captureStepData] is the step's data, when it has some. */
        fun createFaceIntent(context: Context, config: IxsafenConfig, captureStepData: CaptureStepDataBundle?): Intent =
            createIntent(context, config, CaptureType.FACE).putExtra(EXTRA_CAPTURE_STEP_DATA, captureStepData)

        /** The workflow's face video (liveness) capture. */
        fun createLivenessIntent(context: Context, config: IxsafenConfig): Intent =
            createIntent(context, config, CaptureType.VIDEO)

        /** The workflow's capture of one side of a document, as IxsafenActivity starts it. */
        fun createDocumentIntent(
            context: Context,
            config: IxsafenConfig,
            isFrontSide: Boolean,
            documentType: DocumentType,
            countryCode: CountryCode?,
            documentFormat: DocumentFormat?,
            nfcArguments: NfcArguments?,
        ): Intent = createIntent(context, config, CaptureType.DOCUMENT)
            .putExtra(IxsafenActivity.EXTRA_DOCUMENT_TYPE, documentType.name)
            .putExtra(IxsafenActivity.EXTRA_COUNTRY_CODE, countryCode?.name)
            .putExtra(IxsafenActivity.EXTRA_DOC_SIDE, (if (isFrontSide) DocSide.FRONT else DocSide.BACK).name)
            .putExtra(EXTRA_DOCUMENT_FORMAT, documentFormat?.name)
            .putExtra(EXTRA_NFC_ARGUMENTS, nfcArguments)

        /**
         * Each intent names this activity explicitly and carries the config and the capture type's
         * name, which onCreate compares against VIDEO and DOCUMENT.
         */
        private fun createIntent(context: Context, config: IxsafenConfig, captureType: CaptureType): Intent =
            Intent(context, CaptureActivity::class.java)
                .putExtra(IxsafenImpl.EXTRA_CONFIG, config)
                .putExtra(IxsafenActivity.EXTRA_CAPTURE_TYPE, captureType.name)

        /** A bottom sheet's button over the camera screen: it closes the sheet. */
        @JvmStatic fun j(activity: CaptureActivity, dialog: BottomSheetDialog, view: View) = dialog.dismiss()
        /**
         * JPEG quality, on a scale of 0 to 100, for the saved frame.
         */
        const val JPEG_QUALITY = 90
        /** How far the head turns, to either side, for the head turn guide to be done. */
        private const val HEAD_TURN_DEGREES = 20f

        /** The validation bubble shown over the camera gets the accessibility focus (KindDispatchRunnable2's kind 13). */
        @JvmStatic
        fun l(bubble: CaptureValidationBubble) {
            // The focus event lets accessibility services move to the bubble.
            bubble.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        /** The camera's preview frames start again from now (KindDispatchRunnable's kind 10). */
        @JvmStatic
        fun q(activity: CaptureActivity) {
            // Removing first keeps a single loop running even when one was already posted.
            activity.handler.removeCallbacks(activity.previewFrames)
            // Without a document flow nothing is restarted.
            if (activity::flow.isInitialized) activity.handler.post(activity.previewFrames)
        }

        /** A tap on one of the screen's own buttons: the same as going back. */
        @JvmStatic
        fun i(activity: CaptureActivity, view: View) {
            // Goes through the dispatcher, so the flow's back callback runs just as for the system
            // back.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /** A tap in a bottom sheet that this screen shows: the sheet closes. */
        @JvmStatic
        fun k(activity: CaptureActivity, dialog: BottomSheetDialog, view: View) {
            dialog.dismiss()
        }
    }
}
