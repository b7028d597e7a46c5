package com.ixsafen.android.sdk.capture.ui.camera.util

import android.graphics.RectF
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.capture.ui.CaptureType

/**
 * Keeps a capture screen's validation bubbles just inside the top of the capture window: once the
 * window's place is known, each bubble moves there (a document's bubble a margin below its top, a
 * face's above the oval's middle). Lays them out again after the view's layout changes.
 */
internal class ValidationBubblesOffsetDelegate(
    private val rootView: View,
    private val bubbleIds: List<Int>,
    private val captureType: CaptureType,
) : DefaultLifecycleObserver {

    private var captureRegion: RectF? = null
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> applyOffset() }

    override fun onStart(owner: LifecycleOwner) {
        rootView.addOnLayoutChangeListener(layoutListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        rootView.removeOnLayoutChangeListener(layoutListener)
    }

    fun onCaptureRegionSet(captureRegion: RectF) {
        this.captureRegion = captureRegion
        applyOffset()
    }

    private fun applyOffset() {
        val region = captureRegion ?: return
        val top = when (captureType) {
            CaptureType.DOCUMENT -> region.top + BUBBLE_MARGIN
            CaptureType.FACE, CaptureType.VIDEO -> region.top + region.height() / 4
        }
        bubbleIds.mapNotNull { rootView.findViewById<View>(it) }.forEach { bubble ->
            bubble.translationY = top - bubble.top
        }
    }

    private companion object {
        const val BUBBLE_MARGIN = 16f
    }
}
