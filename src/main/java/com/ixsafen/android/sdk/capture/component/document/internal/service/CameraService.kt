package com.ixsafen.android.sdk.capture.component.document.internal.service

/** The document capture's camera. */
interface CameraService {
    /** A picture the camera took: its JPEG bytes and size in pixels. */
    class TakePictureResult(val jpeg: ByteArray, val width: Int, val height: Int)
}
