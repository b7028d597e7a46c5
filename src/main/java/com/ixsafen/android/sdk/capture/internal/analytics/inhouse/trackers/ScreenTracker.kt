package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers

import timber.log.Timber

/** Records which capture screens the user reached. */
internal class ScreenTracker {

    fun trackDocumentTypeSelection() = track("DOCUMENT_TYPE_SELECTION")

    fun trackNfcRead() = track("NFC_READ")

    private fun track(screen: String) {
        Timber.i("Screen: %s", screen)
    }
}
