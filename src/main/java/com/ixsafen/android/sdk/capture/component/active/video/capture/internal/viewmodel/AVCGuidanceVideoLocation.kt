package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

/** Where the guidance video for the active video capture is fetched from. */
data class AVCGuidanceVideoLocation(val url: String)
