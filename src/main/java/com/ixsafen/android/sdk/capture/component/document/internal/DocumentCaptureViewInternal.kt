package com.ixsafen.android.sdk.capture.component.document.internal

import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.DocumentCaptureState

/** The document capture view, as far as the app's dispatchers reach it: it renders the latest state. */
open class DocumentCaptureViewInternal {
    var state: DocumentCaptureState? = null
        private set

    companion object {
        @JvmStatic
        fun onState(view: DocumentCaptureViewInternal?, state: DocumentCaptureState?) {
            if (view == null || state == null) return
            view.state = state
        }
    }
}
