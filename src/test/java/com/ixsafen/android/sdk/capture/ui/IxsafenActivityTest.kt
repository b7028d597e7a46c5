/*
 * Runs IxsafenActivity under Robolectric from the intent the SDK client builds, then clicks a
 * document type. Each capture activity it starts for a result is answered in one of two ways: by
 * really running CaptureActivity, or by handing back a chosen result code. The activity's own
 * result is then passed to handleActivityResult, so the listener's log shows how the whole flow
 * ends. Idling the main looper after each click or answer lets posted work run before the next
 * step is checked.
 */
package com.ixsafen.android.sdk.capture.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.IxsafenFactory
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.face.stepbuilder.FaceCaptureStepBuilder
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.options.stepbuilder.DocumentCaptureStepBuilder
import com.ixsafen.android.sdk.capture.upload.Captures
import com.ixsafen.android.sdk.capture.utils.CountryCode
import org.junit.Assert.assertEquals
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** I1: the app's licence flow through the entry's activity, from the document selection to the listener. */
@RunWith(RobolectricTestRunner::class)
class IxsafenActivityTest {

    private val results = mutableListOf<Any>()
    private val listener = object : Ixsafen.IxsafenResultListener {
        override fun userCompleted(captures: Captures) { results += "completed" }
        override fun userExited(exitCode: ExitCode) { results += exitCode }
        override fun onError(exception: IxsafenException) { results += exception.message!! }
    }
    private val context = RuntimeEnvironment.getApplication()
    private val ixsafen = IxsafenFactory.create(context).client

    /**
     * The default config has a driving-licence step, then a video face step without intro. After
     * setup, the main looper is idled so that work posted during creation has run before the test
     * reads views.
     */
    private fun start(config: IxsafenConfig = IxsafenConfig.builder(context)
        .withCustomFlow(arrayOf(DocumentCaptureStepBuilder.forDrivingLicence().build(),
            FaceCaptureStepBuilder.forVideo().withIntro(false).build()))
        .withSDKToken("token")
        .build()
    ) = Robolectric.buildActivity(IxsafenActivity::class.java, ixsafen.createIntent(config))
        .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** Runs the capture activity that IxsafenActivity started (the camera's stand-in shows a card) and hands its result back. */
    private fun IxsafenActivity.runCapture(): Intent {
        // Consumes the next activity started for a result, so successive calls walk the capture
        // steps in order.
        val capture = shadowOf(this).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CaptureActivity::class.java, capture.intent).setup().get()
        // One second of main-looper time lets the capture screen reach its result before that
        // result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Delivers the request intent and the capture's result code and intent back to
        // IxsafenActivity, as a return from that activity would.
        shadowOf(this).receiveResult(capture.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // The capture's result names a file under capture_file, and that file must not be empty.
        assertEquals(true, File(shadowOf(camera).resultIntent.getStringExtra("capture_file")!!).length() > 0)
        return capture.intent
    }

    /**
     * Skips CaptureActivity and delivers the given code, with optional data, for the next
     * requested capture.
     */
    private fun IxsafenActivity.answerCapture(resultCode: Int, data: Intent? = null): Intent {
        val capture = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(capture.intent, resultCode, data)
        return capture.intent
    }

    @Test
    fun selectedLicenceIsCapturedFrontThenBackThenTheFaceAndTheListenerHearsCompleted() {
        val activity = start()
        // With only a driving-licence document step configured, the passport option is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.passport).visibility)
        activity.findViewById<View>(R.id.drivingLicence).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val front = activity.runCapture()
        val back = activity.runCapture()
        val face = activity.answerCapture(Activity.RESULT_OK)
        // Document captures carry type and side extras, while the face capture carries only a
        // capture type. Each intent is therefore reduced to TYPE/SIDE or to the capture type.
        assertEquals(listOf("DRIVING_LICENCE/FRONT", "DRIVING_LICENCE/BACK", "VIDEO"), listOf(front, back, face).map {
            it.getStringExtra(IxsafenActivity.EXTRA_DOCUMENT_TYPE)?.let { type -> "$type/" + it.getStringExtra(IxsafenActivity.EXTRA_DOC_SIDE) }
                ?: it.getStringExtra(IxsafenActivity.EXTRA_CAPTURE_TYPE)
        })
        // After the face step the activity is finishing, and its result reaches the listener as
        // completed.
        assertEquals(true, activity.isFinishing)
        ixsafen.handleActivityResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent, listener)
        assertEquals(listOf<Any>("completed"), results)
    }

    @Test
    fun aFailedCaptureReachesTheListenerAsItsErrorAndLeavingTheFaceCaptureAsExited() {
        val failing = start()
        failing.findViewById<View>(R.id.drivingLicence).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A -2 result with an exception on the first document capture ends the flow, and its
        // message reaches onError.
        failing.answerCapture(-2, Intent().putExtra("ixsafen_exception_result", IxsafenException("upload refused")))
        ixsafen.handleActivityResult(shadowOf(failing).resultCode, shadowOf(failing).resultIntent, listener)

        val leaving = start()
        leaving.findViewById<View>(R.id.drivingLicence).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling the first document capture does not finish the activity, so the
        // driving-licence option can be clicked again.
        leaving.answerCapture(Activity.RESULT_CANCELED)
        assertEquals(false, leaving.isFinishing)
        leaving.findViewById<View>(R.id.drivingLicence).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        leaving.answerCapture(Activity.RESULT_OK)
        leaving.answerCapture(Activity.RESULT_OK)
        // Cancelling the face capture after both sides were answered finishes the flow, and the
        // listener hears USER_EXITED.
        leaving.answerCapture(Activity.RESULT_CANCELED)
        ixsafen.handleActivityResult(shadowOf(leaving).resultCode, shadowOf(leaving).resultIntent, listener)
        assertEquals(listOf<Any>("upload refused", ExitCode.USER_EXITED), results)
    }

    @Test
    fun theSelectionKeepsTypeAndCountryThroughAParcel() {
        // The result is written to the parcel and the position rewound to 0 before CREATOR reads
        // it back; without the rewind, the read would start where the write ended.
        val parcel = Parcel.obtain()
        DocumentSelectionFragment.DocumentSelectionResult(DocumentType.RESIDENCE_PERMIT, CountryCode.SE).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = DocumentSelectionFragment.DocumentSelectionResult.CREATOR.createFromParcel(parcel)
        assertEquals(DocumentType.RESIDENCE_PERMIT to CountryCode.SE, read.documentType to read.countryCode)
    }

    @Test
    fun withoutStepsEveryDocumentTypeIsOfferedAndOneDocumentCompletesTheFlow() {
        // A config without a custom flow offers all four document options.
        val activity = start(IxsafenConfig.builder(context).withSDKToken("token").build())
        val shown = listOf(R.id.passport, R.id.drivingLicence, R.id.identityCard, R.id.residencePermit)
            .count { activity.findViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(4, shown)
        activity.findViewById<View>(R.id.passport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val passport = activity.answerCapture(Activity.RESULT_OK)
        // A passport is captured as a single FRONT side, so one OK answer completes the flow with
        // RESULT_OK.
        assertEquals("FRONT", passport.getStringExtra(IxsafenActivity.EXTRA_DOC_SIDE))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
