package capture

/** The result of a capture, which a handler converts. */
interface CaptureResult
