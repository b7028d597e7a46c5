/*
 * Drives an NFC document scan and publishes its progress as a stream of scan states for the UI. A
 * click starts reader mode through the interactor along with a 10-second detection timer. Read
 * states from the interactor then move the state through scanning, retry, failure or success. A
 * success waits 2 seconds before completing with the extracted data. Timers and the reader
 * subscription live in two disposable sets, so dismissal or cleanup cancels them, and disposing
 * the reader subscription switches reader mode off.
 */
package com.ixsafen.android.sdk.capture.ui.nfc.scan

import android.app.Activity
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.ScreenTracker
import com.ixsafen.android.sdk.capture.internal.nfc.Error
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractor
import com.ixsafen.android.sdk.capture.internal.nfc.NfcReadState
import com.ixsafen.android.sdk.capture.internal.nfc.Reading
import com.ixsafen.android.sdk.capture.internal.nfc.Retrying
import com.ixsafen.android.sdk.capture.internal.nfc.Success
import com.ixsafen.android.sdk.capture.internal.nfc.TagDetected
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.internal.nfc.data.PassportBACKey
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.plusAssign
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Built through Factory: the document type, BAC key and aaChallenge come from the caller, and the
 * other dependencies come from the injection graph.
 */
internal class NfcScanPresenter @AssistedInject constructor(
    @Assisted private val documentType: DocumentType,
    @Assisted private val passportBACKey: PassportBACKey,
    @Assisted private val aaChallenge: ByteArray,
    private val nfcInteractor: NfcInteractor,
    private val schedulersProvider: SchedulersProvider,
    private val screenTracker: ScreenTracker,
) {
    /**
     * Holds only the detection timers, so a detected tag can cancel them with clear() without
     * disposing the reader subscription.
     */
    private val compositeScanningTimeoutDisposable = CompositeDisposable()
    /**
     * Holds the reader-mode subscription and the success delay; clearing it disposes the reader
     * subscription, which triggers its doOnDispose cleanup.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts at NotStarted and replays the latest state to each new subscriber.
     */
    private val scanStateSubject = BehaviorSubject.createDefault<NfcScanState>(NotStarted)
    /**
     * hide() exposes the subject read-only, so only this presenter can push states.
     */
    val scanState: Observable<NfcScanState> = scanStateSubject.hide()

    /**
     * fromCallable rebuilds the view state on every subscription; the result depends only on
     * documentType.
     */
    val viewState: Observable<NfcScanViewState> = Observable.fromCallable { buildViewState() }

    fun onScreenLoaded() {
        screenTracker.trackNfcRead()
    }

    /**
     * Runs on the UI scheduler when no tag was detected within NFC_TIMEOUT.
     */
    private fun onScanTimeoutElapsed(activity: Activity) {
        nfcInteractor.disableReaderMode(activity)
        setScanningStateTo(ScanningTimeout)
    }

    private fun onScanSuccessTimeoutElapsed(nfcData: NfcPassportExtraction) {
        setScanningStateTo(ScanCompleted(nfcData))
    }

    /**
     * A timer failure also ends reader mode, then reports the throwable's message as ScanFailed.
     */
    private fun onScanTimeoutError(activity: Activity, throwable: Throwable) {
        nfcInteractor.disableReaderMode(activity)
        setScanningStateTo(ScanFailed(throwable.message.orEmpty()))
    }

    private fun onScanSuccessTimeoutError(throwable: Throwable) {
        setScanningStateTo(ScanFailed(throwable.message.orEmpty()))
    }

    private fun setScanningStateTo(nfcScanState: NfcScanState) {
        scanStateSubject.onNext(nfcScanState)
    }

    /**
     * ScanReady is emitted and the detection timer started before reader mode is enabled.
     */
    fun onNfcScanClicked(activity: Activity) {
        setScanningStateTo(ScanReady)
        startNfcScanTimeout(activity)

        // Read states are delivered on the UI scheduler; disposing this subscription turns reader
        // mode off and resets the state to NotStarted.
        compositeDisposable += nfcInteractor.enableReaderMode(activity, passportBACKey, aaChallenge)
                .observeOn(schedulersProvider.ui)
            .doOnDispose { disableReaderMode(activity) }
            .subscribe({ onNfcReadStateReceived(activity, it) }, { showScanError(it) })

    }

    private fun onNfcReadStateReceived(activity: Activity, nfcReadState: NfcReadState) {
        when (nfcReadState) {
            is Reading -> {
                setScanningStateTo(Scanning(nfcReadState.progress))
            }
            is Retrying -> {
                // Each retry starts a fresh 10-second detection timer, so the user gets the full
                // window again.
                setScanningStateTo(ScanRetry)
                startNfcScanTimeout(activity)
            }
            is TagDetected -> {
                setScanningStateTo(Scanning())
                // Once a tag is in range the detection timeout is cancelled, and progress then
                // arrives through Reading states.
                stopScanningTimeoutTimer()
            }
            is Success -> {
                onNfcTagRead(nfcReadState.data)
            }
            is Error -> {
                setScanningStateTo(ScanFailed(nfcReadState.message))
            }
        }
    }

    private fun onNfcTagRead(readNfcTag: NfcPassportExtraction) {
        setScanningStateTo(Scanned)
        // The Scanned state stays visible for NFC_SCAN_SUCCESS_TIMEOUT, 2 seconds, before
        // ScanCompleted carries the data.
        startNfcScanSuccessTimeout(readNfcTag)
    }

    private fun startNfcScanSuccessTimeout(nfcData: NfcPassportExtraction) {
        // Added to compositeDisposable rather than the timeout set, so a TagDetected clear does
        // not cancel it while dismissal or onClean does.
        compositeDisposable += Observable.timer(NFC_SCAN_SUCCESS_TIMEOUT, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .observeOn(schedulersProvider.ui)
            .subscribe({ onScanSuccessTimeoutElapsed(nfcData) }, { onScanSuccessTimeoutError(it) })
    }

    private fun showScanError(e: Throwable) {
        setScanningStateTo(ScanFailed(e.message.orEmpty()))
    }

    private fun startNfcScanTimeout(activity: Activity) {
        // The timer runs on the timer scheduler and delivers on the UI one; 10_000 ms gives the
        // user 10 seconds to present a tag.
        compositeScanningTimeoutDisposable += Observable.timer(NFC_TIMEOUT, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .observeOn(schedulersProvider.ui)
            .subscribe({ onScanTimeoutElapsed(activity) }, { onScanTimeoutError(activity, it) })
    }

    private fun stopScanningTimeoutTimer() {
        // clear() disposes the timers but keeps the set usable for later retries.
        compositeScanningTimeoutDisposable.clear()
    }

    private fun disableReaderMode(activity: Activity) {
        nfcInteractor.disableReaderMode(activity)
        // Runs from doOnDispose, so every disposal of the reader subscription leaves the state at
        // NotStarted.
        setScanningStateTo(NotStarted)
    }

    fun nfcScanDialogDismissed() {
        // The state is reset before clearing; clearing then disposes the reader subscription,
        // which disables reader mode.
        setScanningStateTo(NotStarted)
        compositeDisposable.clear()
        compositeScanningTimeoutDisposable.clear()
    }

    /**
     * Cancels all work without pushing a new state itself; both sets stay reusable after clear().
     */
    fun onClean() {
        compositeDisposable.clear()
        compositeScanningTimeoutDisposable.clear()
    }

    /**
     * Five instruction carousel steps, used only for passports.
     */
    private val nfcInstructionsItems = listOf(
        NfcViewPagerItem(R.drawable.ixsafen_ic_nfc_remove_cover, R.string.ixsafen_nfc_intro_carousel_body_remove_cover),
        NfcViewPagerItem(R.drawable.ixsafen_ic_nfc_lay_flat, R.string.ixsafen_nfc_intro_carousel_body_lay_flat),
        NfcViewPagerItem(R.drawable.ixsafen_ic_nfc_phone_top, R.string.ixsafen_nfc_intro_carousel_body_phone_top),
        NfcViewPagerItem(R.drawable.ixsafen_ic_nfc_last_page, R.string.ixsafen_nfc_intro_carousel_body_last_page),
        NfcViewPagerItem(R.drawable.ixsafen_ic_nfc_dont_move, R.string.ixsafen_nfc_intro_carousel_body_dont_move)
    )

    private fun buildViewState(): NfcScanViewState {
        // Passports get passport texts and the instruction carousel; every other document type
        // gets card texts and no carousel items.
        return if (documentType == DocumentType.PASSPORT) {
            NfcScanViewState(
                titleText = R.string.ixsafen_nfc_intro_title_passport,
                subtitleText = R.string.ixsafen_nfc_intro_subtitle_passport,
                primaryCta = R.string.ixsafen_nfc_intro_button_primary_passport,
                ctaDescriptionItems = nfcInstructionsItems
            )
        } else {
            NfcScanViewState(
                titleText = R.string.ixsafen_nfc_intro_title_card,
                subtitleText = R.string.ixsafen_nfc_intro_subtitle_card,
                primaryCta = R.string.ixsafen_nfc_intro_button_primary_card
            )
        }
    }

    companion object {
        /**
         * Detection window in milliseconds.
         */
        private const val NFC_TIMEOUT = 10_000L
        /**
         * Delay in milliseconds between Scanned and ScanCompleted.
         */
        private const val NFC_SCAN_SUCCESS_TIMEOUT = 2_000L

        /** A scan's error: the state turns to ScanFailed with its message. */
        @JvmStatic
        fun onScanFailed(presenter: NfcScanPresenter, e: Throwable) {
            presenter.showScanError(e)
        }

        /** The Scanned state's time is up: the scan completes with the data read. */
        @JvmStatic
        fun onScannedTimeElapsed(presenter: NfcScanPresenter, nfcData: NfcPassportExtraction?, tick: Long?) {
            // nfcData must be non-null here, as the !! throws otherwise; tick is not used.
            presenter.onScanSuccessTimeoutElapsed(nfcData!!)
        }

        /** The tag-detection timer ran out: reader mode ends and the state turns to ScanningTimeout. */
        @JvmStatic
        fun onDetectionTimeElapsed(presenter: NfcScanPresenter, activity: Activity, tick: Long) {
            // tick is not used.
            presenter.onScanTimeoutElapsed(activity)
        }
    }

    @AssistedFactory
    internal interface Factory {
        /**
         * Builds a presenter for one scan from the caller's document type, BAC key and
         * aaChallenge.
         */
        fun create(documentType: DocumentType, passportBACKey: PassportBACKey, aaChallenge: ByteArray): NfcScanPresenter
    }
}
