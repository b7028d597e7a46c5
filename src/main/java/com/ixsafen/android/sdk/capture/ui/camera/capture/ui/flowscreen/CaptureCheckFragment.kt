/*
 * Fragment that lays a capture overlay and a check-mark area over its screen, driven by a
 * ScreenConfig.Check. Lifecycle order matters here. onCreate reads the config, and onCreateView
 * finds the overlay container and attaches the overlay, which needs that config. onViewCreated
 * then sets up the step indicator and accessibility focus. Later, onOverlayMetrics from the
 * overlay places the check-mark container below the visible capture area and reveals it.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.FlowStepsIndicatorView
import com.ixsafen.android.sdk.capture.utils.setDefaultAccessibilityFocus
import com.ixsafen.android.sdk.capture.utils.toGone
import com.ixsafen.android.sdk.capture.utils.toVisible
import com.ixsafen.android.sdk.capture.utils.vibrateForSuccess

internal class CaptureCheckFragment : BaseCaptureFragment() {

    override lateinit var overlayContainer: FrameLayout
        private set

    /**
     * If getScreenConfig returns null in onCreate, this stays unset and the first read in
     * onCreateView throws.
     */
    private lateinit var screenConfig: ScreenConfig.Check

    companion object {
        fun newInstance(stepTag: String, config: ScreenConfig.Check): CaptureCheckFragment =
            CaptureCheckFragment().apply {
                arguments = newBundle(stepTag, config)
            }
    }

    /**
     * The check mark is only shown once metrics arrive. It sits below the visible capture rect: a
     * bottom of 600 becomes a top margin of 600 plus the outer margin.
     */
    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        val previewRect = overlayMetrics.visibleCaptureRect
        setBottomContainerMargin(
            view!!.findViewById<View>(R.id.checkMarkContainer),
            previewRect.bottom
        )
        view!!.findViewById<View>(R.id.checkMarkContainer).toVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With flow progress the indicator shows its step and total; without it the indicator is
        // hidden.
        screenConfig.flowProgress?.let {
            view!!.findViewById<View>(R.id.flowStepsIndicator).toVisible(false)
            view!!.findViewById<FlowStepsIndicatorView>(R.id.flowStepsIndicator).setStep(
                it.stepNumber,
                it.totalSteps
            )
        } ?: view!!.findViewById<View>(R.id.flowStepsIndicator).toGone(false)
        view!!.findViewById<View>(R.id.checkMarkBg).setDefaultAccessibilityFocus()
    }

    override val layoutId: Int get() = R.layout.ixsafen_fragment_flow_capture_check

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Must be assigned before attachOverlay, which reads overlayContainer.
        overlayContainer = view!!.findViewById(R.id.frameOverlayContainer)
        attachOverlay(screenConfig)
        return view
    }

    fun vibrate() {
        vibrateForSuccess(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getScreenConfig<ScreenConfig.Check>()?.let {
            screenConfig = it
        }
    }
}
