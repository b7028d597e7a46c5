package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host

/** The face video flow host's view model, as far as the app's dispatchers reach it: the events it sends its screen. */
class AVCHostViewModel {
    sealed class ViewEvent {
        /** The flow ended with the video's upload id. */
        data class Completed(val uploadId: String) : ViewEvent()

        /** The flow failed. */
        data class Failed(val throwable: Throwable) : ViewEvent()
    }
}
