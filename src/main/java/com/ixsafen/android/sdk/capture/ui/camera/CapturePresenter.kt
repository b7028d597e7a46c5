package com.ixsafen.android.sdk.capture.ui.camera

import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesViewModel
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties

/**
 * The capture screen's presenter, as far as the app's dispatchers reach it: it counts the capture
 * timer's ticks and knows when its capture action has finished.
 */
class CapturePresenter {
    /** The ticks of the capture timer seen so far. */
    var timerTicks: Long = 0
        private set

    var isCaptureActionCompleted: Boolean = false
        private set

    /** The index of the liveness challenge being performed. */
    var challengeIndex: Int = 0
        private set

    companion object {
        /**
         * The liveness challenges arrived (app.callbacks.TaggedCallback's accept): their id and the
         * challenges go to the challenges view model, and the presenter starts at the first.
         */
        @JvmStatic
        fun v(presenter: CapturePresenter, viewModel: LivenessChallengesViewModel, challenges: Pair<String, List<String>>) {
            viewModel.challengesId = challenges.first
            viewModel.challenges = challenges.second
            presenter.challengeIndex = 0
        }

        /** The NFC properties the service sent for the document [documentId] (kind 6 of app.capture.DispatchingCallback), handed on with it. */
        @JvmStatic
        fun c0(documentId: String, properties: NfcProperties): Pair<String, NfcProperties> = documentId to properties

        /** A tick of the capture timer, counting from 0 (kind 7 of app.capture.DispatchingCallback): gives the ticks seen so far. */
        @JvmStatic
        fun k(presenter: CapturePresenter, tick: Long): Long {
            presenter.timerTicks = tick + 1
            return presenter.timerTicks
        }

        /** The capture action's stream ended (app.workflow.ActionRunner's kind 2). */
        @JvmStatic
        fun i(presenter: CapturePresenter) {
            presenter.isCaptureActionCompleted = true
        }

        /**
         * The capture action that the presenter scheduled runs now (ViewActionRunnable's case 1): a
         * new capture begins, so its timer counts from 0 again and the action is not completed yet.
         */
        @JvmStatic
        fun runScheduledAction(presenter: CapturePresenter) {
            presenter.timerTicks = 0
            presenter.isCaptureActionCompleted = false
        }
    }
}
