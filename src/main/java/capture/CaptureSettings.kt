package capture

/** The settings a capture environment hands to its capture. */
interface CaptureSettings
