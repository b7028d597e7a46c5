package com.ixsafen.android.sdk.capture.validation

import com.ixsafen.android.sdk.capture.utils.Visibility

/** Decides what the capture validation bubble shows; [visibilityCommand] is the command it shows now. */
internal class CaptureValidationBubblePresenter {
    var visibilityCommand: CaptureValidationBubble.VisibilityCommand = CaptureValidationBubble.VisibilityCommand.Invisible

    companion object {
        /** Passes only a command that changes what the bubble shows (kind 0 of app.capture.DispatchingCallback's test). */
        @JvmStatic
        fun isCommandChanged(presenter: CaptureValidationBubblePresenter, command: CaptureValidationBubble.VisibilityCommand): Boolean =
            command != presenter.visibilityCommand

        /** A timer's tick (kind 10 of app.capture.DispatchingCallback) becomes the [visibility] it was started for. */
        @JvmStatic
        fun visibilityAfterTick(visibility: Visibility, @Suppress("UNUSED_PARAMETER") tick: Long): Visibility = visibility
    }
}
