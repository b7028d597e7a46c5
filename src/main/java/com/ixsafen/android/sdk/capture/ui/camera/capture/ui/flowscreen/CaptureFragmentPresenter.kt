/*
 * Connects a capture screen's view to the native detector's results and to the auto-capture
 * helper. setup must run first: it stores the view and metadata, computes the button delay, and
 * starts the helper, which captures through the view. While the screen is started, results are
 * subscribed to and the button is posted. Stopping the screen disposes of the subscription and
 * cancels the post, and destroying it drops the view.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.edge_detector.NativeDetector
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.AutoCaptureMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import com.ixsafen.api.client.data.DocSide
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The capture screen's logic: while the screen is started, each frame's on-device checks reach the
 * view (and the auto-capture); the capture button shows after the screen's delay, or, with
 * auto-capture, after its manual fallback delay.
 */
internal class CaptureFragmentPresenter(
    val nativeDetector: NativeDetector,
    val autocaptureHelper: DocumentAutoCaptureHelper,
) : DefaultLifecycleObserver {

    /**
     * captureCurrentFrame is called only from the auto-capture helper's callback, which is set in
     * setup.
     */
    interface View {
        fun showCaptureActionButton()
        fun onImageProcessingResult(documentProcessingResults: DocumentProcessingResults)
        fun clearEdges()
        fun captureCurrentFrame()
    }

    /**
     * The handler is bound to the main looper, so showButton always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var view: View? = null
    private var metaData: CaptureStepDataBundle? = null
    private var buttonDelayMs = 0L
    private var results: Disposable? = null
    /**
     * The presenter keeps this single Runnable so that removeCallbacks in onStop cancels exactly
     * what onStart posted.
     */
    private val showButton = Runnable { view?.showCaptureActionButton() }

    companion object {
        /** The button delay's timer went off: the capture button shows. */
        @JvmStatic
        fun onButtonDelayElapsed(presenter: CaptureFragmentPresenter, tick: Long) {
            // This has the same effect as showButton, but it is triggered by a timer tick. It does
            // nothing once the view has been cleared.
            presenter.view?.showCaptureActionButton()
        }
    }

    fun setup(view: View, autoCaptureMode: AutoCaptureMode, metaData: CaptureStepDataBundle, actionButtonDisplayDelay: Long) {
        this.view = view
        this.metaData = metaData
        // The larger delay wins. For example, a screen delay of 0 with a fallback of 10000 gives
        // 10000, and 15000 with 10000 gives 15000.
        buttonDelayMs = maxOf(actionButtonDisplayDelay, autoCaptureMode.manualFallBackDelay)
        // The lambda reads this.view when it fires, so a capture requested after onDestroy does
        // nothing.
        autocaptureHelper.start(autoCaptureMode) { this.view?.captureCurrentFrame() }
    }

    override fun onStart(owner: LifecycleOwner) {
        results = nativeDetector.results.subscribe { onResults(it) }
        // The delay is measured from each start, so stopping and restarting the screen waits the
        // full delay again.
        handler.postDelayed(showButton, buttonDelayMs)
    }

    override fun onStop(owner: LifecycleOwner) {
        results?.dispose()
        handler.removeCallbacks(showButton)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        view = null
    }

    private fun onResults(documentProcessingResults: DocumentProcessingResults) {
        // Results that arrive without a view are dropped and never reach the helper.
        val view = view ?: return
        // With no edges detected, the old outline is cleared before the new result is shown.
        if (!documentProcessingResults.edgeDetectionResults.hasAny()) view.clearEdges()
        view.onImageProcessingResult(documentProcessingResults)
        autocaptureHelper.onProcessingResults(documentProcessingResults)
    }

    /** The prompt over the camera: which document to hold in the frame. */
    @StringRes
    fun getMainTextResId(config: ScreenConfig.Capture): Int = when (config.documentData.documentType) {
        // Passports and visas share one prompt, and any other document type gets the ID prompt.
        DocumentType.DRIVING_LICENCE -> R.string.ixsafen_doc_capture_prompt_title_license
        DocumentType.PASSPORT, DocumentType.VISA -> R.string.ixsafen_doc_capture_prompt_title_passport
        else -> R.string.ixsafen_doc_capture_prompt_title_id
    }

    /** Which side to show, for a two-sided document; none for a passport page. */
    @StringRes
    fun getSecondaryTextResId(config: ScreenConfig.Capture): Int? = when (config.documentData.docSide) {
        DocSide.FRONT -> R.string.ixsafen_doc_capture_prompt_front
        DocSide.BACK -> R.string.ixsafen_doc_capture_prompt_back
        else -> null
    }
}
