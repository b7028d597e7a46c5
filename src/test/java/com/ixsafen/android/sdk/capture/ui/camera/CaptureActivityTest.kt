/*
 * Starts CaptureActivity directly, with capture type, document type and side extras for a passport
 * front, after telling the placeholder camera that no document is in view. Main-looper time is
 * advanced in virtual steps so the capture button can be checked before and after the fallback
 * delay.
 */
package com.ixsafen.android.sdk.capture.ui.camera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.camera.PlaceholderCamera
import java.time.Duration

/** The capture screen's rule: without a document's edges in the window it never captures by itself; the button comes after the fallback delay. */
@RunWith(RobolectricTestRunner::class)
class CaptureActivityTest {

    @After
    fun documentBack() {
        // Restores the shared static flag, so later tests again have a document in view.
        PlaceholderCamera.documentInView = true
    }

    @Test
    fun withoutADocumentInViewTheButtonShowsAfterTheFallbackDelayAndCaptures() {
        PlaceholderCamera.documentInView = false
        val intent = Intent(RuntimeEnvironment.getApplication(), CaptureActivity::class.java)
            .putExtra(IxsafenActivity.EXTRA_CAPTURE_TYPE, "DOCUMENT")
            .putExtra(IxsafenActivity.EXTRA_DOCUMENT_TYPE, "PASSPORT")
            .putExtra(IxsafenActivity.EXTRA_DOC_SIDE, "FRONT")
        val activity = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        val button = activity.findViewById<View>(R.id.btnCaptureAction)

        // After 9 s the activity has not finished and the button is still invisible; 2 s more, 11
        // s in total, make it visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(false to View.INVISIBLE, activity.isFinishing to button.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
