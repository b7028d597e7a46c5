/*
 * Starts the capture activity by class name, with the config attached as an extra, and maps that
 * activity's result code to exactly one listener call.
 */
package com.ixsafen.android.sdk.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures

internal class IxsafenImpl(private val context: Context) : Ixsafen {

    override fun createIntent(ixsafenConfig: IxsafenConfig): Intent =
        Intent().setClassName(context, ACTIVITY)
            .putExtra(EXTRA_CONFIG, ixsafenConfig)

    override fun handleActivityResult(
        resultCode: Int,
        intent: Intent?,
        callback: Ixsafen.IxsafenResultListener,
    ) {
        // Only RESULT_OK and -2 are told apart; any other code, RESULT_CANCELED included, counts
        // as a user exit.
        when (resultCode) {
            Activity.RESULT_OK -> callback.userCompleted(Captures())
            // An absent intent, a missing extra or an extra of another type falls back to a new
            // exception with a fixed message, so onError always gets one.
            RESULT_ERROR -> callback.onError(
                intent?.getSerializableExtra(EXTRA_EXCEPTION) as? IxsafenException
                    ?: IxsafenException("The capture flow failed without an exception")
            )
            else -> callback.userExited(ExitCode.USER_EXITED)
        }
    }

    companion object {
        const val ACTIVITY = "com.ixsafen.android.sdk.capture.ui.IxsafenActivity"
        const val EXTRA_CONFIG = "ixsafen_config"
        const val EXTRA_EXCEPTION = "ixsafen_exception_result"
        const val RESULT_ERROR = -2
    }
}
