package app.callbacks

/** Tells a picture's request that processing its images failed. */
class CaptureErrorCallback(private val request: CameraSessionConfig.CaptureRequest) : CameraSessionConfig.ErrorCallback {
    override fun onError(message: String, cause: Throwable?) {
        request.notifyError(message, cause)
    }
}
