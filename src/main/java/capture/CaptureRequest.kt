package capture

/** A request for a capture that a handler may accept. */
interface CaptureRequest
