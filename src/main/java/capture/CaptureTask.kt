package capture

/** One capture the camera runs; the app's tasks implement it as a type only. */
interface CaptureTask
