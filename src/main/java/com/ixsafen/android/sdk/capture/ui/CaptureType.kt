package com.ixsafen.android.sdk.capture.ui

/** What a capture step records: a document, a face photo or a face video. */
enum class CaptureType {
    DOCUMENT,
    FACE,
    VIDEO,
}
