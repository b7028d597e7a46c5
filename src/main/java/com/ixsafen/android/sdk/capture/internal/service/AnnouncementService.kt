package com.ixsafen.android.sdk.capture.internal.service

import io.reactivex.rxjava3.core.Completable

/** Reads messages out through the screen reader. */
class AnnouncementService {

    companion object {
        /**
         * Whether the screen reader is on (kind 3 of app.capture.DispatchingCallback): the
         * announcement runs only then; otherwise it completes at once.
         */
        @JvmStatic
        fun announceIfScreenReaderOn(announcement: Completable, screenReaderOn: Boolean): Completable =
            if (screenReaderOn) announcement else Completable.complete()
    }
}
