package capture

import camera.ImageCaptureUseCase

/** A capture request's holder: its callback hears where the image was saved (TaggedRunnable tag 7). */
class CaptureRequestHolder(private val callback: SavedCallback) {
    fun interface SavedCallback {
        fun onSaved(result: ImageCaptureUseCase.SaveResult?)
    }

    fun getCallback(): SavedCallback = callback
}
