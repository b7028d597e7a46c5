package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/** Where the face oval lies in a preview of the given size, in that preview's coordinates. */
internal interface OvalRect {
    fun get(width: Float, height: Float): IxsafenRectF
}
