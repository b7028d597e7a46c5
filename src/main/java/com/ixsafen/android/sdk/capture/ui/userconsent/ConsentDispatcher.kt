package com.ixsafen.android.sdk.capture.ui.userconsent

import app.workflow.DocumentCaptureProcessor
import app.workflow.DocumentUploadCoordinator
import io.reactivex.rxjava3.functions.Action

/**
 * Runs the step that ends a document's capture flow; [kind] fixes the target's type: 1 a
 * DocumentCaptureProcessor whose upload finished, any other a DocumentUploadCoordinator whose
 * NFC screen was left, which closes it.
 */
internal class ConsentDispatcher(
    private val target: Any,
    private val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            1 -> (target as DocumentCaptureProcessor).onUploadFinished()
            else -> (target as DocumentUploadCoordinator).navigator.exitCurrentScreen()
        }
    }
}
