package com.ixsafen.android.sdk.capture.ui.camera.capture.ui

/** The look of a flow step's screen: light (instructions) or dark (over the camera). */
internal enum class ThemeStyle {
    LIGHT,
    DARK,
}
