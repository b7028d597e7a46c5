package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel

/** The user (or the auto-capture) asked the document capture to take its picture. */
data class OnTakePictureRequested(val autoCaptured: Boolean)
