package cameraview

import androidx.camera.view.PreviewView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Follows whether the camera preview shows frames: the state that [previewStreamState] publishes
 * changes only when a new one is reported.
 */
class PreviewStreamStateObserver {
    private val state = MutableLiveData(PreviewView.StreamState.IDLE)
    private var lastStreamState = PreviewView.StreamState.IDLE

    val previewStreamState: LiveData<PreviewView.StreamState> get() = state

    fun updatePreviewStreamState(streamState: PreviewView.StreamState) {
        synchronized(this) {
            if (lastStreamState == streamState) return
            lastStreamState = streamState
            state.postValue(streamState)
        }
    }
}
