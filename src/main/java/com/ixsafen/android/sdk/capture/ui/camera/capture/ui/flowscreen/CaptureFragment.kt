/*
 * Runs one document-capture step of the flow: it builds the screen from a capture config, passes
 * camera frames and overlay geometry on, and reflects validation results in an info bubble.
 * onCreate injects the presenter and reads the config, onCreateView attaches the overlay and sets
 * up the presenter, and onViewCreated sets the initial texts and visibility of each widget.
 * Afterwards the presenter calls back through the View interface (showCaptureActionButton,
 * onImageProcessingResult, clearEdges), while overlay metrics place the edge-detection frame and
 * bottom panel. A capture request, whether from the button or the static dispatch entries, goes to
 * a weakly held step listener.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.edge_detector.EdgeDetectionResults
import com.ixsafen.android.sdk.capture.edge_detector.EdgeDetectorFrame
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.CameraFrame
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.BaseFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.camera.util.ValidationBubblesOffsetDelegate
import com.ixsafen.android.sdk.capture.ui.widget.Button
import com.ixsafen.android.sdk.capture.ui.widget.FlowStepsIndicatorView
import com.ixsafen.android.sdk.capture.utils.setDefaultAccessibilityFocus
import com.ixsafen.android.sdk.capture.utils.toGone
import com.ixsafen.android.sdk.capture.utils.toInvisible
import com.ixsafen.android.sdk.capture.utils.toVisible
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the flow's camera frame sink, so both the presenter and the
 * flow call into this fragment.
 */
internal class CaptureFragment : BaseCaptureFragment(), CaptureFragmentPresenter.View, BaseFlow.CameraFrameListener {

    companion object {
        /** A tap on the capture button, as the app's click dispatcher passes it on: the current frame is captured. */
        @JvmStatic
        fun onCaptureButtonClicked(fragment: CaptureFragment, view: View) = fragment.captureCurrentFrame()

        /** The capture that the screen posted for itself (KindDispatchRunnable's kind 11): the current frame is taken. */
        @JvmStatic
        fun onPostedCapture(fragment: CaptureFragment) = fragment.captureCurrentFrame()

        /**
         * Stores the step tag and config in arguments through newBundle, and onCreate later reads
         * the config back through getScreenConfig.
         */
        fun newInstance(stepTag: String, config: ScreenConfig.Capture): CaptureFragment = CaptureFragment().apply {
            arguments = newBundle(stepTag, config)
        }
    }

    /**
     * Set by the SDK component in onCreate, so it must not be touched before super.onCreate and
     * the inject call have run.
     */
    @Inject
    internal lateinit var presenter: CaptureFragmentPresenter

    private lateinit var screenConfig: ScreenConfig.Capture
    override lateinit var overlayContainer: FrameLayout
        private set
    private lateinit var bubblesOffsetDelegate: ValidationBubblesOffsetDelegate

    /**
     * Stays 0 when no capture config is found, and is handed to the presenter in onCreateView.
     */
    private var actionButtonDisplayDelay: Long = 0L
    /**
     * Held weakly so this fragment never keeps the step host alive; once it is collected, capture
     * requests do nothing.
     */
    private var captureActionListener: WeakReference<CaptureStepActionListener>? = null
    private var overlayDrawnLayoutListener: WeakReference<OverlayView.Listener>? = null
    /**
     * When false, the bubble is removed from layout in onViewCreated and both bubble helpers
     * return at once.
     */
    private var infoBubbleSupport: Boolean = true

    override val layoutId: Int get() = R.layout.ixsafen_fragment_flow_capture

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkController.getInstance().getSdkComponent().inject(this)
        // Registering the presenter and autocapture helper as observers lets them follow this
        // fragment's lifecycle events without extra calls from here.
        lifecycle.addObserver(presenter)
        lifecycle.addObserver(presenter.autocaptureHelper)

        // If no capture config is present, screenConfig stays uninitialized, and onCreateView and
        // onViewCreated then throw on first access.
        val config = getScreenConfig<ScreenConfig.Capture>() ?: return
        screenConfig = config
        infoBubbleSupport = config.infoBubbleSupport
        actionButtonDisplayDelay = config.actionButtonDisplayDelayMs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Must be assigned before attachOverlay, since overlayContainer is the property this class
        // exposes for the overlay.
        overlayContainer = view!!.findViewById(R.id.frameOverlayContainer)

        attachOverlay(screenConfig)

