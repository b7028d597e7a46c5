/*
 * Maps a FlowStep to the fragment that shows it. getStepInstance branches on the sealed step kind
 * and forwards only the step tag, its typed config and its listeners to a private builder. Each
 * builder creates the fragment with newInstance(stepTag, config) and then attaches listeners to
 * the returned instance. The step's theme, toolbar, animation and camera fields are not passed on
 * here.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureCheckFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureProgressFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureResultFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.FlowFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.InfoFragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.InfoStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.ProgressStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.ResultStepActionListener

/**
 * Default toolbar title and subtitle value in every FlowStep subclass when a step gives none.
 */
const val RES_NA = -1

/**
 * The when is an expression over a sealed class, so it must cover every subclass, and a new
 * FlowStep kind fails to compile until a branch is added here. For example, a FlowStep.Check
 * yields a CaptureCheckFragment with no listener set.
 */
internal fun getStepInstance(flowStep: FlowStep): FlowFragment = when (flowStep) {
    is FlowStep.CaptureInfo -> newCaptureInfoScreen(flowStep.stepTag, flowStep.config, flowStep.actionListener)
    is FlowStep.Capture -> newCaptureScreen(
        flowStep.stepTag,
        flowStep.config,
        flowStep.actionListener,
        flowStep.overlayDrawnListener
    )
    is FlowStep.Check -> newCheckScreen(flowStep.stepTag, flowStep.config)
    is FlowStep.Progress -> newProgressScreen(flowStep.stepTag, flowStep.config, flowStep.actionListener)
    is FlowStep.Result -> newResultScreen(flowStep.stepTag, flowStep.config, flowStep.actionListener)
    is FlowStep.Info -> newInfoScreen(flowStep.stepTag, flowStep.config, flowStep.actionListener)
}

/**
 * The fragment is created first and then given its listener inside also. also returns the fragment
 * itself, not the setter's result.
 */
private fun newCaptureInfoScreen(
    stepTag: String,
    config: ScreenConfig.CaptureInfo,
    captureInfoListener: CaptureInfoStepActionListener
) =
    CaptureInfoFragment.newInstance(stepTag, config).also { fragment ->
        fragment.setInfoActionListener(captureInfoListener)
    }

private fun newCaptureScreen(
    stepTag: String,
    config: ScreenConfig.Capture,
    actionListener: CaptureStepActionListener,
    overlayDrawnLayoutListener: OverlayView.Listener
) =
    CaptureFragment.newInstance(stepTag, config).also { fragment ->
        fragment.setCaptureActionListener(actionListener)
        // Capture is the only kind that gets a second listener, taken from the step's
        // overlayDrawnListener.
        fragment.setOverlayDrawnLayoutListener(overlayDrawnLayoutListener)
    }

/**
 * There is nothing to attach, so the newInstance result is returned directly.
 */
private fun newCheckScreen(
    stepTag: String,
    config: ScreenConfig.Check
) =
    CaptureCheckFragment.newInstance(stepTag, config)

/**
 * Same pattern as newCaptureInfoScreen, but on InfoFragment.
 */
private fun newInfoScreen(
    stepTag: String,
    config: ScreenConfig.Info,
    infoListener: InfoStepActionListener
) =
    InfoFragment.newInstance(stepTag, config).also { fragment ->
        fragment.setInfoActionListener(infoListener)
    }

/**
 * The listener is attached with setProgressStepActionListener after newInstance.
 */
private fun newProgressScreen(
    stepTag: String,
    config: ScreenConfig.Progress,
    actionListener: ProgressStepActionListener
) =
    CaptureProgressFragment.newInstance(stepTag, config).also { fragment ->
        fragment.setProgressStepActionListener(actionListener)
    }

/**
 * The listener is attached with setResultActionListener after newInstance.
 */
private fun newResultScreen(
    stepTag: String,
    config: ScreenConfig.Result,
    actionListener: ResultStepActionListener
) =
    CaptureResultFragment.newInstance(stepTag, config).also { fragment ->
        fragment.setResultActionListener(actionListener)
    }
