package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/** Where the document frame stands on the camera preview, in the preview's coordinates. */
data class DocumentCaptureRect(val rect: IxsafenRectF)