        // Runs after the overlay is attached, so the presenter starts with the overlay in place,
        // passing the autocapture mode, metadata and button delay from the config.
        presenter.setup(this, screenConfig.autoCaptureMode, screenConfig.metaData, actionButtonDisplayDelay)

        return view
    }

    override fun onDestroy() {
        // Clearing both weak references first makes any late callback after destruction find no
        // listener.
        captureActionListener?.clear()
        overlayDrawnLayoutListener?.clear()
        super.onDestroy()
    }

    internal fun setCaptureActionListener(listener: CaptureStepActionListener) {
        captureActionListener = WeakReference(listener)
    }

    internal fun setOverlayDrawnLayoutListener(overlayDrawnLayoutListener: OverlayView.Listener) {
        this.overlayDrawnLayoutListener = WeakReference(overlayDrawnLayoutListener)
    }

    override fun onNewCameraFrame(frame: CameraFrame) {
        // Only document detection frames reach the native detector's frame stream; every other
        // frame type is dropped.
        if (frame is DocumentDetectionFrame) {
            presenter.nativeDetector.frameData.onNext(frame)
        }
    }

    override fun captureCurrentFrame() {
        // Throws if arguments lack a string under this key, but does nothing when no listener is
        // set or it was collected.
        captureActionListener?.get()?.onCaptureStepAction(arguments?.getString("KEY_FLOW_STEP_ID")!!)
    }

    override fun clearEdges() = with(requireView()) {
        val egdeDetectorFrame = findViewById<EdgeDetectorFrame>(R.id.edgeDetectionFrame)
        // An empty results object resets the drawn edges, and the trailing Unit makes the with
        // block match the interface's return type.
        egdeDetectorFrame.update(EdgeDetectionResults())
        Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bubblesOffsetDelegate = ValidationBubblesOffsetDelegate(
            view,
            listOf(R.id.infoMessageBubble),
            CaptureType.DOCUMENT
        ).also { viewLifecycleOwner.lifecycle.addObserver(it) }

        // The button stays invisible until the presenter calls showCaptureActionButton.
        requireView().findViewById<View>(R.id.btnCaptureAction).toInvisible(semantic = false)
        requireView().findViewById<View>(R.id.secondaryText).toInvisible(semantic = false)
        // Invisible keeps the bubble's space in the layout so it can show later, while gone
        // removes it when bubbles are not supported.
        if (infoBubbleSupport) {
            requireView().findViewById<View>(R.id.infoMessageBubble).toInvisible(semantic = false)
        } else {
            requireView().findViewById<View>(R.id.infoMessageBubble).toGone(semantic = false)
        }

        requireView().findViewById<TextView>(R.id.mainText).setText(presenter.getMainTextResId(screenConfig))

        // A null resource id means no secondary text, so the view is removed; otherwise it is
        // filled in and shown.
        presenter.getSecondaryTextResId(screenConfig)
            ?.let {
                requireView().findViewById<TextView>(R.id.secondaryText).setText(it)
                requireView().findViewById<View>(R.id.secondaryText).toVisible(semantic = false)
            }
            ?: requireView().findViewById<View>(R.id.secondaryText).toGone(semantic = false)

        requireView().findViewById<Button>(R.id.btnCaptureAction).setText(getString(screenConfig.buttonStringResId))
        requireView().findViewById<Button>(R.id.btnCaptureAction).setOnClickListener {
            captureCurrentFrame()
        }

        // With no flowProgress the indicator is removed; otherwise it shows, for example, step 2
        // of 3.
        screenConfig.flowProgress?.let {
            requireView().findViewById<View>(R.id.flowStepsIndicator).toVisible(semantic = false)
            requireView().findViewById<FlowStepsIndicatorView>(R.id.flowStepsIndicator)
                .setStep(it.stepNumber, it.totalSteps)
        } ?: requireView().findViewById<View>(R.id.flowStepsIndicator).toGone(semantic = false)

        // The edge frame gets default accessibility focus, and the safe call skips this when the
        // layout has no such view.
        view.findViewById<EdgeDetectorFrame>(R.id.edgeDetectionFrame)?.also { frame ->
            frame.setDefaultAccessibilityFocus()
        }
    }

    override fun showCaptureActionButton() {
        requireView().findViewById<View>(R.id.btnCaptureAction).toVisible()

        // Posting defers the focus request to a later pass of the view's queue, after the
        // visibility change has been applied.
        requireView().findViewById<Button>(R.id.btnCaptureAction).post {
            requireView().findViewById<View>(R.id.btnCaptureAction).setDefaultAccessibilityFocus()
        }
    }

    override fun onImageProcessingResult(documentProcessingResults: DocumentProcessingResults) {
        // Glare counts only if that check actually ran and found glare.
        val isGlareFailure = documentProcessingResults.glareResults.wasExecuted &&
            documentProcessingResults.glareResults.hasGlare
        // An edge failure means the barcode check ran and edges were found but no barcode was
        // read, so this failure shows no bubble.
        val isEdgeFailure = documentProcessingResults.barcodeResults.wasExecuted
            && documentProcessingResults.edgeDetectionResults.hasAny()
            && !documentProcessingResults.barcodeResults.hasBarcode

        if (isGlareFailure || isEdgeFailure) {
            // only glare gets a bubble; other failures leave the bubble as it is
            if (documentProcessingResults.glareResults.hasGlare) {
                showInfoBubble(
                    CaptureValidationBubble.Content.Info(
                        R.string.ixsafen_doc_capture_alert_glare_title,
                        R.string.ixsafen_doc_capture_alert_glare_detail
                    )
                )
            }
        } else {
            // Hidden only when neither failure holds, for example glare checked and absent with no
            // barcode check run.
            hideInfoBubble()
        }
    }

    /**
     * Grows the frame by one stroke width on each side: with left 40, top 100, right 1040, bottom
     * 700 and stroke 4, it gets 1008 by 608 with margins 36 left, 96 top, 36 right and 0 bottom.
     */
    private fun updateEdgeDetectionViewPosition(visibleCaptureRect: RectF) = with(requireView()) {
        val captureFrameStrokeWidth = resources.getDimensionPixelOffset(R.dimen.ixsafen_capture_frame_stroke_width)
        val egdeDetectorFrame = findViewById<EdgeDetectorFrame>(R.id.edgeDetectionFrame)
        egdeDetectorFrame.layoutParams = RelativeLayout.LayoutParams(
            (visibleCaptureRect.right - visibleCaptureRect.left).toInt() + captureFrameStrokeWidth.times(2),
            (visibleCaptureRect.bottom - visibleCaptureRect.top).toInt() + captureFrameStrokeWidth.times(2)
        ).apply {
            setMargins(
                visibleCaptureRect.left.toInt() - captureFrameStrokeWidth,
                visibleCaptureRect.top.toInt() - captureFrameStrokeWidth,
                visibleCaptureRect.left.toInt() - captureFrameStrokeWidth,
                0
            )
        }
        egdeDetectorFrame.toVisible()
        Unit
    }

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        // The outside listener hears about the metrics first, before this screen lays itself out.
        overlayDrawnLayoutListener?.get()?.onOverlayMetrics(overlayMetrics)
        overlayMetrics.visibleCaptureRect.also { visibleCaptureRect ->
            val bottomInfoContainer = requireView().findViewById<View>(R.id.bottomInfoContainer)
            // The bottom panel's margin is derived from the capture rectangle's bottom edge, so
            // the panel sits relative to the visible capture area.
            bottomInfoContainer.setBottomContainerMargin(visibleCaptureRect.bottom)
            updateEdgeDetectionViewPosition(
                visibleCaptureRect = visibleCaptureRect
            )
        }
        // The bottom panel is shown only once its margin is known from the overlay.
        requireView().findViewById<View>(R.id.bottomInfoContainer).toVisible(semantic = false)
        // The bubble offset delegate, set up in onViewCreated, repositions the info bubble against
        // the same capture region.
        bubblesOffsetDelegate.onCaptureRegionSet(overlayMetrics.visibleCaptureRect)
    }

    private fun hideInfoBubble() {
        // Without bubble support the view is already gone, so no command is sent.
        if (!infoBubbleSupport) return
        with(requireView()) {
            val bubble = findViewById<CaptureValidationBubble>(R.id.infoMessageBubble)
            bubble.setVisibilityCommand(CaptureValidationBubble.VisibilityCommand.Invisible)
        }
    }

    private fun showInfoBubble(content: CaptureValidationBubble.Content) {
        if (!infoBubbleSupport) return
        with(requireView()) {
            // Content is set before the Visible command, so its AnnounceContent focus applies to
            // the new text.
            findViewById<CaptureValidationBubble>(R.id.infoMessageBubble).apply {
                setContent(content)
            }
            findViewById<CaptureValidationBubble>(R.id.infoMessageBubble)
                .setVisibilityCommand(
                    CaptureValidationBubble.VisibilityCommand.Visible(
                        CaptureValidationBubble.FocusType.AnnounceContent()
                    )
                )
        }
    }
}
