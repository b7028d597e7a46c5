/*
 * Shows a timed progress screen. It reads a ScreenConfig.Progress in onCreate, inflates the
 * layout, attaches the overlay, then sets the text and the bar's maximum. When overlay metrics
 * arrive, it lays an accessibility view over the visible capture rectangle and reveals the
 * progress container below it. While the fragment is resumed, an Rx timer ticks once per
 * millisecond. Each tick updates the bar and reports the tick, and later the final tick, to a
 * weakly held listener along with the step id from the arguments. Pausing disposes the timer, and
 * each resume starts it again from zero.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.utils.rxDispose
import com.ixsafen.android.sdk.capture.utils.setDefaultAccessibilityFocus
import com.ixsafen.android.sdk.capture.utils.toVisible
import schedulers.AppSchedulers
import mainthread.MainThreadSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import rxcallbacks.ProtocolState

internal class CaptureProgressFragment : BaseCaptureFragment() {

    private lateinit var overlayContainerView: FrameLayout

    /**
     * There is at most one live timer, because it is disposed both on pause and before each new
     * start.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Held weakly so the fragment does not keep the listener alive. If it has been collected,
     * ticks are simply not reported.
     */
    private var actionListener: WeakReference<ProgressStepActionListener>? = null

    /**
     * Assigned only when getScreenConfig returns a config. Without one, the first later access
     * throws.
     */
    private lateinit var screenConfig: ScreenConfig.Progress

    override val layoutId: Int get() = R.layout.ixsafen_fragment_flow_progress

    override val overlayContainer: FrameLayout get() = overlayContainerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getScreenConfig<ScreenConfig.Progress>()?.let {
            screenConfig = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!

        overlayContainerView = rootView.findViewById(R.id.frameOverlayContainer)
        // overlayContainerView must be assigned before this call, because the overlayContainer
        // getter returns it.
        attachOverlay(screenConfig)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.mainText).setText(screenConfig.mainStringResId)
        // With the maximum equal to timerMs, ticks 0 to timerMs - 1 fill the bar to one step short
        // of full.
        view.findViewById<ProgressBar>(R.id.timerProgress).max = screenConfig.timerMs

        view.findViewById<View>(R.id.accessibilityView).setDefaultAccessibilityFocus()
    }

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        val visibleCaptureRect = overlayMetrics.visibleCaptureRect

        // Casting to Int truncates the float rectangle, so a visible width of 300.7 px gives a 300
        // px view.
        view!!.findViewById<View>(R.id.accessibilityView).apply {
            layoutParams = layoutParams.apply {
                height = visibleCaptureRect.height().toInt()
                width = visibleCaptureRect.width().toInt()
            }
            x = visibleCaptureRect.left
            y = visibleCaptureRect.top
        }

        val progressContainer = view!!.findViewById<View>(R.id.progressContainer)

        // The container is kept hidden until metrics arrive, so it never shows in the wrong place.
        progressContainer.setBottomContainerMargin(visibleCaptureRect.bottom)
        progressContainer.toVisible()
    }

    override fun onResume() {
        super.onResume()

        // Each resume restarts the countdown from zero; no progress is kept across a pause.
        startTimer(screenConfig.timerMs)
    }

    override fun onPause() {
        timerDisposable.rxDispose()
        super.onPause()
    }

    override fun onDestroy() {
        actionListener?.clear()
        super.onDestroy()
    }

    private fun startTimer(timerMs: Int) {
        // Disposing first stops a second subscription from ticking alongside the first.
        timerDisposable.rxDispose()

        // The non-null assertion throws if the arguments lack the step id.
        val stepId = arguments?.getString("KEY_FLOW_STEP_ID")!!
        // `Observable.intervalRange` emits 0L to `timerMs - 1` once per millisecond and then completes.
        // The result is delivered on the main thread so views can be touched.
        timerDisposable = Observable.intervalRange(0L, timerMs.toLong(), 1L, 1L, TimeUnit.MILLISECONDS, AppSchedulers.computation)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({ time ->
                view!!.findViewById<ProgressBar>(R.id.timerProgress).progress = time.toInt()
                actionListener?.get()?.onProgressUpdate(time.toInt(), stepId)
                // The last emitted value is timerMs - 1, so with timerMs = 3000 the end callback
                // fires on tick 2999. With timerMs = 0, nothing is emitted and the end callback
                // never fires.
                if (time == timerMs - 1L) {
                    actionListener?.get()?.onProgressStepTimerEnd(stepId)
                }
            }, ProtocolState.onError, ProtocolState.onComplete)
    }

    fun setProgressStepActionListener(listener: ProgressStepActionListener) {
        this.actionListener = WeakReference<ProgressStepActionListener>(listener)
    }

    companion object {

        /**
         * The step tag and config go into the arguments, where onCreate reads the config and the
         * timer reads the step id.
         */
        fun newInstance(stepTag: String, config: ScreenConfig.Progress): CaptureProgressFragment =
            CaptureProgressFragment().apply {
                arguments = newBundle(stepTag, config)
            }
    }
}
