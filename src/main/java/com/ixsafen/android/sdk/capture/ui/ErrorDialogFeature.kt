package com.ixsafen.android.sdk.capture.ui

/** The capture SDK's error dialog, as far as the app's dispatchers reach it: its [Listener] hears it close. */
class ErrorDialogFeature {
    fun interface Listener {
        fun onErrorDialogClose()
    }
}
