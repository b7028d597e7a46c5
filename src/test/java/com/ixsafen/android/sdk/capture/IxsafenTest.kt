/*
 * Exercises the SDK client's two entry points. createIntent builds the launch intent for the
 * capture activity from a config, and handleActivityResult turns one activity result into exactly
 * one listener call. The listener records each call in results, so the final assertion checks both
 * which callback ran and the order of the three outcomes.
 */
package com.ixsafen.android.sdk.capture

import android.app.Activity
import android.content.Intent
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.ui.camera.face.stepbuilder.FaceCaptureStepBuilder
import com.ixsafen.android.sdk.capture.ui.options.stepbuilder.DocumentCaptureStepBuilder
import com.ixsafen.android.sdk.capture.upload.Captures
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IxsafenTest {

    /**
     * Collects what the listener hears: a marker string on completion, the exit code on exit, or
     * the exception's message on error.
     */
    private val results = mutableListOf<Any>()
    private val listener = object : Ixsafen.IxsafenResultListener {
        override fun userCompleted(captures: Captures) { results += "completed" }
        override fun userExited(exitCode: ExitCode) { results += exitCode }
        override fun onError(exception: IxsafenException) { results += exception.message!! }
    }

    @Test
    fun startsTheCaptureActivityWithTheConfigAndRoutesEachResultToTheListener() {
        val context = RuntimeEnvironment.getApplication()
        val config = IxsafenConfig.builder(context)
            .withCustomFlow(arrayOf(DocumentCaptureStepBuilder.forDrivingLicence().build(),
                FaceCaptureStepBuilder.forVideo().withIntro(false).build()))
            .withSDKToken("token")
            .build()
        val ixsafen = IxsafenFactory.create(context).client

        val intent = ixsafen.createIntent(config)
        assertEquals("com.ixsafen.android.sdk.capture.ui.IxsafenActivity", intent.component!!.className)
        assertEquals("token", (intent.getSerializableExtra("ixsafen_config") as IxsafenConfig).sdkToken)

        ixsafen.handleActivityResult(Activity.RESULT_OK, Intent(), listener)
        // A cancelled result with no intent at all maps to userExited with USER_EXITED.
        ixsafen.handleActivityResult(Activity.RESULT_CANCELED, null, listener)
        // Result code -2 with an exception stored under ixsafen_exception_result is delivered to
        // onError, so that exception's message is recorded.
        ixsafen.handleActivityResult(-2, Intent().putExtra("ixsafen_exception_result", IxsafenException("no face")), listener)
        assertEquals(listOf("completed", ExitCode.USER_EXITED, "no face"), results)
    }
}
