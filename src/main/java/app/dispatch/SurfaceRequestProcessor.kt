package app.dispatch

import androidx.camera.core.impl.SessionProcessor
import androidx.camera.core.impl.SessionProcessorSurface

/** The request processor of a started [ProcessorCaptureSession]: its processor and output surfaces. */
class SurfaceRequestProcessor(
    val processor: SessionProcessor,
    val surfaces: List<SessionProcessorSurface>
)
