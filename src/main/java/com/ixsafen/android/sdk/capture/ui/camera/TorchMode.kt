package com.ixsafen.android.sdk.capture.ui.camera

/** The camera's torch during a step: on, off, or left to the camera. */
internal enum class TorchMode {
    ON,
    OFF,
    AUTO,
}
