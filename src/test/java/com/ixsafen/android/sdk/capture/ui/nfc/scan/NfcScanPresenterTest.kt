/*
 * Drives NfcScanPresenter with a fake interactor whose read states come from a subject. The
 * interactor logs on when the reader-mode stream is subscribed and off when reader mode is
 * disabled. Timers run on a TestScheduler and ui on trampoline, so each advanceTimeBy fires the
 * presenter's timeouts and delays in place. The states observer records every scan state from
 * construction onward, starting with NotStarted.
 */
package com.ixsafen.android.sdk.capture.ui.nfc.scan

import android.app.Activity
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.ScreenTracker
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractor
import com.ixsafen.android.sdk.capture.internal.nfc.NfcReadState
import com.ixsafen.android.sdk.capture.internal.nfc.Reading
import com.ixsafen.android.sdk.capture.internal.nfc.Success
import com.ixsafen.android.sdk.capture.internal.nfc.TagDetected
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.internal.nfc.data.PassportBACKey
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The chip scan's timers: no tag in 10 s times out, a detected tag stops that limit, a read shows Scanned for 2 s, then completes. */
@RunWith(RobolectricTestRunner::class)
class NfcScanPresenterTest {

    private val timer = TestScheduler()
    private val reads = PublishSubject.create<NfcReadState>()
    private val readerMode = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val presenter = NfcScanPresenter(
        DocumentType.PASSPORT,
        PassportBACKey("L898902C3", "740812", "120415"),
        byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8),
        object : NfcInteractor {
            // Reader mode counts as on only when the presenter subscribes to the returned stream,
            // not when this method is called.
            override fun enableReaderMode(activity: Activity, passportBACKey: PassportBACKey, aaChallenge: ByteArray) =
                reads.doOnSubscribe { readerMode += "on" }
            override fun disableReaderMode(activity: Activity) { readerMode += "off" }
        },
        object : SchedulersProvider() {
            override val ui get() = Schedulers.trampoline()
            override val timer get() = this@NfcScanPresenterTest.timer
        },
        ScreenTracker(),
    )
    private val states = presenter.scanState.test()

    @Test
    fun noTagWithinTenSecondsTimesOut() {
        presenter.onNfcScanClicked(activity)
        // Ten seconds with no TagDetected end in ScanningTimeout, and reader mode is turned off.
        timer.advanceTimeBy(10, TimeUnit.SECONDS)

        assertEquals(listOf(NotStarted, ScanReady, ScanningTimeout), states.values())
        assertEquals(listOf("on", "off"), readerMode)
    }

    @Test
    fun aDetectedTagOutlastsTheLimitAndTheDataCompletesTwoSecondsAfterTheRead() {
        val data = NfcPassportExtraction(mapOf(1 to byteArrayOf(0x61)), null, null)
        presenter.onNfcScanClicked(activity)
        reads.onNext(TagDetected)
        // Fifteen seconds is past the 10 s limit, yet no ScanningTimeout follows once a tag has
        // been detected.
        timer.advanceTimeBy(15, TimeUnit.SECONDS)
        reads.onNext(Reading(60))
        reads.onNext(Success(data))
        // Scanned holds for 2 s of timer time before ScanCompleted carries the extracted data.
        timer.advanceTimeBy(2, TimeUnit.SECONDS)
        // After completion and dismissal, the state returns to NotStarted twice, and off is logged
        // only once.
        presenter.nfcScanDialogDismissed()

        assertEquals(listOf(NotStarted, ScanReady, Scanning(), Scanning(60), Scanned, ScanCompleted(data), NotStarted, NotStarted), states.values())
        assertEquals(listOf("on", "off"), readerMode)
    }
}
