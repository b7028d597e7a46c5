package com.ixsafen.android.sdk.capture.ui.camera.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import com.ixsafen.android.sdk.capture.internal.validation.DocumentProcessingResults
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.AutoCaptureMode

/**
 * Captures a document by itself: in [AutoCaptureMode.CaptureOnEdgeDetected], a frame with all four
 * edges found and no glare starts the auto-capture delay; a later frame that loses them cancels it.
 * Captures once per screen; stopping the screen cancels a pending capture.
 */
internal class DocumentAutoCaptureHelper : DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())
    private var mode: AutoCaptureMode = AutoCaptureMode.Disabled()
    private var onCapture: (() -> Unit)? = null
    private var pending: Runnable? = null
    private var captured = false
    private var subscription: Disposable? = null

    fun start(mode: AutoCaptureMode, onCapture: () -> Unit) {
        this.mode = mode
        this.onCapture = onCapture
        captured = false
    }

    fun onProcessingResults(results: DocumentProcessingResults) {
        val mode = mode as? AutoCaptureMode.CaptureOnEdgeDetected ?: return
        if (captured) return
        val edges = results.edgeDetectionResults
        val ready = edges.leftEdgeDetected && edges.topEdgeDetected && edges.rightEdgeDetected &&
            edges.bottomEdgeDetected && !(results.glareResults.wasExecuted && results.glareResults.hasGlare)
        if (ready && pending == null) {
            pending = Runnable {
                pending = null
                captured = true
                onCapture?.invoke()
            }.also { handler.postDelayed(it, mode.autoCaptureDelayMs) }
        } else if (!ready) {
            cancel()
        }
    }

    override fun onStop(owner: LifecycleOwner) = cancel()

    private fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
        subscription?.dispose()
        subscription = null
    }

    companion object {
        /** Keeps the pending capture's subscription, so that a cancel disposes it too. */
        @JvmStatic
        fun keepSubscription(helper: DocumentAutoCaptureHelper, subscription: Disposable) {
            helper.subscription = subscription
        }

        /** The auto-capture delay's timer went off: the capture runs. */
        @JvmStatic
        fun onCaptureDelayElapsed(onCapture: kotlin.jvm.functions.Function0<*>, tick: Long) {
            onCapture.invoke()
        }
    }
}
