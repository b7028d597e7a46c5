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

    val previewStreamState: LiveData<PreviewView.StreamState> get() = state

    fun updatePreviewStreamState(streamState: PreviewView.StreamState) {
        synchronized(this) {
            if (state.value == streamState) return
        }
        state.postValue(streamState)
    }
}
