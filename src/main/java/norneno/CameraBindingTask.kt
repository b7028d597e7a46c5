package norneno

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger
import com.google.common.util.concurrent.ListenableFuture

/**
 * Binds preview and image capture to the lifecycle once the camera provider is available.
 */
class CameraBindingTask(
    private val cameraFuture: ListenableFuture<ProcessCameraProvider>,
    private val cameraSelector: CameraSelector,
    private val lifecycleOwner: LifecycleOwner,
    private val preview: Preview,
    private val imageCapture: ImageCapture
) : Runnable {
    override fun run() {

        // get() blocks until the future completes; if it fails, the failure is logged, the provider
        // is null and binding is skipped.
        val cameraProvider = try {
            cameraFuture.get()
        } catch (e: Exception) {
            Logger.e(e, "Camera provider unavailable")
            null
        }
        // Any exception from unbinding or binding is logged here and not rethrown.
        try {
            // Unbind all use cases before rebinding

            cameraProvider?.let {
                it.unbindAll()


                // Proceed with binding
                it.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageCapture
                )
            }

        } catch (e: Exception) {

            Logger.e(e, "Use case binding failed")
        }

    }
}
