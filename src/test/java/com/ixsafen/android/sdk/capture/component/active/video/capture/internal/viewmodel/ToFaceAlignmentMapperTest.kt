/*
 * Checks ToFaceAlignmentMapper against a 100x100 oval, using square faces that the helper centres
 * at (50, 50). An off-centre face reports not aligned before any size check is made, and a
 * 20-degree angle fails outside recording but passes while recording.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import org.junit.Assert.assertEquals
import org.junit.Test

class ToFaceAlignmentMapperTest {

    private val mapper = ToFaceAlignmentMapper(FaceAlignmentChecks())
    private val oval = IxsafenRectF(0f, 0f, 100f, 100f)

    /**
     * Builds a square face; for example, centerX=80 with width 30 spans 65..95 horizontally.
     */
    private fun face(width: Float, centerX: Float = 50f) =
        IxsafenRectF(centerX - width / 2, 50f - width / 2, centerX + width / 2, 50f + width / 2)

    @Test
    fun centringComesBeforeSizeAndRecordingAllowsMoreTilt() {
        assertEquals(FaceAlignment.FaceCenterIsAligned.FaceIsAligned, mapper.map(oval, face(80f), 0f, false))
        assertEquals(FaceAlignment.FaceCenterIsAligned.FaceIsTooSmall, mapper.map(oval, face(30f), 0f, false))
        assertEquals(FaceAlignment.FaceCenterIsAligned.FaceIsTooBig, mapper.map(oval, face(120f), 0f, false))
        assertEquals(FaceAlignment.FaceCenterIsNotAligned, mapper.map(oval, face(30f, centerX = 80f), 0f, false))
        assertEquals(FaceAlignment.FaceCenterIsNotAligned, mapper.map(oval, face(80f), 20f, false))
        assertEquals(FaceAlignment.FaceCenterIsAligned.FaceIsAligned, mapper.map(oval, face(80f), 20f, true))
    }
}
