package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.CameraRequirements
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ToolbarConfig
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.FlowFragment

/** The host of a capture flow's screens (the capture activity): camera, theme, toolbar and the screen shown. */
internal interface CaptureFlow {
    var cameraRequirements: CameraRequirements
    var theme: ThemeStyle
    var toolbarConfig: ToolbarConfig

    fun showScreen(newScreen: FlowFragment, tag: String, @AnimRes animationIn: Int, @AnimRes animationOut: Int)

    fun findScreenByTag(tag: String): Fragment?
}
