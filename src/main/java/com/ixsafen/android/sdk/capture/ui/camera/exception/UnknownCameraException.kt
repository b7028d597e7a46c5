package com.ixsafen.android.sdk.capture.ui.camera.exception

/** The camera failed for a reason that it did not name. */
class UnknownCameraException(message: String?, cause: Throwable? = null) : Exception(message, cause)
