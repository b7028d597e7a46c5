package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel

/** What the document capture view shows: the hint text to read, and whether capture is running. */
data class DocumentCaptureState(val hint: String? = null, val capturing: Boolean = false)
