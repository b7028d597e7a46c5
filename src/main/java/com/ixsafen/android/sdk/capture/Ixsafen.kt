package com.ixsafen.android.sdk.capture

import android.content.Intent
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures

/**
 * The capture SDK's entry: builds the intent that starts a capture flow for a config, and turns
 * the flow's activity result into a call on an [IxsafenResultListener].
 */
interface Ixsafen {

    fun createIntent(ixsafenConfig: IxsafenConfig): Intent

    /**
     * RESULT_OK completes, RESULT_CANCELED exits, and -2 carries an [IxsafenException] under
     * "ixsafen_exception_result".
     */
    fun handleActivityResult(resultCode: Int, intent: Intent?, callback: IxsafenResultListener)

    interface IxsafenResultListener {
        fun userCompleted(captures: Captures)

        fun userExited(exitCode: ExitCode)

        fun onError(exception: IxsafenException)
    }
}
