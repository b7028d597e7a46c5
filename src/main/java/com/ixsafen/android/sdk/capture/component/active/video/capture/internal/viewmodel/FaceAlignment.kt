package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

/** Where the detected face stands against the oval of the video capture screen. */
internal sealed class FaceAlignment {

    object FaceCenterIsNotAligned : FaceAlignment()

    sealed class FaceCenterIsAligned : FaceAlignment() {
        object FaceIsTooSmall : FaceCenterIsAligned()
        object FaceIsTooBig : FaceCenterIsAligned()
        object FaceIsAligned : FaceCenterIsAligned()
    }
}
