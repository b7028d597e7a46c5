/*
 * Adapts CameraX's image-saved callback to two plain functions: a failure is logged and handed to
 * onError, and a success hands onSaved a Uri built from file.
 */
package norneno

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import nz.LogFacade
import java.io.File

class PhotoCaptureCallback(
    val onError: (ImageCaptureException) -> Unit,
    val file: File,
    val onSaved: (Uri) -> Unit,
) : ImageCapture.OnImageSavedCallback {
    override fun onError(
        exception: ImageCaptureException
    ) {
        LogFacade.Log.debug(exception, "Take photo error:")
        onError.invoke(exception)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // The Uri comes from the constructor's file, not from output, so it is only right when
        // file is the capture target.
        val savedUri = Uri.fromFile(file)
        onSaved.invoke(savedUri)
    }
}
