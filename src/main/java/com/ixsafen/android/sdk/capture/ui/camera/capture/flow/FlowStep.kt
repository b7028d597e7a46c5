/*
 * Describes each screen of a capture flow as a plain value: a sealed hierarchy of six step kinds
 * that share a theme, tag, toolbar text, enter and exit animations, screen config and camera
 * requirements. Each subclass adds a config of its own ScreenConfig subtype and hands that same
 * object up as the base screenConfig, so both fields point to one instance. Every kind except
 * Check also carries an action listener. The steps hold no behaviour: getStepInstance in this
 * package turns a step into its fragment, while the toolbar, animation, theme and camera fields
 * stay on the step for other code to read.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import androidx.annotation.AnimRes
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.ThemeStyle
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureInfoStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.InfoStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.ProgressStepActionListener
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.ResultStepActionListener

/**
 * The base default for cameraRequirements is CameraRequirements.None(), but every subclass passes
 * its own value, so a step only gets None() through a subclass default. The toolbar ids are plain
 * Int values, which lets the subclasses use RES_NA as their default.
 */
internal sealed class FlowStep(
    val themeStyle: ThemeStyle,
    val stepTag: String,
    val toolbarTitle: Int,
    val toolbarSubtitle: Int,
    val animationIn: Int,
    val animationOut: Int,
    val screenConfig: ScreenConfig,
    val cameraRequirements: CameraRequirements = CameraRequirements.None()
) {
    /**
     * Camera requirements have no default here, so the caller must state them, unlike Result and
     * Info. The listener is not passed to CaptureInfoFragment.newInstance; it is set on the
     * fragment after it is created.
     */
    class CaptureInfo(
        themeStyle: ThemeStyle,
        stepTag: String,
        toolbarTitle: Int = RES_NA,
        toolbarSubtitle: Int = RES_NA,
        @AnimRes animationIn: Int = R.anim.ixsafen_fade_in,
        @AnimRes animationOut: Int = R.anim.ixsafen_fade_out,
        cameraConfig: CameraRequirements,
        val config: ScreenConfig.CaptureInfo,
        val actionListener: CaptureInfoStepActionListener
    ) : FlowStep(
        themeStyle,
        stepTag,
        toolbarTitle,
        toolbarSubtitle,
        animationIn,
        animationOut,
        config,
        cameraConfig
    )

    /**
     * This is the only kind with two listeners. getStepInstance attaches overlayDrawnListener to
     * the CaptureFragment next to the capture action listener.
     */
    @Suppress("LongParameterList", "Detekt.UnusedPrivateMember")
    class Capture(
        themeStyle: ThemeStyle,
        stepTag: String,
        toolbarTitle: Int = RES_NA,
        toolbarSubtitle: Int = RES_NA,
        @AnimRes animationIn: Int = R.anim.ixsafen_fade_in,
        @AnimRes animationOut: Int = R.anim.ixsafen_fade_out,
        cameraConfig: CameraRequirements,
        val config: ScreenConfig.Capture,
        val actionListener: CaptureStepActionListener,
        val overlayDrawnListener: OverlayView.Listener
    ) : FlowStep(
        themeStyle,
        stepTag,
        toolbarTitle,
        toolbarSubtitle,
        animationIn,
        animationOut,
        config,
        cameraConfig
    )

    /**
     * With no listener field, the fragment built from this step gets only its tag and config.
     * Camera requirements must still be given.
     */
    class Check(
        themeStyle: ThemeStyle,
        stepTag: String,
        toolbarTitle: Int = RES_NA,
        toolbarSubtitle: Int = RES_NA,
        @AnimRes animationIn: Int = R.anim.ixsafen_fade_in,
        @AnimRes animationOut: Int = R.anim.ixsafen_fade_out,
        cameraConfig: CameraRequirements,
        val config: ScreenConfig.Check
    ) : FlowStep(
        themeStyle,
        stepTag,
        toolbarTitle,
        toolbarSubtitle,
        animationIn,
        animationOut,
        config,
        cameraConfig
    )

    /**
     * Like CaptureInfo, this needs explicit camera requirements and takes one listener, a
     * ProgressStepActionListener.
     */
    class Progress(
        themeStyle: ThemeStyle,
        stepTag: String,
        toolbarTitle: Int = RES_NA,
        toolbarSubtitle: Int = RES_NA,
        @AnimRes animationIn: Int = R.anim.ixsafen_fade_in,
        @AnimRes animationOut: Int = R.anim.ixsafen_fade_out,
        cameraConfig: CameraRequirements,
        val config: ScreenConfig.Progress,
        val actionListener: ProgressStepActionListener
    ) : FlowStep(
        themeStyle,
        stepTag,
        toolbarTitle,
        toolbarSubtitle,
        animationIn,
        animationOut,
        config,
        cameraConfig
    )

    /**
     * Camera requirements default to a new CameraRequirements.None(), so a result screen can be
     * declared without stating any camera needs.
     */
    class Result(
        themeStyle: ThemeStyle,
        stepTag: String,
        toolbarTitle: Int = RES_NA,
        toolbarSubtitle: Int = RES_NA,
        @AnimRes animationIn: Int = R.anim.ixsafen_fade_in,
        @AnimRes animationOut: Int = R.anim.ixsafen_fade_out,
        cameraConfig: CameraRequirements = CameraRequirements.None(),
        val config: ScreenConfig.Result,
        val actionListener: ResultStepActionListener
    ) : FlowStep(
        themeStyle,
        stepTag,
        toolbarTitle,
        toolbarSubtitle,
        animationIn,
        animationOut,
        config,
        cameraConfig
    )

    /**
     * Same shape as Result but with an InfoStepActionListener. Camera requirements again default
     * to None().
     */
    class Info(
        themeStyle: ThemeStyle,
        stepTag: String,
        toolbarTitle: Int = RES_NA,
        toolbarSubtitle: Int = RES_NA,
        @AnimRes animationIn: Int = R.anim.ixsafen_fade_in,
        @AnimRes animationOut: Int = R.anim.ixsafen_fade_out,
        cameraConfig: CameraRequirements = CameraRequirements.None(),
        val config: ScreenConfig.Info,
        val actionListener: InfoStepActionListener
    ) : FlowStep(
        themeStyle,
        stepTag,
        toolbarTitle,
        toolbarSubtitle,
        animationIn,
        animationOut,
        config,
        cameraConfig
    )
}
