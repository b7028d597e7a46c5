package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import kotlinx.parcelize.Parcelize

/**
 * What a flow screen shows, handed to its fragment in the arguments (FlowFragment.newBundle).
 * documentData is the capture the screen belongs to; the capture screens' overlay is chosen from it.
 */
internal sealed class ScreenConfig : Parcelable {

    abstract val documentData: CaptureStepDataBundle

    /** The instructions before a capture; metaData and documentData are replaced together once the format is known. */
    @Parcelize
    data class CaptureInfo(
        override var documentData: CaptureStepDataBundle,
        var metaData: CaptureStepDataBundle,
        val documentOverlay: DocumentOverlay,
        @StringRes val mainStringResId: Int,
        @StringRes val mainAlternativeStringResId: Int? = null,
        @StringRes val secondaryStringResId: Int? = null,
        @StringRes val secondaryAlternativeStringResId: Int? = null,
        @StringRes val buttonStringResId: Int,
    ) : ScreenConfig()

    @Parcelize
    data class Capture(
        override val documentData: CaptureStepDataBundle,
        val metaData: CaptureStepDataBundle,
        val autoCaptureMode: AutoCaptureMode,
        val actionButtonDisplayDelayMs: Long = 0L,
        val infoBubbleSupport: Boolean = true,
        @StringRes val buttonStringResId: Int,
        val flowProgress: FlowProgress? = null,
    ) : ScreenConfig()

    @Parcelize
    data class Check(
        override val documentData: CaptureStepDataBundle,
        val flowProgress: FlowProgress? = null,
    ) : ScreenConfig()

    @Parcelize
    data class Info(
        override val documentData: CaptureStepDataBundle,
        @DrawableRes val iconResId: Int,
        @StringRes val infoStringResId: Int,
        @StringRes val confirmButtonResId: Int,
        @StringRes val discardButtonResId: Int,
    ) : ScreenConfig()

    @Parcelize
    data class Progress(
        override val documentData: CaptureStepDataBundle,
        @StringRes val mainStringResId: Int,
        val timerMs: Int,
    ) : ScreenConfig()

    /** The recorded video to confirm; mediaUri is the path of its local file. */
    @Parcelize
    data class Result(
        override val documentData: CaptureStepDataBundle,
        val mediaUri: String,
        @StringRes val confirmButtonResId: Int,
        @StringRes val dismissButtonResId: Int,
    ) : ScreenConfig()
}

/** Where the screen stands in the flow's steps indicator. */
@Parcelize
internal data class FlowProgress(val stepNumber: Int, val totalSteps: Int) : Parcelable

/** The document outline shown before a capture: a given drawable, one chosen from the document, or none. */
internal sealed class DocumentOverlay : Parcelable {
    @Parcelize
    data class Hardcoded(@DrawableRes val drawableResId: Int) : DocumentOverlay()

    @Parcelize
    object Auto : DocumentOverlay()

    @Parcelize
    object None : DocumentOverlay()
}
