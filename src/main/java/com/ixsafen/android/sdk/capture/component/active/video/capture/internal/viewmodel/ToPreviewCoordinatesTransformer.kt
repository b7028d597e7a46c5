package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/**
 * Maps a face rect from source frame coordinates into a destination (preview) frame, keeping the
 * face's aspect ratio.
 */
internal class ToPreviewCoordinatesTransformer {

    fun transform(
        srcFrameRect: IxsafenRectF,
        faceRect: IxsafenRectF,
        dstFrameRect: IxsafenRectF
    ): IxsafenRectF {
        // Average of the horizontal and vertical scale factors between source and destination frames
        val widthScale = dstFrameRect.width() / srcFrameRect.width()
        val heightScale = dstFrameRect.height() / srcFrameRect.height()
        val scale = (heightScale + widthScale) / 2f

        // One shared scale for both axes keeps the face's width-to-height ratio, while the centre
        // below uses per-axis ratios.
        val scaledHalfWidth: Float = (faceRect.width() / 2f) * scale
        val scaledHalfHeight: Float = (faceRect.height() / 2f) * scale

        // Calculate rect ratios
        val rightRatio = faceRect.right / srcFrameRect.width()
        val leftRatio = faceRect.left / srcFrameRect.width()
        val topRatio = faceRect.top / srcFrameRect.height()
        val bottomRatio = faceRect.bottom / srcFrameRect.height()

        // Preview rect: Calculate rect scaled coordinates
        // using target preview coordinates and ratio information
        val scaledRect = IxsafenRectF(
            dstFrameRect.width() * leftRatio,
            dstFrameRect.height() * topRatio,
            dstFrameRect.width() * rightRatio,
            dstFrameRect.height() * bottomRatio
        )

        // Scaled face rect centered on the preview rect
        val centerX: Float = scaledRect.centerX()
        val centerY: Float = scaledRect.centerY()

        val left: Float = centerX - scaledHalfWidth
        val top: Float = centerY - scaledHalfHeight
        val right: Float = centerX + scaledHalfWidth
        val bottom: Float = centerY + scaledHalfHeight

        // Return preview coordinates
        return IxsafenRectF(left, top, right, bottom)
    }
}
