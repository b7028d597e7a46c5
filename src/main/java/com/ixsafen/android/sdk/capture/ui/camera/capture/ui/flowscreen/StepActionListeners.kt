package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

/** Receives the buttons of an info screen, with the id of the flow step it shows. */
internal interface InfoStepActionListener {
    fun onInfoStepConfirmAction(stepId: String)
    fun onInfoStepDiscardAction(stepId: String)
}

/** Receives a progress screen's timer: each tick, then its end. */
internal interface ProgressStepActionListener {
    fun onProgressUpdate(progress: Int, stepId: String)
    fun onProgressStepTimerEnd(stepId: String)
}

/** Receives the buttons of a result (video confirmation) screen. */
internal interface ResultStepActionListener {
    fun onResultStepConfirmAction(stepId: String)
    fun onResultStepDiscardAction(stepId: String)
}

/** Receives a capture screen's capture action (the button, or an automatic capture). */
internal interface CaptureStepActionListener {
    fun onCaptureStepAction(stepId: String)
}

/** Receives a capture-info screen's button, the toolbar title it chose and the document data the user completed (the format). */
internal interface CaptureInfoStepActionListener {
    fun onInfoStepAction(stepId: String)
    fun onInfoStepToolbarTitle(titleResId: Int)
    fun onMetaDataEnriched(metaData: com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle)
}
